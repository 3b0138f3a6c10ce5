package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Forwards clicks on its view to the socket history screen's title handler.
 */
class SocketHistoryTitleClickListener
  implements View.OnClickListener
{
  final SocketHistoryActivity_ activity;

  SocketHistoryTitleClickListener(SocketHistoryActivity_ paramSocketHistoryActivity_)
  {
    this.activity = paramSocketHistoryActivity_;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.onTitleClick();
  }
}
