/*
 * Long-press listener that passes the item position to onDeviceItemLongClick.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class MainActivityItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final MainActivity2_ activity;

  MainActivityItemLongClickListener(MainActivity2_ activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.onDeviceItemLongClick(position);
    // Returning true marks the long press as consumed, so Android does not also deliver a normal
    // item click for it.
    return true;
  }
}
