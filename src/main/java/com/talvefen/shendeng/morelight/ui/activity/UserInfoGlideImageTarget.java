package com.talvefen.shendeng.morelight.ui.activity;

import android.widget.ImageView;

import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.g.b.f;
import com.bumptech.glide.g.c;
import com.bumptech.glide.load.resource.b.b;
import com.talvefen.shendeng.morelight.R;

/**
 * The drawable and the request tag both go to imageView, not to the view passed to super.
 */
class UserInfoGlideImageTarget extends f<b> {
    final UserInfoActivity.GlideImageLoader adapter;
    final GFImageView imageView;

    UserInfoGlideImageTarget(UserInfoActivity.GlideImageLoader adapter, ImageView it, GFImageView imageView) {
        super(it);
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    protected void a(b drawable) {
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void a(c tag) {
        // The tag is stored under adapter_item_tag_key, so a plain setTag on this view does not
        // overwrite it.
        imageView.setTag(R.id.adapter_item_tag_key, tag);
    }

    @Override
    public c b() {
        return (c) imageView.getTag(R.id.adapter_item_tag_key);
    }
}
