package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes only the tapped access-point row position on; the view and row id are ignored.
 */
class ScanWifiApItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ScanWifiAPListActiivty_ activity;

  ScanWifiApItemClickListener(ScanWifiAPListActiivty_ paramScanWifiAPListActiivty_)
  {
    this.activity = paramScanWifiAPListActiivty_;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.onItemClick(paramInt);
  }
}
