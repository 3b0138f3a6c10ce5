/*
 * Click listener that calls onLeftClick on its MainActivity2_, the same handler that
 * MainActivityLeftButtonClickListener uses.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class MainActivityLeftTextClickListener
  implements View.OnClickListener
{
  final MainActivity2_ activity;

  MainActivityLeftTextClickListener(MainActivity2_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onLeftClick();
  }
}
