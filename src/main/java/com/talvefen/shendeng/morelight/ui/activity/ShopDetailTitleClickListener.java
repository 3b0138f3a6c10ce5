/*
 * Click listener that calls onTitleClick on the ShopDetailActivity_ it holds, without passing
 * along the clicked view.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class ShopDetailTitleClickListener
  implements View.OnClickListener
{
  final ShopDetailActivity_ activity;

  ShopDetailTitleClickListener(ShopDetailActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onTitleClick();
  }
}
