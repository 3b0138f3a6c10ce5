/*
 * Stand-in for the SDK's com.talvefen.sdk.net.image.ImageLoaderHelper, which no registry serves:
 * another name for ImageCacheManager's one ImageLoader.
 */
package com.talvefen.sdk.net.image;

import android.content.Context;

import com.talvefen.sdk.cache.image.ImageCacheManager;
import com.talvefen.sdk.volley.toolbox.ImageLoader;

public final class ImageLoaderHelper {
    private final ImageCacheManager manager;

    private ImageLoaderHelper(ImageCacheManager manager) {
        this.manager = manager;
    }

    public static ImageLoaderHelper getInstance(Context context) {
        return new ImageLoaderHelper(ImageCacheManager.getInstance(context));
    }

    public ImageLoader getImageLoader() {
        return manager.getImageLoader();
    }
}
