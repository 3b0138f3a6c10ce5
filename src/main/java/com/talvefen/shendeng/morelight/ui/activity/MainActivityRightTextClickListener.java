/*
 * Click listener that passes the clicked view straight through to onRightClick on the
 * MainActivity2_ it holds.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class MainActivityRightTextClickListener
  implements View.OnClickListener
{
  final MainActivity2_ activity;

  MainActivityRightTextClickListener(MainActivity2_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onRightClick(view);
  }
}
