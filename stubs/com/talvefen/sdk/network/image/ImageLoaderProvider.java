/*
 * Stand-in for the SDK's com.talvefen.sdk.network.image.ImageLoaderProvider, which no registry serves:
 * another name for ImageCacheManager's one ImageLoader.
 */
package com.talvefen.sdk.network.image;

import android.content.Context;

import com.talvefen.sdk.cache.image.ImageCacheManager;
import com.talvefen.sdk.volley.toolbox.ImageLoader;

public final class ImageLoaderProvider {
    private final ImageCacheManager manager;

    private ImageLoaderProvider(ImageCacheManager manager) {
        this.manager = manager;
    }

    public static ImageLoaderProvider getInstance(Context context) {
        return new ImageLoaderProvider(ImageCacheManager.getInstance(context));
    }

    public ImageLoader getImageLoader() {
        return manager.getImageLoader();
    }
}
