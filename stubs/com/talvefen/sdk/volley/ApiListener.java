/*
 * Stand-in for the maker's SDK listener com.talvefen.sdk.volley.ApiListener, which no registry
 * serves: receives the cloud's answer to one request, on the main thread.
 */
package com.talvefen.sdk.volley;

public interface ApiListener {
    /** apiId names the request, code is the HTTP status (200), response the answer's JSON text. */
    void OnFetchDataSuccess(int apiId, int code, String response);

    /** response is the error envelope {"code":..,"msg":..}; see ErrorUtil. */
    void OnFetchDataFailed(int apiId, Throwable error, String response);
}
