/*
 * Click listener that calls onLeftClick on its PreferenceActivity_ and ignores the view;
 * PreferenceLeftTextClickListener reaches the same handler.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class PreferenceLeftButtonClickListener
  implements View.OnClickListener
{
  final PreferenceActivity_ activity;

  PreferenceLeftButtonClickListener(PreferenceActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onLeftClick();
  }
}
