package com.talvefen.shendeng.morelight.ui.data;

import android.view.View;

final class ForwardingClickListenerA
  implements View.OnClickListener
{
  final MineFragmentInjected fragment;

  ForwardingClickListenerA(MineFragmentInjected paramMineFragmentInjected)
  {
    this.fragment = paramMineFragmentInjected;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.fragment.onMenuItemClick(paramView);
  }
}
