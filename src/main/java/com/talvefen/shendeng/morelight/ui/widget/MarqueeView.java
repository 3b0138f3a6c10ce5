/*
 * A looping image carousel: a ViewPager shows pages built by LoopPagerAdapter, and an
 * IndicatorView marks the current one. The setters rebuild the shared lists with a copy of the
 * last image in front and a copy of the first at the end. When the pager settles on a copy,
 * onPageSelected jumps without animation to the real page it stands for, so swiping wraps around.
 * startAutoPlay schedules an AutoScrollTask every five seconds. The lists and adapter are created
 * in applyAttributes after the views bind, so the setters must not be called before that.
 */
package com.talvefen.shendeng.morelight.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvefen.sdk.cache.image.ImageCacheManager;
import com.talvefen.sdk.volley.toolbox.NetworkImageView;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.Styleables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_marquee)
public class MarqueeView extends RelativeLayout implements ViewPager.OnPageChangeListener {

    /**
     * Holds the same list objects as imageResIds and imageUrls, so the setters' in-place edits are
     * what the pager reads.
     */
    private LoopPagerAdapter adapter;
    private boolean autoPlay;
    private int focusedResId, unfocusedResId;
    private Timer timer;

    @ViewById ViewPager viewPager;
    @ViewById IndicatorView indicatorView;

    private TypedArray attributes;
    private ArrayList<Integer> imageResIds;
    private ArrayList<String> imageUrls;
    volatile int lastPage = 0;
    boolean userScrolling = false;
    /**
     * Updated on every onPageScrolled; scrollToPage compares against it.
     */
    long lastScrollTime = 0;
    int initialPage = 1;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Kept until applyAttributes, because the pager and indicator are not bound yet.
        attributes = context.obtainStyledAttributes(attributeSet, Styleables.ViewStyleables.MarqueeView);
    }

    @AfterViews void applyAttributes() {
        // Index 0 enables auto-play; only then are indices 1 and 2 read as the indicator
        // drawables.
        autoPlay = attributes.getBoolean(0, false);

        if (autoPlay) {
            setIndicatorResIds(
                    attributes.getResourceId(1, -1),
                    attributes.getResourceId(2, -1)
            );
        }
        attributes.recycle();

        // The null checks keep lists that already exist.
        if (imageResIds == null) {
            imageResIds = new ArrayList<Integer>();
        }
        if (imageUrls == null) {
            imageUrls = new ArrayList<String>();
        }

        if (adapter == null) {
            adapter = new LoopPagerAdapter(getContext(), imageUrls, imageResIds);
        }
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        indicatorView.setPageCount(imageResIds.size());
    }

    public void setIndicatorResIds(int focusedResId, int unfocusedResId) {
        // If either id is missing, both fall back to the default dot drawables.
        if (focusedResId == -1 || unfocusedResId == -1) {
            focusedResId = R.drawable.page_indicator_focused;
            unfocusedResId = R.drawable.page_indicator_unfocused;
        }

        // Calling this also turns auto-play on, which makes the setters show indicator dots.
        autoPlay = true;
        this.focusedResId = focusedResId;
        this.unfocusedResId = unfocusedResId;
    }

    /**
     * Clears the flag and cancels the timer, so later setters show no dots.
     */
    public void stopAutoPlay() {
        autoPlay = false;
        stopTimer();
    }

    public void setImages(ArrayList<Integer> imageResIds, ArrayList<String> imageUrls) throws Exception {
        if (imageResIds == null || imageUrls == null) {
            throw new Exception("data empty issue");
        }

        if (imageResIds.size() != imageUrls.size()) {
            throw new Exception("image and url not match");
        }

        // Clearing in place keeps the adapter's lists shared; clearing viewCache stops old page
        // views being reused for new images.
        this.imageResIds.clear();
        this.imageUrls.clear();
        adapter.viewCache.clear();

        if (imageResIds.isEmpty()) {
            adapter.notifyDataSetChanged();
            indicatorView.setPageCount(0);
        } else {
            // [A, B, C] becomes [C, A, B, C, A]: count 5, real count 3. A single image [A] becomes
            // [A, A, A].
            this.imageResIds.add(0, imageResIds.get(imageResIds.size() - 1));
            this.imageResIds.addAll(imageResIds);
            this.imageResIds.add(imageResIds.get(0));

            this.imageUrls.add(0, imageUrls.get(imageUrls.size() - 1));
            this.imageUrls.addAll(imageUrls);
            this.imageUrls.add(imageUrls.get(0));

            adapter.notifyDataSetChanged();

            // Dots are shown only while auto-play is on, one per real image.
            if (autoPlay) {
                indicatorView.setPageCount(adapter.getRealCount());
            } else {
                indicatorView.setPageCount(0);
            }
        }
    }

    public void setImageIds(ArrayList<Integer> imageResIdSet) {
        this.imageResIds.clear();
        this.imageUrls.clear();
        adapter.viewCache.clear();
        ArrayList<String> imageUrlSet = new ArrayList<String>();
        // One empty URL per resource id keeps both lists the same length, since the adapter reads
        // both by position.
        for (int ignore : imageResIdSet) {
            imageUrlSet.add("");
        }

        if (imageResIdSet.isEmpty()) {
            adapter.notifyDataSetChanged();
            indicatorView.setPageCount(0);
        } else {
            imageResIds.add(0, imageResIdSet.get(imageResIdSet.size() - 1));
            imageResIds.addAll(imageResIdSet);
            imageResIds.add(imageResIdSet.get(0));

            imageUrls.add(0, imageUrlSet.get(imageUrlSet.size() - 1));
            imageUrls.addAll(imageUrlSet);
            imageUrls.add(imageUrlSet.get(0));

            adapter.notifyDataSetChanged();

            if (autoPlay) {
                indicatorView.setPageCount(adapter.getRealCount());
            } else {
                indicatorView.setPageCount(0);
            }
        }
    }

    public void startAutoPlay() {
        // Position 1 is the first real page.
        viewPager.setCurrentItem(1);
        // Cancels any earlier timer so only one ever runs.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        timer = new Timer();
        // First run after 5000 ms, then every 5000 ms.
        timer.schedule(new AutoScrollTask(this), 5000, 5000);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    @UiThread void scrollToPage(int page) {
        // A scroll callback within the last 1000 ms counts as the user scrolling, and the
        // automatic move is skipped.
        userScrolling = System.currentTimeMillis() - lastScrollTime < 1000 ? true : false;
        if (!userScrolling) {
            // scroll page
            viewPager.setCurrentItem(page % adapter.getRealCount() + 1);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        lastScrollTime = System.currentTimeMillis();
    }

    @Override
    public void onPageSelected(int position) {
        // The first and last pages are copies; jump to the real page they stand for
        int page;
        // With count 5 (real 3), position 0, the copy of the last image, maps to 3, and position
        // 4, the copy of the first, maps to 1.
        if (position == 0) {
            page = adapter.getRealCount();
        } else if (position == adapter.getCount() - 1) {
            page = 1;
        } else {
            page = position;
        }

        // Indicator dots are zero-based, pager positions one-based.
        indicatorView.setCurrentIndex(page - 1);

        if (position != page) {
            // Without animation the jump from the copy to the real page is not visible.
            viewPager.setCurrentItem(page, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves one NetworkImageView per pager position, including the two wrap-around copies.
     */
    public class LoopPagerAdapter extends PagerAdapter {

        ArrayList<Integer> imageResIds = new ArrayList<Integer>();
        ArrayList<String> imageUrls = new ArrayList<String>();
        Context context;
        /**
         * Page views keyed by pager position, kept until the MarqueeView setters clear them.
         */
        HashMap<Integer, NetworkImageView> viewCache;

        public LoopPagerAdapter (Context context, ArrayList<String> imageUrls, ArrayList<Integer> imageResIds) {
            this.context = context;
            this.imageUrls = imageUrls;
            this.imageResIds = imageResIds;
            viewCache = new HashMap<Integer, NetworkImageView>();
        }

        @Override
        public int getCount() {
            return imageResIds.size();
        }

        // Number of pages without the two wrap-around copies
        public int getRealCount() {
            // Count without the two copies, or 0 when empty.
            return getCount() == 0 ? 0 : getCount() - 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // New images replace every page: the setters clear the cache, and shown pages are rebuilt.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            // Views are cached per position until new images are set. destroyItem only detaches
            // them, so a revisited position reuses its existing view.
            if (!viewCache.containsKey(position)) {
                NetworkImageView imageView = new NetworkImageView(context);
                // FIT_XY stretches each image to the page size.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setTag(position);
                // The resource id at this position becomes the view's default image, paired with
                // the URL at the same position.
                imageView.setDefaultImageResId(imageResIds.get(position));
                imageView.setImageUrl(
                        imageUrls.get(position),
                        ImageCacheManager.getInstance(context).getImageLoader());

                viewCache.put(position, imageView);
            }

            NetworkImageView imageView = viewCache.get(position);
            // A cached view is re-added here after destroyItem detached it.
            viewGroup.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            viewGroup.removeView((View) object);
        }
    }
}
