/*
 * Glide target that draws each loaded drawable into a gallery image view and keeps the pending
 * request in that view's tag under a dedicated key.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.widget.ImageView;

import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.talvefen.shendeng.morelight.R;

class UserInfoGlideImageTarget extends ImageViewTarget<GlideDrawable> {
    final UserInfoActivity.GlideImageLoader adapter;
    final GFImageView imageView;

    /**
     * The superclass is built on it, while drawables and the request tag go to imageView, so the
     * two views passed in need not be the same.
     */
    UserInfoGlideImageTarget(UserInfoActivity.GlideImageLoader adapter, ImageView it, GFImageView imageView) {
        super(it);
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    protected void setResource(GlideDrawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void setRequest(Request tag) {
        // Storing the request under a keyed tag leaves the view's plain tag free for other use;
        // getRequest reads back the same key, so both must keep using it.
        imageView.setTag(R.id.adapter_item_tag_key, tag);
    }

    @Override
    public Request getRequest() {
        return (Request) imageView.getTag(R.id.adapter_item_tag_key);
    }
}
