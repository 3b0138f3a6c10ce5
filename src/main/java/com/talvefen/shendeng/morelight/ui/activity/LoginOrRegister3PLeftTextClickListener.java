package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Another view wired to the same left handler as LoginOrRegister3PLeftButtonClickListener.
 */
class LoginOrRegister3PLeftTextClickListener
  implements View.OnClickListener
{
  final LoginOrRegister3PActivity_ activity;

  LoginOrRegister3PLeftTextClickListener(LoginOrRegister3PActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onLeftClick();
  }
}
