package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * A second view wired to the register-choice screen's left handler.
 */
class RegisterChooseLeftTextClickListener
  implements View.OnClickListener
{
  final RegisterChooseActivity_ activity;

  RegisterChooseLeftTextClickListener(RegisterChooseActivity_ paramRegisterChooseActivity_)
  {
    this.activity = paramRegisterChooseActivity_;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.onLeftClick();
  }
}
