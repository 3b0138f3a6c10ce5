/*
 * Stand-in for the SDK's com.talvefen.sdk.ui.widget.PullToRefreshView, which no registry serves: the
 * name the app's layouts and fields give AbPullToRefreshView, which does the work.
 */
package com.talvefen.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshView extends AbPullToRefreshView {

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
