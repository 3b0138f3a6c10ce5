package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Passes the clicked view so a single handler can tell several menu items apart.
 */
class MineActivityClickListener2
  implements View.OnClickListener
{
  final MineActivity_ activity;

  MineActivityClickListener2(MineActivity_ paramMineActivity_)
  {
    this.activity = paramMineActivity_;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.onMenuItemClick(paramView);
  }
}
