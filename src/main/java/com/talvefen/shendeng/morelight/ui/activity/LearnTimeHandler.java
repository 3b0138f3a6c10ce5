/*
 * On every message, whatever its what code, writes a sync-count command to the service's connected
 * device, then posts message 0 to the service's timeoutHandler after 650000 ms (650 seconds).
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.talvefen.sdk.util.AppLog;
import com.talvefen.shendeng.morelight.bluetooth.Cmd;
import com.talvefen.shendeng.morelight.bluetooth.CmdBuilder;

class LearnTimeHandler extends Handler {
    final LearnTimeService service;

    LearnTimeHandler(LearnTimeService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        AppLog.debug("LearnTimeService=====Api.sync()");
        try {
            Cmd cmd = CmdBuilder.buildSyncCountCmd();
            service.bleClient.write(service.connectedDevice, cmd.getBytes());
        } catch (Exception e) {
            // The exception is only printed; execution goes on, so the delayed message below is
            // still sent after a failed write.
            e.printStackTrace();
        }
        // schedule the next sync
        service.timeoutHandler.sendEmptyMessageDelayed(0, 650000);
    }
}
