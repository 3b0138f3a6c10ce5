/*
 * Click listener that calls onLeftClick on its ShopDetailActivity_ and ignores the view; the left
 * text listener reaches the same handler.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class ShopDetailLeftButtonClickListener
  implements View.OnClickListener
{
  final ShopDetailActivity_ activity;

  ShopDetailLeftButtonClickListener(ShopDetailActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onLeftClick();
  }
}
