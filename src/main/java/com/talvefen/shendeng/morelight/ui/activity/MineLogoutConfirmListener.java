/*
 * Dialog button listener that logs out by calling logout on the activity's observable, whatever
 * button index it receives.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.content.DialogInterface;

class MineLogoutConfirmListener
  implements DialogInterface.OnClickListener
{
  final MineActivity activity;

  MineLogoutConfirmListener(MineActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.observable.logout();
  }
}
