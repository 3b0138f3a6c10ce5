/*
 * Passes the clicked view to LoginActivity_.onClick, the same target LoginNewUserClickListener
 * uses, so the view tells the two apart.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class LoginAreaCodeClickListener
  implements View.OnClickListener
{
  final LoginActivity_ activity;

  LoginAreaCodeClickListener(LoginActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onClick(view);
  }
}
