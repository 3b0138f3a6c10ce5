package com.talvefen.shendeng.morelight.ui.data;

import android.view.View;

final class RegisterEmailButtonClickListener
  implements View.OnClickListener
{
  final RegisterEmailFragmentBound fragment;

  RegisterEmailButtonClickListener(RegisterEmailFragmentBound paramRegisterEmailFragmentBound)
  {
    this.fragment = paramRegisterEmailFragmentBound;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.fragment.onButtonClicked(paramView);
  }
}
