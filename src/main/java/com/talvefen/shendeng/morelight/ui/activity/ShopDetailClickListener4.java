package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * A second view wired to the shop detail screen's left handler.
 */
class ShopDetailClickListener4
  implements View.OnClickListener
{
  final ShopDetailActivity_ activity;

  ShopDetailClickListener4(ShopDetailActivity_ paramShopDetailActivity_)
  {
    this.activity = paramShopDetailActivity_;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.onLeftClick();
  }
}
