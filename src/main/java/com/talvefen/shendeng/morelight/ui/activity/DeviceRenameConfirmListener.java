package com.talvefen.shendeng.morelight.ui.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.talvefen.shendeng.morelight.bean.DeviceList;

/**
 * Applies the trimmed dialog text as the device's new name, saves it and redraws the grid.
 */
class DeviceRenameConfirmListener
  implements DialogInterface.OnClickListener
{
  final MainActivity2 activity;
  final EditText text;
  final DeviceList list;

  DeviceRenameConfirmListener(MainActivity2 activity, EditText text, DeviceList list)
  {
    this.activity = activity;
    this.text = text;
    this.list = list;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The trimmed text is also kept on the activity in pendingName; empty input is stored as
    // is.
    this.activity.pendingName = this.text.getText().toString().trim();
    this.list.setName(this.activity.pendingName);
    // The name must be set before update so the saved record carries it.
    this.activity.deviceDao.save(this.list);
    this.activity.refreshDeviceList();
  }
}
