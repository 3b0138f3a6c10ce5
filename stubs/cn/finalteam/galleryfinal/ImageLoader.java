/*
 * Stand-in for GalleryFinal's image loader hook (cn.finalteam.galleryfinal), which no registry
 * serves. The app implements it with Glide. The stand-in gallery shows no thumbnails of its own
 * (Android's picker does), so it only asks the loader to clear its cache when the gallery closes.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height);

    void clearMemoryCache();
}
