/*
 * Subclass of CommonItemView that inflates the row layout itself and binds its child views.
 * initialize makes this view's own notifier current just long enough to register itself as its
 * listener, then restores the previous notifier. The first onFinishInflate inflates the layout and
 * fires the notifier, whose onViewChanged looks up the three children and applies the attributes.
 * createView runs that same step for views built in code.
 */
package com.talvefen.shendeng.morelight.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonItemView_ extends CommonItemView implements OnViewChangedListener {

    /**
     * Ensures inflation, and with it the one-time applyAttributes, happens once even if
     * onFinishInflate runs again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public CommonItemView_(Context context) {
        super(context);
        initialize();
    }

    public CommonItemView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize();
    }

    public static CommonItemView createView(Context context) {
        CommonItemView_ view = new CommonItemView_(context);
        // A view built in code gets no onFinishInflate from an inflater, so it is called here to
        // inflate and bind it.
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_common_view, this);
            viewNotifier.notifyViewChanged(new HasViewsAdapter(this));
        }
        super.onFinishInflate();
    }

    private void initialize() {
        // Restoring the previous notifier afterwards leaves the global current notifier as it was
        // before construction.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static CommonItemView createView(Context context, AttributeSet attributeSet) {
        CommonItemView_ view = new CommonItemView_(context, attributeSet);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout ids differ from the field names, so the views are looked up explicitly.
        iconView = (ImageView) hasViews.findViewById(R.id.userItemImage);
        titleView = (TextView) hasViews.findViewById(R.id.userItemText);
        arrowView = (ImageView) hasViews.findViewById(R.id.userItemRight);
        // Runs only after all three views are bound, because setItemContent uses each of them.
        applyAttributes();
    }
}
