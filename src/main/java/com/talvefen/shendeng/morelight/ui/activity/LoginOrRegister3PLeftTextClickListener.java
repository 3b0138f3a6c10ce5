package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Another view wired to the same left handler as LoginOrRegister3PLeftButtonClickListener.
 */
class LoginOrRegister3PLeftTextClickListener
  implements View.OnClickListener
{
  final LoginOrRegister3PActivity_ activity;

  LoginOrRegister3PLeftTextClickListener(LoginOrRegister3PActivity_ paramLoginOrRegister3PActivity_)
  {
    this.activity = paramLoginOrRegister3PActivity_;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.onLeftClick();
  }
}
