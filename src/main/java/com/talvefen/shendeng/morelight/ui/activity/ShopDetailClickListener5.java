package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Forwards clicks on its view to the shop detail screen's phone dialing action.
 */
class ShopDetailClickListener5
  implements View.OnClickListener
{
  final ShopDetailActivity_ activity;

  ShopDetailClickListener5(ShopDetailActivity_ paramShopDetailActivity_)
  {
    this.activity = paramShopDetailActivity_;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.dialPhone();
  }
}
