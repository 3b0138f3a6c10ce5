/*
 * Stand-in for the SDK's pull-to-refresh container com.talvefen.sdk.ui.widget.AbPullToRefreshView,
 * which no registry serves. It wraps one scrolling child (a ListView in the app's layouts; it must
 * be the first child). Dragging down by TRIGGER_DP or more while the child is at its top refreshes:
 * a spinner shows at the top and the refresh and header-refresh listeners are called. Dragging up
 * the same way while the child is at its end loads more (when enabled): a spinner shows at the
 * bottom and the load-more listener is called. The spinners stay until the matching finish call.
 */
package com.talvefen.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AbPullToRefreshView extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(AbPullToRefreshView view);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(AbPullToRefreshView view);
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(AbPullToRefreshView view);
    }

    private static final int TRIGGER_DP = 60;
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final int touchSlop;
    private final int triggerDistance;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnHeaderRefreshListener headerRefreshListener;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private ProgressBar header;
    private ProgressBar footer;
    private float downY;
    private int pull;

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = Math.round(TRIGGER_DP * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isHeaderRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    public void finishRefresh() {
        onRefreshComplete();
    }

    public void onHeaderRefreshFinish() {
        onRefreshComplete();
    }

    public void onLoadMoreComplete() {
        loadingMore = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    public void finishLoadMore() {
        onLoadMoreComplete();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pull = PULL_NONE;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull = pullFor(event.getY() - downY);
        }
        return pull != PULL_NONE;
    }

    /** Gets the drag once a child gave it up (see onInterceptTouchEvent) or when no child took it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pull = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == PULL_NONE) {
                    pull = pullFor(dy);
                }
                setContentOffset(pull == PULL_NONE ? 0 : dy / 2);
                break;
            case MotionEvent.ACTION_UP:
                if (pull == PULL_DOWN && dy >= triggerDistance) {
                    startRefresh();
                } else if (pull == PULL_UP && -dy >= triggerDistance) {
                    startLoadMore();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                pull = PULL_NONE;
                setContentOffset(0);
                break;
        }
        return true;
    }

    private int pullFor(float dy) {
        if (refreshing || loadingMore) {
            return PULL_NONE;
        }
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > touchSlop && (refreshListener != null || headerRefreshListener != null)
                && (content == null || !content.canScrollVertically(-1))) {
            return PULL_DOWN;
        }
        if (dy < -touchSlop && loadMoreEnabled && loadMoreListener != null
                && (content == null || !content.canScrollVertically(1))) {
            return PULL_UP;
        }
        return PULL_NONE;
    }

    private void setContentOffset(float offset) {
        if (getChildCount() > 0) {
            getChildAt(0).setTranslationY(offset);
        }
    }

    private void startRefresh() {
        refreshing = true;
        if (header == null) {
            header = addSpinner(Gravity.TOP);
        }
        header.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (headerRefreshListener != null) {
            headerRefreshListener.onHeaderRefresh(this);
        }
    }

    private void startLoadMore() {
        loadingMore = true;
        if (footer == null) {
            footer = addSpinner(Gravity.BOTTOM);
        }
        footer.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
    }

    private ProgressBar addSpinner(int gravity) {
        ProgressBar spinner = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                gravity | Gravity.CENTER_HORIZONTAL));
        return spinner;
    }
}
