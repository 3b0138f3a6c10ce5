/*
 * Click listener that triggers onTitleClick on its LoginOrRegister3PActivity_, without passing the
 * clicked view along.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class LoginOrRegister3PTitleClickListener
  implements View.OnClickListener
{
  final LoginOrRegister3PActivity_ activity;

  LoginOrRegister3PTitleClickListener(LoginOrRegister3PActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onTitleClick();
  }
}
