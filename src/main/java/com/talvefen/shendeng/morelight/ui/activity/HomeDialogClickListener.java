/*
 * Ends a CSL test when a dialog button is pressed: it resets the fragment's button and four arrows
 * to their off images, clears the testing flags, disables the activity's controls, then sends the
 * stored what code to uiHandler. The pressed button index is ignored, so every button does the
 * same.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.content.DialogInterface;
import android.os.Message;

import com.talvefen.shendeng.morelight.R;

class HomeDialogClickListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;
    final int what;

    HomeDialogClickListener(HomeActivity activity, int what) {
        this.activity = activity;
        this.what = what;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.cslFragment.getBeginTestButton().setText(R.string.button_begin_test);
        activity.cslFragment.getBeginTestButton().setBackgroundResource(R.color.csl_button);
        activity.cslFragment.getTopArrow().setImageResource(R.drawable.csl_top_off);
        activity.cslFragment.getLeftArrow().setImageResource(R.drawable.csl_left_off);
        activity.cslFragment.getRightArrow().setImageResource(R.drawable.csl_right_off);
        activity.cslFragment.getBottomArrow().setImageResource(R.drawable.csl_bottom_off);
        activity.cslFragment.setTesting(false);
        // Message 3 goes to the fragment's own handler with zero delay, so it runs after this
        // callback returns.
        Message message = new Message();
        message.what = 3;
        activity.cslFragment.getHandler().sendMessageDelayed(message, 0);
        activity.setControlsEnabled(false);
        activity.cslRunning = false;
        // Sent last, after cslRunning is cleared, so whatever handles this code sees the test
        // already stopped.
        activity.uiHandler.sendEmptyMessage(what);
    }
}
