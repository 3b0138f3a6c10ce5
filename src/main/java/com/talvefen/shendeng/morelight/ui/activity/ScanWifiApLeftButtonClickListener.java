/*
 * Click listener that calls onLeftClick on its ScanWifiAPListActiivty_ and ignores the view; the
 * left text listener reaches the same handler.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class ScanWifiApLeftButtonClickListener
  implements View.OnClickListener
{
  final ScanWifiAPListActiivty_ activity;

  ScanWifiApLeftButtonClickListener(ScanWifiAPListActiivty_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onLeftClick();
  }
}
