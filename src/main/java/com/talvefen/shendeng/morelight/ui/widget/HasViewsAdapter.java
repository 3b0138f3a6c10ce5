package com.talvefen.shendeng.morelight.ui.widget;

import android.view.View;

import org.androidannotations.api.view.HasViews;

/**
 * Hands a view's child lookup to an OnViewChangedNotifier. A View can't implement HasViews itself,
 * because View.findViewById is final and generic.
 */
class HasViewsAdapter implements HasViews {
    private final View view;

    HasViewsAdapter(View view) {
        this.view = view;
    }

    @Override
    public View findViewById(int id) {
        return view.findViewById(id);
    }
}
