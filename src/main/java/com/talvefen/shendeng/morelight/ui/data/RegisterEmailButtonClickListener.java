/*
 * Forwards a click on the email screen's register button to the fragment's onButtonClicked,
 * passing the clicked view along.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.view.View;

final class RegisterEmailButtonClickListener
  implements View.OnClickListener
{
  final RegisterEmailFragmentBound fragment;

  RegisterEmailButtonClickListener(RegisterEmailFragmentBound fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.onButtonClicked(view);
  }
}
