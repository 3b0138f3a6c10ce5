/*
 * Handles the OK button of the alert shown between the two phases by writing a command built from
 * rightSequence[0] to the fragment's device. A failure to build or write is only printed.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.content.DialogInterface;

import com.talvefen.shendeng.morelight.bluetooth.Cmd;
import com.talvefen.shendeng.morelight.bluetooth.CmdCodes;

class SendRightCommandListener implements DialogInterface.OnClickListener {
    final CslTestFragment fragment;

    SendRightCommandListener(CslTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Cmd cmd = CmdCodes.buildRightFirstSymbolCmd(this.fragment.rightSequence[0]);
            this.fragment.bluetoothConnection.write(this.fragment.bluetoothDevice, cmd.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
