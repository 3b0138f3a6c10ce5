package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Forwards clicks to the shop detail screen's right handler, passing the clicked view along.
 */
class ShopDetailRightTextClickListener
  implements View.OnClickListener
{
  final ShopDetailActivity_ activity;

  ShopDetailRightTextClickListener(ShopDetailActivity_ paramShopDetailActivity_)
  {
    this.activity = paramShopDetailActivity_;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.onRightClick(paramView);
  }
}
