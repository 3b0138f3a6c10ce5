package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * A second view wired to the preference screen's left handler.
 */
class PreferenceActivityClickListener4
  implements View.OnClickListener
{
  final PreferenceActivity_ activity;

  PreferenceActivityClickListener4(PreferenceActivity_ paramPreferenceActivity_)
  {
    this.activity = paramPreferenceActivity_;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.onLeftClick();
  }
}
