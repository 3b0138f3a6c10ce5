/*
 * Click listener that calls onTitleClick on the SocketHistoryActivity_ it holds, without passing
 * along the clicked view.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class SocketHistoryTitleClickListener
  implements View.OnClickListener
{
  final SocketHistoryActivity_ activity;

  SocketHistoryTitleClickListener(SocketHistoryActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onTitleClick();
  }
}
