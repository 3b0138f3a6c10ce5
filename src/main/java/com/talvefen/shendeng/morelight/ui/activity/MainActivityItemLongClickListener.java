package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the long-pressed position to the activity.
 */
class MainActivityItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final MainActivity2_ activity;

  MainActivityItemLongClickListener(MainActivity2_ paramMainActivity2_)
  {
    this.activity = paramMainActivity2_;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.onDeviceItemLongClick(paramInt);
    // Returning true consumes the long press, so no plain item click follows it.
    return true;
  }
}
