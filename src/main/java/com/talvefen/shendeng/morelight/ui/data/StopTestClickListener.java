/*
 * Confirms stopping a running test from the begin button's dialog. It restores the begin button,
 * shows the off arrows and clears testing so recordResponse ignores further presses. It then
 * queues MSG_RESET with no delay, so CslHandler drops a pending first pattern and writes the reset
 * and time commands, and disables the response views. The remaining counts are left as they are
 * until the next begin click resets them.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.content.DialogInterface;
import android.os.Message;

import com.talvefen.shendeng.morelight.R;

class StopTestClickListener implements DialogInterface.OnClickListener {
    final CslTestFragment fragment;

    StopTestClickListener(CslTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        this.fragment.beginTestButton.setText(R.string.button_begin_test);
        this.fragment.beginTestButton.setBackgroundResource(R.color.csl_button);
        this.fragment.topArrow.setImageResource(R.drawable.csl_top_off);
        this.fragment.leftArrow.setImageResource(R.drawable.csl_left_off);
        this.fragment.rightArrow.setImageResource(R.drawable.csl_right_off);
        this.fragment.bottomArrow.setImageResource(R.drawable.csl_bottom_off);
        this.fragment.testing = false;
        Message msg = new Message();
        msg.what = CslTestFragment.MSG_RESET;

        this.fragment.handler.sendMessageDelayed(msg, 0L);
        this.fragment.setButtonsEnabled(false);
    }
}
