/*
 * Click listener that calls openMap on its ShopDetailActivity_, taking no detail from the clicked
 * view.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class ShopDetailMapClickListener
  implements View.OnClickListener
{
  final ShopDetailActivity_ activity;

  ShopDetailMapClickListener(ShopDetailActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.openMap();
  }
}
