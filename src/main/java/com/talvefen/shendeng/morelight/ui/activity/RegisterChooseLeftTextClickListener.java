/*
 * Click listener that calls onLeftClick on the RegisterChooseActivity_ it holds, the same handler
 * the left button listener uses.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class RegisterChooseLeftTextClickListener
  implements View.OnClickListener
{
  final RegisterChooseActivity_ activity;

  RegisterChooseLeftTextClickListener(RegisterChooseActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onLeftClick();
  }
}
