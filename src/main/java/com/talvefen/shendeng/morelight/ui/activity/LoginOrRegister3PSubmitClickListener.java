/*
 * Click listener that hands the clicked view to onSubmit on the LoginOrRegister3PActivity_ given
 * at construction.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class LoginOrRegister3PSubmitClickListener
  implements View.OnClickListener
{
  final LoginOrRegister3PActivity_ activity;

  LoginOrRegister3PSubmitClickListener(LoginOrRegister3PActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onSubmit(view);
  }
}
