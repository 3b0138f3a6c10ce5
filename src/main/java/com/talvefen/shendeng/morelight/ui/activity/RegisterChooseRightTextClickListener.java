/*
 * Click listener that passes the clicked view straight through to onRightClick on the
 * RegisterChooseActivity_ it was constructed with.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class RegisterChooseRightTextClickListener
  implements View.OnClickListener
{
  final RegisterChooseActivity_ activity;

  RegisterChooseRightTextClickListener(RegisterChooseActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onRightClick(view);
  }
}
