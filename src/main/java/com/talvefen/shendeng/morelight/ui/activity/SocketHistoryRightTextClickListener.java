/*
 * Click listener that passes the clicked view straight through to onRightClick on the
 * SocketHistoryActivity_ it was constructed with.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class SocketHistoryRightTextClickListener
  implements View.OnClickListener
{
  final SocketHistoryActivity_ activity;

  SocketHistoryRightTextClickListener(SocketHistoryActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onRightClick(view);
  }
}
