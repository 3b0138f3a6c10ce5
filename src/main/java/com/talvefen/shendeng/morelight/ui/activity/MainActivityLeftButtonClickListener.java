/*
 * Click listener that calls onLeftClick on the MainActivity2_ it holds;
 * MainActivityLeftTextClickListener does the same.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class MainActivityLeftButtonClickListener
  implements View.OnClickListener
{
  final MainActivity2_ activity;

  MainActivityLeftButtonClickListener(MainActivity2_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onLeftClick();
  }
}
