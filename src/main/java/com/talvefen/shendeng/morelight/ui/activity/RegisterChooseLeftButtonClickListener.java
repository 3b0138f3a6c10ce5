/*
 * Click listener that calls onLeftClick on its RegisterChooseActivity_ and ignores the view; the
 * left text listener calls the same handler.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class RegisterChooseLeftButtonClickListener
  implements View.OnClickListener
{
  final RegisterChooseActivity_ activity;

  RegisterChooseLeftButtonClickListener(RegisterChooseActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onLeftClick();
  }
}
