package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Forwards clicks to the register-choice screen's right handler, passing the clicked view along.
 */
class RegisterChooseClickListener2
  implements View.OnClickListener
{
  final RegisterChooseActivity_ activity;

  RegisterChooseClickListener2(RegisterChooseActivity_ paramRegisterChooseActivity_)
  {
    this.activity = paramRegisterChooseActivity_;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.onRightClick(paramView);
  }
}
