/*
 * Handles the choice made in a device's options dialog, using the dialog item index to pick rename
 * or delete for the captured device.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.content.DialogInterface;

import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.bean.DeviceList;

class DeviceOptionsClickListener
  implements DialogInterface.OnClickListener
{
  final MainActivity2 activity;
  final DeviceList list;

  DeviceOptionsClickListener(MainActivity2 activity, DeviceList list)
  {
    this.activity = activity;
    this.list = list;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Index 0 opens rename and returns, index 1 leaves the switch and falls through to the confirm
    // dialog below, and any other index does nothing.
    switch (which)
    {
    default:
      return;
    case 0:
      this.activity.showRenameDialog(this.list);
      return;
    case 1:
    }
    // Ask for confirmation before deleting the device
    com.talvefen.sdk.util.DialogUtil.buildConfirmDialog(this.activity, this.activity.getString(R.string.device_delete), new DeviceDeleteConfirmListener(this)).show();
  }
}
