package com.talvefen.shendeng.morelight.ui.data;

import android.view.View;

final class ValidateButtonClickListener
  implements View.OnClickListener
{
  final RegisterMobileFragmentBound fragment;

  ValidateButtonClickListener(RegisterMobileFragmentBound paramRegisterMobileFragmentBound)
  {
    this.fragment = paramRegisterMobileFragmentBound;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.fragment.onViewClicked(paramView);
  }
}
