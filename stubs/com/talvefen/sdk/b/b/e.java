/*
 * Stand-in for the SDK's obfuscated image loader provider com.talvefen.sdk.b.b.e, which no registry
 * serves, under the names its caller uses: a(Context) gets it, a() its ImageLoader, which is
 * ImageCacheManager's one ImageLoader.
 */
package com.talvefen.sdk.b.b;

import android.content.Context;

import com.talvefen.sdk.cache.image.ImageCacheManager;
import com.talvefen.sdk.volley.toolbox.ImageLoader;

public final class e {
    private final ImageCacheManager manager;

    private e(ImageCacheManager manager) {
        this.manager = manager;
    }

    public static e a(Context context) {
        return new e(ImageCacheManager.getInstance(context));
    }

    public ImageLoader a() {
        return manager.getImageLoader();
    }
}
