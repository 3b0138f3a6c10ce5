/*
 * Passes the clicked view to MineActivity_.onMenuItemClick, where the view is all that separates
 * it from the other menu listeners.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class MineAccountClickListener
  implements View.OnClickListener
{
  final MineActivity_ activity;

  MineAccountClickListener(MineActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onMenuItemClick(view);
  }
}
