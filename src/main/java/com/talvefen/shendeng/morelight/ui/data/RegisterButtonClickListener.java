/*
 * Routes a register button click to onViewClicked, which matches the view id and then runs
 * submitRegistration's checks.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.view.View;

final class RegisterButtonClickListener
  implements View.OnClickListener
{
  final RegisterMobileFragmentBound fragment;

  RegisterButtonClickListener(RegisterMobileFragmentBound fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.onViewClicked(view);
  }
}
