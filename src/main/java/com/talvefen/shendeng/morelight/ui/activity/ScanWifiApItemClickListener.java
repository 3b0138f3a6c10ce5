/*
 * Item click listener that forwards just the position to onItemClick on its
 * ScanWifiAPListActiivty_, dropping the parent, the view and the row id.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ScanWifiApItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ScanWifiAPListActiivty_ activity;

  ScanWifiApItemClickListener(ScanWifiAPListActiivty_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.onItemClick(position);
  }
}
