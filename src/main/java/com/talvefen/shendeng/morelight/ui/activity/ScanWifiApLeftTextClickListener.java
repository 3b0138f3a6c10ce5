/*
 * Click listener that calls onLeftClick on the ScanWifiAPListActiivty_ it holds, the same handler
 * the left button listener uses.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class ScanWifiApLeftTextClickListener
  implements View.OnClickListener
{
  final ScanWifiAPListActiivty_ activity;

  ScanWifiApLeftTextClickListener(ScanWifiAPListActiivty_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onLeftClick();
  }
}
