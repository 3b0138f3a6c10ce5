/*
 * Forwards the clicked view to LoginActivity_.onClick, shared with LoginAreaCodeClickListener, so
 * the view identifies the source.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class LoginNewUserClickListener
  implements View.OnClickListener
{
  final LoginActivity_ activity;

  LoginNewUserClickListener(LoginActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onClick(view);
  }
}
