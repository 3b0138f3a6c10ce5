package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * A second view wired to the preference screen's left handler.
 */
class PreferenceLeftTextClickListener
  implements View.OnClickListener
{
  final PreferenceActivity_ activity;

  PreferenceLeftTextClickListener(PreferenceActivity_ paramPreferenceActivity_)
  {
    this.activity = paramPreferenceActivity_;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.onLeftClick();
  }
}
