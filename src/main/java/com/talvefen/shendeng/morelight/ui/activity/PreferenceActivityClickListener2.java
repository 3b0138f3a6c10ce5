package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Forwards clicks to the preference screen's right handler, passing the clicked view along.
 */
class PreferenceActivityClickListener2
  implements View.OnClickListener
{
  final PreferenceActivity_ activity;

  PreferenceActivityClickListener2(PreferenceActivity_ paramPreferenceActivity_)
  {
    this.activity = paramPreferenceActivity_;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.onRightClick(paramView);
  }
}
