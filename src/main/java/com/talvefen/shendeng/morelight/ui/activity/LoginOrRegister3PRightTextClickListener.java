/*
 * Click listener that passes the clicked view straight through to onRightClick on the
 * LoginOrRegister3PActivity_ it was constructed with.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class LoginOrRegister3PRightTextClickListener
  implements View.OnClickListener
{
  final LoginOrRegister3PActivity_ activity;

  LoginOrRegister3PRightTextClickListener(LoginOrRegister3PActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onRightClick(view);
  }
}
