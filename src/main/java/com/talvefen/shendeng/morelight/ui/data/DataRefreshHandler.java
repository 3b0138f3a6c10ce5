/*
 * Drives the once-a-minute sync poll. Each message writes the sync-count command to the fragment's
 * current device, logs any failure, and posts the next message 60 seconds later.
 * DataFragment.initServices posts the first message, and its onDestroy removes the pending ones.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.os.Handler;
import android.os.Message;

import com.talvefen.sdk.util.AppLog;
import com.talvefen.shendeng.morelight.bluetooth.Cmd;
import com.talvefen.shendeng.morelight.bluetooth.CmdBuilder;

class DataRefreshHandler extends Handler {
    final DataFragment fragment;

    DataRefreshHandler(DataFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        AppLog.d("FragmentData=====Api.sync()");
        try {
            Cmd cmd = CmdBuilder.buildSyncCountCmd();
            fragment.bluetoothManager.write(fragment.bluetoothDevice, cmd.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.refreshHandler.sendEmptyMessageDelayed(0, 60000L);
    }
}
