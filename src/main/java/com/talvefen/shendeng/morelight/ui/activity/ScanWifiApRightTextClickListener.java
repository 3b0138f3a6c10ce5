/*
 * Click listener that passes the clicked view straight through to onRightClick on the
 * ScanWifiAPListActiivty_ it was constructed with.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class ScanWifiApRightTextClickListener
  implements View.OnClickListener
{
  final ScanWifiAPListActiivty_ activity;

  ScanWifiApRightTextClickListener(ScanWifiAPListActiivty_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onRightClick(view);
  }
}
