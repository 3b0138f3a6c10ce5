/*
 * ImageView that shows a bitmap fetched through ImageLoader for imageUrl, or a placeholder while
 * none is available. setImageUrl and every layout pass go through loadImageIfNeeded, which reuses
 * or cancels the request held in imageContainer and otherwise starts a new one with an
 * ImageResponseListener that reads this view's package-private fields directly. A bitmap given
 * through setLocalBitmap replaces the url and is re-applied after each layout and on detach, so
 * placeholders set by the loading code do not stay on top of it.
 */
package com.talvefen.sdk.volley.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class NetworkImageView extends ImageView {
    /**
     * 网络图片的 url
     */
    String imageUrl;

    /**
     * 默认显示图片资源
     */
    int defaultImageResId;

    /**
     * 请求失败后显示图片资源
     */
    int errorImageResId;

    /**
     * Set by setLocalBitmap and cleared by setImageUrl, so only one of it and a network url drives
     * the image.
     */
    private Bitmap localBitmap;

    /**
     * 用来加载网络图片的 ImageLoader 对象
     */
    ImageLoader imageLoader;

    /**
     * 当前请求的容器，用来取消当前的请求
     */
    private ImageLoader.ImageContainer imageContainer;

    public NetworkImageView(Context context) {
        this(context, null);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @return 获取 url
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 设置需要加载的图片 url
     *
     * @param url   需要加载的图片 url
     * @param imageLoader 用来加载网络图片的 ImageLoader 对象
     */
    public void setImageUrl(String url, ImageLoader imageLoader) {
        // A non-empty url needs a non-null imageLoader, since loadImageIfNeeded calls it
        // unchecked; the request starts here only if the view already has a size or wraps content
        // both ways, otherwise the next onLayout starts it.
        this.imageUrl = url;
        this.imageLoader = imageLoader;
        localBitmap = null;
        loadImageIfNeeded(false);
    }

    /**
     * @param defaultImage 设置默认显示图片的 id
     */
    public void setDefaultImageResId(int defaultImage) {
        defaultImageResId = defaultImage;
    }

    /**
     * 显示本地图片，并清空 url
     */
    public void setLocalBitmap(Bitmap bitmap) {
        localBitmap=bitmap;
        setImageBitmap(localBitmap);
        // With the url cleared, the next layout cancels any request and shows the placeholder;
        // onLayout then puts this bitmap back.
        imageUrl = null;
    }

    /**
     * @param errorImage 设置错误提示图片
     */
    public void setErrorImageResId(int errorImage) {
        errorImageResId = errorImage;
    }

    /**
     * 加载图片
     */
    private void loadImageIfNeeded(final boolean isInLayoutPass) {
        // True only when layout params exist and both dimensions are wrap_content; such a view is
        // loaded even while it measures 0x0.
        boolean isFullyWrapContent = getLayoutParams() != null
                && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT
                && getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;

        // 宽和高都为 0 且该 view 不是长宽皆为 wrap_content 时不加载
        if (getWidth() != 0 || getHeight() != 0 || isFullyWrapContent) {
            if (TextUtils.isEmpty(imageUrl)) {
                if (imageContainer != null) {
                    imageContainer.cancelRequest();
                    imageContainer = null;
                }

                if (defaultImageResId > 0) {
                    setImageResource(defaultImageResId);
                } else {
                    setImageBitmap(null);
                }

                return;
            }

            if (imageContainer != null && imageContainer.getRequestUrl() != null) {
                // url 没有变化：只尝试从缓存中获取图片进行显示，不重新请求
                if (imageContainer.getRequestUrl().equals(imageUrl)) {
                    Bitmap bitmap = imageLoader.getCachedBitmap(imageUrl, getWidth(), getHeight());
                    if (bitmap != null) {
                        setImageBitmap(bitmap);
                    }
                    // Returning keeps imageContainer as it is, so repeated layouts with the same
                    // url never start a duplicate request.
                    return;
                } else {
                    // url 已经变化，之前的请求无效，直接取消
                    imageContainer.cancelRequest();

                    // 先显示默认图片，如果用户之前没有设置默认图片，则设置为 null
                    if (defaultImageResId > 0) {
                        setImageResource(defaultImageResId);
                    } else {
                        setImageBitmap(null);
                    }
                }
            }

            // 发起新的请求
            imageContainer = imageLoader.get(imageUrl,
                    new ImageResponseListener(this, isInLayoutPass), getWidth(), getHeight());
        }
    }

    // 在 onLayout 之后加载图片，这样 wrap_content 的 view 才有确定的尺寸
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        loadImageIfNeeded(true);

        // A local bitmap leaves imageUrl null, so loadImageIfNeeded has just shown the
        // placeholder; the local bitmap is re-applied after it.
        if (localBitmap != null) {
            setImageBitmap(localBitmap);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (imageContainer != null) {
            // view 与 window 分离时取消加载，并显示默认图片或本地图片
            imageContainer.cancelRequest();
            // 先显示默认图片，如果用户之前没有设置默认图片，则设置为 null
            if (defaultImageResId > 0) {
                setImageResource(defaultImageResId);
            } else {
                setImageBitmap(null);
            }
            if (localBitmap != null) {
                setImageBitmap(localBitmap);
            }

            // Nulling the container makes a later reattach and layout start a fresh request
            // instead of reusing the cancelled one.
            imageContainer = null;
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Requests a redraw after the drawable state changes.
        invalidate();
    }


}
