package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Forwards clicks on its view to the register-choice screen's left handler.
 */
class RegisterChooseLeftButtonClickListener
  implements View.OnClickListener
{
  final RegisterChooseActivity_ activity;

  RegisterChooseLeftButtonClickListener(RegisterChooseActivity_ paramRegisterChooseActivity_)
  {
    this.activity = paramRegisterChooseActivity_;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.onLeftClick();
  }
}
