package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * One more menu row routed to onMenuItemClick, which tells rows apart by view.
 */
class MineChangePswClickListener
  implements View.OnClickListener
{
  final MineActivity_ activity;

  MineChangePswClickListener(MineActivity_ paramMineActivity_)
  {
    this.activity = paramMineActivity_;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.onMenuItemClick(paramView);
  }
}
