/*
 * Item click listener for an adapter view that forwards only the clicked position to
 * onDeviceItemClick, ignoring the parent, the view and the row id.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class MainActivityItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MainActivity2_ activity;

  MainActivityItemClickListener(MainActivity2_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.onDeviceItemClick(position);
  }
}
