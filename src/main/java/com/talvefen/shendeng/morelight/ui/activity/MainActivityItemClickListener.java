package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes only the tapped list position on; the view and row id are ignored.
 */
class MainActivityItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MainActivity2_ activity;

  MainActivityItemClickListener(MainActivity2_ paramMainActivity2_)
  {
    this.activity = paramMainActivity2_;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.onDeviceItemClick(paramInt);
  }
}
