/*
 * Click listener that passes the clicked view straight through to onRightClick on the
 * PreferenceActivity_ it was constructed with.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class PreferenceRightTextClickListener
  implements View.OnClickListener
{
  final PreferenceActivity_ activity;

  PreferenceRightTextClickListener(PreferenceActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onRightClick(view);
  }
}
