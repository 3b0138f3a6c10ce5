package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Forwards clicks on its view to the Mine screen's left handler.
 */
class MineActivityClickListener1
  implements View.OnClickListener
{
  final MineActivity_ activity;

  MineActivityClickListener1(MineActivity_ paramMineActivity_)
  {
    this.activity = paramMineActivity_;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.onLeftClick();
  }
}
