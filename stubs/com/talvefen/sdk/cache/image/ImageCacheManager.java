/*
 * Stand-in for the SDK's image cache provider com.talvefen.sdk.cache.image.ImageCacheManager, which
 * no registry serves. It owns the app's one ImageLoader (with its memory cache).
 */
package com.talvefen.sdk.cache.image;

import android.content.Context;

import com.talvefen.sdk.volley.toolbox.ImageLoader;

public final class ImageCacheManager {
    private static ImageCacheManager instance;

    private final ImageLoader imageLoader = new ImageLoader();

    private ImageCacheManager() {
    }

    public static synchronized ImageCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCacheManager();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
