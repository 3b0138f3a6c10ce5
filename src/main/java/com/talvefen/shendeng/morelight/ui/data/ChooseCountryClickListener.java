package com.talvefen.shendeng.morelight.ui.data;

import android.view.View;

final class ChooseCountryClickListener
  implements View.OnClickListener
{
  final RegisterMobileFragmentBound fragment;

  ChooseCountryClickListener(RegisterMobileFragmentBound paramRegisterMobileFragmentBound)
  {
    this.fragment = paramRegisterMobileFragmentBound;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.fragment.onViewClicked(paramView);
  }
}
