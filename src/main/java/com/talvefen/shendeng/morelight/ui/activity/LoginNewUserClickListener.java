package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Forwards clicks on its view to the login activity's shared onClick handler.
 */
class LoginNewUserClickListener
  implements View.OnClickListener
{
  final LoginActivity_ activity;

  LoginNewUserClickListener(LoginActivity_ paramLoginActivity_)
  {
    this.activity = paramLoginActivity_;
  }

  @Override
  public void onClick(View paramView)
  {
    // The clicked view is passed on so one handler can serve several views.
    this.activity.onClick(paramView);
  }
}
