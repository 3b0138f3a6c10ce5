/*
 * Stand-in for the SDK's volley error type (com.talvefen.sdk.volley.VolleyError), which no registry
 * serves: the failure handed to ImageLoader.ImageListener.onErrorResponse.
 */
package com.talvefen.sdk.volley;

public class VolleyError extends Exception {

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
