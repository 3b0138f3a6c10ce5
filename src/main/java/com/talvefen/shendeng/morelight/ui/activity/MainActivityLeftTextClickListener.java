package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Another view wired to the main screen's left handler; the view is dropped.
 */
class MainActivityLeftTextClickListener
  implements View.OnClickListener
{
  final MainActivity2_ activity;

  MainActivityLeftTextClickListener(MainActivity2_ paramMainActivity2_)
  {
    this.activity = paramMainActivity2_;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.onLeftClick();
  }
}
