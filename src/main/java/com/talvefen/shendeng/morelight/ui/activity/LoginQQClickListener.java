/*
 * Click listener that sends the clicked view to onWeiboClick on the LoginActivity_ it was given.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class LoginQQClickListener
  implements View.OnClickListener
{
  final LoginActivity_ activity;

  LoginQQClickListener(LoginActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onWeiboClick(view);
  }
}
