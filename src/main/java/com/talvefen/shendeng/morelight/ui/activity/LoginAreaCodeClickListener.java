package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Second view on the login screen routed to the same onClick handler.
 */
class LoginAreaCodeClickListener
  implements View.OnClickListener
{
  final LoginActivity_ activity;

  LoginAreaCodeClickListener(LoginActivity_ paramLoginActivity_)
  {
    this.activity = paramLoginActivity_;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.onClick(paramView);
  }
}
