package com.talvefen.shendeng.morelight.ui.data;

import android.widget.CompoundButton;

final class MobilePasswordCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final RegisterMobileFragmentBound fragment;

  MobilePasswordCheckedListener(RegisterMobileFragmentBound paramRegisterMobileFragmentBound)
  {
    this.fragment = paramRegisterMobileFragmentBound;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    this.fragment.onPasswordVisibilityChanged(paramCompoundButton, paramBoolean);
  }
}
