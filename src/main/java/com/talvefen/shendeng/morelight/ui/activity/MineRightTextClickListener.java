/*
 * Click listener that passes the clicked view straight through to onRightClick on the
 * MineActivity_ it was given.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class MineRightTextClickListener
  implements View.OnClickListener
{
  final MineActivity_ activity;

  MineRightTextClickListener(MineActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onRightClick(view);
  }
}
