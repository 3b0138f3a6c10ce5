/*
 * Click listener that calls onTitleClick on its PreferenceActivity_ without passing along the
 * clicked view.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class PreferenceTitleClickListener
  implements View.OnClickListener
{
  final PreferenceActivity_ activity;

  PreferenceTitleClickListener(PreferenceActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onTitleClick();
  }
}
