/*
 * Stand-in for the SDK's com.talvefen.sdk.volley.toolbox.DeferredResponseRunnable, which no registry
 * serves: NetworkImageView posts it to hand a cached answer given during layout to its listener
 * once layout is over.
 */
package com.talvefen.sdk.volley.toolbox;

class DeferredResponseRunnable implements Runnable {
    private final ImageResponseListener listener;
    private final ImageLoader.ImageContainer response;

    DeferredResponseRunnable(ImageResponseListener listener, ImageLoader.ImageContainer response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        listener.onResponse(response, false);
    }
}
