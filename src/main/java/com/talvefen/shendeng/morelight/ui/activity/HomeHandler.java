/*
 * Dispatches UI messages for HomeActivity by msg.what: the home and data cases switch tab and also
 * write a command to the connected device, the city case only switches tab, and the back and
 * history cases navigate. Any other code is ignored, and a failed write is only printed, so the
 * tab switch still stands.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.talvefen.sdk.util.AppLog;
import com.talvefen.shendeng.morelight.bluetooth.Cmd;
import com.talvefen.shendeng.morelight.bluetooth.CmdBuilder;

class HomeHandler extends Handler {
    final HomeActivity activity;

    HomeHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case HomeActivity.TAB_HOME:
                activity.showTab(HomeActivity.TAB_HOME);
                activity.homeButton.setChecked(true);
                try {
                    // Showing the home tab sends a time command built by CmdBuilder to
                    // activity.bluetoothDevice.
                    Cmd cmd = CmdBuilder.buildTimeCmd();
                    activity.bluetoothClient.write(activity.bluetoothDevice, cmd.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case HomeActivity.TAB_DATA:
                // Here the button is checked before showTab, the reverse of the home case; the
                // sync-count command follows the tab switch.
                activity.dataButton.setChecked(true);
                activity.showTab(HomeActivity.TAB_DATA);
                AppLog.debug("HomeActivity=====Api.sync()");
                try {
                    Cmd cmd = CmdBuilder.buildSyncCountCmd();
                    activity.bluetoothClient.write(activity.bluetoothDevice, cmd.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case HomeActivity.TAB_CITY:
                activity.cityButton.setChecked(true);
                activity.showTab(HomeActivity.TAB_CITY);
                break;

            case HomeActivity.ACTION_BACK:
                activity.onBackPressed();
                break;

            case HomeActivity.ACTION_HISTORY:
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application context, not from an Activity.
                CslHistoryActivity_.intentFor(activity.getApplicationContext())
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK).withBluetoothDevice(activity.bluetoothDevice).start();
                break;

            default:
        }
    }
}
