/*
 * Routes the validate button's click to onViewClicked, which matches its id and calls
 * sendValidateCode.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.view.View;

final class ValidateButtonClickListener
  implements View.OnClickListener
{
  final RegisterMobileFragmentBound fragment;

  ValidateButtonClickListener(RegisterMobileFragmentBound fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.onViewClicked(view);
  }
}
