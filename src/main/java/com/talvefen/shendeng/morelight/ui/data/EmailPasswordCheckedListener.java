package com.talvefen.shendeng.morelight.ui.data;

import android.widget.CompoundButton;

final class EmailPasswordCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final RegisterEmailFragmentBound fragment;

  EmailPasswordCheckedListener(RegisterEmailFragmentBound paramRegisterEmailFragmentBound)
  {
    this.fragment = paramRegisterEmailFragmentBound;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    this.fragment.onPasswordCheckedChanged(paramCompoundButton, paramBoolean);
  }
}
