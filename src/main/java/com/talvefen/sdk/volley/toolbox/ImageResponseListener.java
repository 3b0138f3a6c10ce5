/*
 * Callback that a NetworkImageView hands to ImageLoader for one request, applying the outcome to
 * that view. It reads the view's imageUrl, imageLoader and image resource ids when the response
 * arrives, so the view's current state decides what is shown.
 */
package com.talvefen.sdk.volley.toolbox;

import com.talvefen.sdk.volley.VolleyError;

class ImageResponseListener implements ImageLoader.ImageListener {
    final NetworkImageView view;
    final boolean isImmediate;

    ImageResponseListener(NetworkImageView view, boolean isImmediate) {
        this.view = view;
        this.isImmediate = isImmediate;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (view.errorImageResId != 0) {
            view.setImageResource(view.errorImageResId);
        }

    }

    @Override
    public void onResponse(final ImageLoader.ImageContainer response, boolean isCache) {
        // A cache hit reported during a layout pass is not applied now; it is posted to the view's
        // queue to run after that pass.
        if (isCache && isImmediate) {
            view.post(new DeferredResponseRunnable(this, response));
        } else if (response.getBitmap() != null &&  response.getRequestUrl().equals(view.imageUrl)) {
            view.setImageBitmap(response.getBitmap());

        } else {
            // 没有图片或 url 已经变化时，先尝试显示缓存的图片
            if (view.imageLoader.getCachedBitmap(view.imageUrl, 0, 0) != null) {
                view.setImageBitmap(view.imageLoader.getCachedBitmap(view.imageUrl, 0, 0));
            } else if (view.defaultImageResId != 0) {
                //如果没有缓存的图片，检测用户是否设置了默认显示图片id，如果有则设置
                view.setImageResource(view.defaultImageResId);
            }
        }
    }
}
