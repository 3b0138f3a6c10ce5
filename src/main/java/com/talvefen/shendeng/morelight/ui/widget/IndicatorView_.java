/*
 * Subclass of IndicatorView that inflates the indicator layout and binds container. initialize
 * registers this view as the listener of its own notifier while that notifier is briefly the
 * current one. The first onFinishInflate inflates the layout and fires the notifier, which calls
 * onViewChanged. Until then container is null, so setPageCount and setCurrentIndex must wait for
 * inflation.
 */
package com.talvefen.shendeng.morelight.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talvefen.shendeng.morelight.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndicatorView_ extends IndicatorView implements OnViewChangedListener {

    private boolean inflated;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public IndicatorView_(Context context) {
        super(context);
        // Assigned after super returns.
        inflated = false;
        initialize();
    }

    public IndicatorView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflated = false;
        initialize();
    }

    /**
     * Calls onFinishInflate itself because no inflater will, giving views built in code a bound
     * container.
     */
    public static IndicatorView createView(Context context) {
        IndicatorView_ view = new IndicatorView_(context);
        view.onFinishInflate();
        return view;
    }

    public static IndicatorView createView(Context context, AttributeSet attributeSet) {
        IndicatorView_ view = new IndicatorView_(context, attributeSet);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflates into this view as parent, so the layout's root ends up as a child.
            inflate(getContext(), R.layout.view_wizard_indicator, this);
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
        // container is the only bound view; the dot images are added to it at runtime.
        container = (LinearLayout) hasViews.findViewById(R.id.wizardIndicatorRootView);
    }
}
