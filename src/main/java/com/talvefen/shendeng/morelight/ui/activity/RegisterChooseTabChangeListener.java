package com.talvefen.shendeng.morelight.ui.activity;

import android.widget.TabHost;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;

/**
 * Keeps the enabled tab label and the tab indexes in step as the user switches tabs.
 */
class RegisterChooseTabChangeListener
  implements TabHost.OnTabChangeListener
{
  final RegisterChooseActivity activity;

  RegisterChooseTabChangeListener(RegisterChooseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onTabChanged(String tabId)
  {
    // The tab id is the tab's index; enable the new tab's label and disable the previous one
    int index = Integer.parseInt(tabId);
    // A tab id that is not a number fails in the parse above before this lookup runs.
    TextView tabText = (TextView)this.activity.tabHost.getTabWidget().getChildAt(index).findViewById(R.id.radio_btn);
    tabText.setEnabled(true);
    this.activity.selectedTabText.setEnabled(false);
    this.activity.selectedTabText = tabText;
    // previousTabIndex gets the previous index and selectedTabIndex the new one; moving from tab 0 to 2 leaves
    // 0 and 2.
    this.activity.previousTabIndex = this.activity.selectedTabIndex;
    this.activity.selectedTabIndex = index;
  }
}
