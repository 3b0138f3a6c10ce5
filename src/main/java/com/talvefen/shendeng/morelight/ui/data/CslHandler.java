/*
 * Runs the CSL test's timed steps on the handler's looper, chosen by msg.what. MSG_FIRST_VALUE
 * writes the first left pattern and enables the response views, and MSG_ALERT shows the mid-test
 * dialog. MSG_RESET writes a reset command and queues code 4 carrying a time command, which the
 * code-4 branch then writes. CslTestFragment posts these from its countdown, answer, pause and
 * stop paths.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.os.Handler;
import android.os.Message;

import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.bluetooth.Cmd;
import com.talvefen.shendeng.morelight.bluetooth.CmdBuilder;
import com.talvefen.shendeng.morelight.bluetooth.CmdCodes;

class CslHandler extends Handler {
    final CslTestFragment fragment;

    CslHandler(CslTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == CslTestFragment.MSG_FIRST_VALUE) {
            try {
                // The first pattern is built with 2, while recordResponse builds every later
                // pattern with 3.
                Cmd cmd = CmdBuilder.buildPairCmd(2, this.fragment.leftSequence[0]);
                this.fragment.bluetoothConnection.write(this.fragment.bluetoothDevice, cmd.getBytes());
                this.fragment.setButtonsEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == CslTestFragment.MSG_ALERT) {
            this.fragment.showAlert(this.fragment.getActivity(),
                    this.fragment.getResources().getString(R.string.alert_title), this.fragment.getResources().getString(R.string.alert_message), new AlertDismissRunnable(this));
            this.fragment.setButtonsEnabled(true);
        } else if (msg.what == CslTestFragment.MSG_RESET) {
            // A reset also drops the first pattern a countdown still has queued.
            removeMessages(CslTestFragment.MSG_FIRST_VALUE);
            try {
                Cmd cmd = CmdCodes.buildResetCmd();
                this.fragment.bluetoothConnection.write(this.fragment.bluetoothDevice, cmd.getBytes());
                Cmd cmd2 = CmdBuilder.buildTimeCmd();
                // The time command goes out as its own queued message, so it is written only after
                // this reset write has returned.
                this.fragment.handler.sendMessage(this.fragment.handler.obtainMessage(4, cmd2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == 4) {
            try {
                Cmd cmd = (Cmd) msg.obj;
                // This branch writes through the fragment's bluetoothManager field, unlike the
                // other branches.
                this.fragment.bluetoothManager.write(this.fragment.bluetoothDevice, cmd.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.handleMessage(msg);
    }
}
