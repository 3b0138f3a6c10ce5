/*
 * Click listener that calls onLeftClick on its MineActivity_; MineLeftTextClickListener reaches
 * the same method.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class MineLeftButtonClickListener
  implements View.OnClickListener
{
  final MineActivity_ activity;

  MineLeftButtonClickListener(MineActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onLeftClick();
  }
}
