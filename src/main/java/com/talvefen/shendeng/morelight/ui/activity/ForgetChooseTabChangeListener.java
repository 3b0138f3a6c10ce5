package com.talvefen.shendeng.morelight.ui.activity;

import android.widget.TabHost;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;

class ForgetChooseTabChangeListener implements TabHost.OnTabChangeListener {
    final ForgetChooseActivity activity;

    ForgetChooseTabChangeListener(ForgetChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // The tab id must be a decimal child index of the tab widget; a non-numeric id throws
        // NumberFormatException.
        int index = Integer.valueOf(tabId);
        TextView textView = (TextView) activity.tabHost.getTabWidget().getChildAt(index).findViewById(R.id.radio_btn);
        textView.setEnabled(true);
        // The old view is disabled before selectedTabView is replaced.
        activity.selectedTabView.setEnabled(false);
        activity.selectedTabView = textView;
        // keep the previously selected index before storing the new one
        activity.previousTabIndex = activity.selectedTabIndex;
        activity.selectedTabIndex = index;
    }
}
