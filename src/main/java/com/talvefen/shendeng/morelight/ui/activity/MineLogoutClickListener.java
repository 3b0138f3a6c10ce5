/*
 * Passes the clicked view to MineActivity_.onMenuItemClick, the handler it shares with the other
 * menu-row listeners.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class MineLogoutClickListener
  implements View.OnClickListener
{
  final MineActivity_ activity;

  MineLogoutClickListener(MineActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onMenuItemClick(view);
  }
}
