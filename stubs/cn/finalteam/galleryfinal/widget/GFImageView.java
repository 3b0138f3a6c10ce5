/*
 * Stand-in for GalleryFinal's image view (cn.finalteam.galleryfinal), which no registry serves:
 * the view type the ImageLoader hook draws into, a plain ImageView.
 */
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.widget.ImageView;

public class GFImageView extends ImageView {

    public GFImageView(Context context) {
        super(context);
    }
}
