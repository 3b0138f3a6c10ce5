package com.talvefen.shendeng.morelight.ui.data;

import android.view.View;
import com.talvefen.shendeng.morelight.ui.activity.MineActivity;

final class ForwardingClickListenerA
  implements View.OnClickListener
{
  final MineActivity fragment;

  ForwardingClickListenerA(MineActivity paramMineFragmentInjected)
  {
    this.fragment = paramMineFragmentInjected;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.fragment.onMenuItemClick(paramView);
  }
}
