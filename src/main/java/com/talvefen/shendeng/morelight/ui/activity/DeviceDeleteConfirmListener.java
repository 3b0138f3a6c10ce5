/*
 * Confirm action for deleting a device: it removes the saved record by address, disconnects that
 * address, then rebuilds the device list.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.content.DialogInterface;

class DeviceDeleteConfirmListener
  implements DialogInterface.OnClickListener
{
  final DeviceOptionsClickListener parent;

  DeviceDeleteConfirmListener(DeviceOptionsClickListener parent)
  {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.parent.activity.deviceDao.deleteByAddress(this.parent.list.getAddress());
    this.parent.activity.bluetoothClient.disconnect(this.parent.list.getAddress());
    // Runs last so the redrawn list no longer shows the deleted record.
    this.parent.activity.refreshDeviceList();
  }
}
