/*
 * Does the same forwarding as ForwardingClickListenerA: each click is passed, with its view, to
 * onMenuItemClick on the held activity.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.view.View;
import com.talvefen.shendeng.morelight.ui.activity.MineActivity;

final class ForwardingClickListenerB
  implements View.OnClickListener
{
  final MineActivity activity;

  ForwardingClickListenerB(MineActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onMenuItemClick(view);
  }
}
