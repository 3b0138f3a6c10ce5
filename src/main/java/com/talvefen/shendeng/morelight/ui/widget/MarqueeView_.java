/*
 * The constructor registers this view with its own notifier and puts the global notifier back at
 * once, so other views keep theirs. The first onFinishInflate builds the children and fires that
 * notifier. onViewChanged binds both views before applyAttributes runs, so the attributes meet
 * bound views. scrollToPage reaches the base class only through the main-looper handler, so
 * callers on other threads, such as AutoScrollTask, are safe to use it.
 */
package com.talvefen.shendeng.morelight.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.talvefen.shendeng.morelight.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass: it inflates view_marquee, binds the pager and the dots, runs applyAttributes
 * and posts scrollToPage to the UI thread.
 */
public final class MarqueeView_ extends MarqueeView implements OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * The handler is tied to the main looper whatever thread builds the view.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MarqueeView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize();
    }

    @Override
    public void onFinishInflate() {
        // Without the flag, a second onFinishInflate would add the layout's children again and
        // bind the views again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_marquee, this);
            viewNotifier.notifyViewChanged(new HasViewsAdapter(this));
        }
        super.onFinishInflate();
    }

    private void initialize() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = (ViewPager) hasViews.findViewById(R.id.viewPager);
        indicatorView = (IndicatorView) hasViews.findViewById(R.id.indicatorView);
        applyAttributes();
    }

    @Override
    void scrollToPage(final int page) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // page is captured when the post is made, and posts run in the order they were
                // made.
                MarqueeView_.super.scrollToPage(page);
            }
        });
    }
}
