package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Forwards clicks to the main screen's right handler, passing the clicked view along.
 */
class MainActivityRightTextClickListener
  implements View.OnClickListener
{
  final MainActivity2_ activity;

  MainActivityRightTextClickListener(MainActivity2_ paramMainActivity2_)
  {
    this.activity = paramMainActivity2_;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.onRightClick(paramView);
  }
}
