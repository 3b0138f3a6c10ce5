/*
 * Click listener that calls onLeftClick on the ShopDetailActivity_ it holds, the same handler the
 * left button listener uses.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class ShopDetailLeftTextClickListener
  implements View.OnClickListener
{
  final ShopDetailActivity_ activity;

  ShopDetailLeftTextClickListener(ShopDetailActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onLeftClick();
  }
}
