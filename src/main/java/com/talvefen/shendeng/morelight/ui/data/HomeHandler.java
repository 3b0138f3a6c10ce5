/*
 * Runs the home screen's device traffic on one Handler: message 0 builds a time command and
 * requeues it as message 1, message 1 writes a Cmd's bytes to the fragment's bound device, and
 * message 2 ends the seek bar's touch-tracking window. It reads the fragment's handler, Bluetooth
 * manager, device and trackingTouch field directly.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.os.Handler;
import android.os.Message;

import com.talvefen.sdk.util.AppLog;
import com.talvefen.shendeng.morelight.bluetooth.Cmd;
import com.talvefen.shendeng.morelight.bluetooth.CmdBuilder;

class HomeHandler extends Handler {

    final HomeFragment fragment;

    HomeHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    // 0: queue the periodic command, 1: write a command to the device, 2: end of touch tracking
    @Override
    public void handleMessage(Message msg) {
        Cmd cmd;
        switch (msg.what) {
            case 0:
                cmd = CmdBuilder.buildTimeCmd();
                // Routed through the fragment's handler so the time command is written by case 1
                // like every other command.
                fragment.handler.sendMessage(fragment.handler.obtainMessage(1, cmd));
                break;
            case 1:
                try {
                    // A failed cast or write is caught and printed, so one bad message does not
                    // stop later ones.
                    cmd = (Cmd) msg.obj;
                    AppLog.log("homeFragment----->" + cmd);
                    // Commands with option code 0x06 are written once; all others are written
                    // twice in a row.
                    if (cmd.optionCode == 0x06)
                        fragment.bluetoothManager.write(fragment.bluetoothDevice, cmd.getBytes());
                    else {
                        fragment.bluetoothManager.write(fragment.bluetoothDevice, cmd.getBytes());
                        fragment.bluetoothManager.write(fragment.bluetoothDevice, cmd.getBytes());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                fragment.trackingTouch = false;
                break;
        }
    }
}
