package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Another view wired to the Mine screen's left handler.
 */
class MineActivityClickListener3
  implements View.OnClickListener
{
  final MineActivity_ activity;

  MineActivityClickListener3(MineActivity_ paramMineActivity_)
  {
    this.activity = paramMineActivity_;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.onLeftClick();
  }
}
