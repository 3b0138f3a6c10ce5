/*
 * Click listener that calls onLeftClick on its LoginOrRegister3PActivity_ and ignores which view
 * was clicked; a separate text listener calls the same method.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class LoginOrRegister3PLeftButtonClickListener
  implements View.OnClickListener
{
  final LoginOrRegister3PActivity_ activity;

  LoginOrRegister3PLeftButtonClickListener(LoginOrRegister3PActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onLeftClick();
  }
}
