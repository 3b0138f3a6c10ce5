/*
 * Click listener that calls onLeftClick on the MineActivity_ it holds and ignores the clicked
 * view.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class MineLeftTextClickListener
  implements View.OnClickListener
{
  final MineActivity_ activity;

  MineLeftTextClickListener(MineActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onLeftClick();
  }
}
