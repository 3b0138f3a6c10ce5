/*
 * Click listener that passes the clicked view straight through to onRightClick on the
 * ShopDetailActivity_ it was constructed with.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class ShopDetailRightTextClickListener
  implements View.OnClickListener
{
  final ShopDetailActivity_ activity;

  ShopDetailRightTextClickListener(ShopDetailActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onRightClick(view);
  }
}
