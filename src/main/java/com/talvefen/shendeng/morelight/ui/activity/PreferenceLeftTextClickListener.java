/*
 * Click listener that calls onLeftClick on the PreferenceActivity_ it holds, the same handler the
 * left button uses.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class PreferenceLeftTextClickListener
  implements View.OnClickListener
{
  final PreferenceActivity_ activity;

  PreferenceLeftTextClickListener(PreferenceActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onLeftClick();
  }
}
