/*
 * Runs a two-phase test of ten answers per phase against a connected Bluetooth device. A begin
 * click fills leftSequence and rightSequence with CmdCodes.nextMode values, writes a query command
 * and plays a three-frame countdown, after which CslHandler sends the first left pattern. Each
 * press on the four direction views goes through handleTouch to recordResponse, which stores the
 * answer and writes the next pattern. At the end of the left phase it moves on to the alert and
 * the right phase. At the end of the right phase it scores the run, opens CslResultActivity_ and
 * queues a reset. The testing flag, handler and sequences are shared with CslHandler and with the
 * dialog listeners and runnables in this package.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvefen.sdk.bluetooth.BluetoothClient;
import com.talvefen.sdk.util.AppLog;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.bluetooth.Cmd;
import com.talvefen.shendeng.morelight.bluetooth.CmdBuilder;
import com.talvefen.shendeng.morelight.bluetooth.CmdCodes;
import com.talvefen.shendeng.morelight.ui.activity.CslResultActivity_;
import com.talvefen.shendeng.morelight.ui.activity.HomeActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;

import java.util.Arrays;

@EFragment(R.layout.fragment_vision)
public class CslTestFragment extends BluetoothFragment {
    /**
     * Handler 消息
     */
    private static final int MSG_IDLE = 0;
    /**
     * The codes CslHandler acts on, plus code 4 (write the Cmd in obj), which has no constant
     * here.
     */
    static final int MSG_FIRST_VALUE = 1;
    static final int MSG_ALERT = 2;
    static final int MSG_RESET = 3;

    /**
     * TRIAL_COUNT sizes all four sequence and result arrays and both per-phase countdowns, and
     * sets the pass mark in evaluateResults at 0.6 x 10 = 6 correct per side.
     */
    public static final int TRIAL_COUNT = 10;
    public static final int PATTERN_COUNT = 12;

    @ViewById(R.id.iv_top)
    ImageView topImageView;
    @ViewById(R.id.begin_test)
    Button beginTestButton;
    @ViewById(R.id.iv_left)
    ImageView leftImageView;
    @ViewById(R.id.iv_right)
    ImageView rightImageView;
    @ViewById(R.id.iv_bottom)
    ImageView bottomImageView;
    @ViewById(R.id.top_arrow)
    ImageView topArrow;
    @ViewById(R.id.left_arrow)
    ImageView leftArrow;
    @ViewById(R.id.right_arrow)
    ImageView rightArrow;
    @ViewById(R.id.bottom_arrow)
    ImageView bottomArrow;
    @ViewById(R.id.iv_ready)
    ImageView readyImage;
    /**
     * The binder looks these up by layout_top, layout_bottom and layout_csl_background, and the
     * two below by layout_left and layout_right, not by their field names.
     */
    @ViewById
    LinearLayout topLayout, bottomLayout, backgroundLayout;
    @ViewById
    RelativeLayout leftLayout, rightLayout;


    /**
     * True from a begin click until the right phase ends or the test is stopped. recordResponse
     * ignores presses while it is false, and onPause and onDestroy send reset commands only while
     * it is true.
     */
    boolean testing = false;

    /**
     * Created with the fragment, so it uses the looper of the thread that constructs the fragment;
     * onDestroy clears its queue and sets it to null.
     */
    Handler handler = new CslHandler(this);

    /**
     * When true, presses fill the left arrays, otherwise the right ones. It is reset to true
     * when a test begins and after the right phase completes.
     */
    private boolean leftPhaseActive = true;
    /**
     * Each counts down from TRIAL_COUNT; TRIAL_COUNT minus the count is the index of the next
     * result slot and of the next pattern to send.
     */
    private int remainingLeft = TRIAL_COUNT;
    private int remainingRight = TRIAL_COUNT;

    /**
     * Filled with CmdCodes.nextMode values on each begin click, and read directly by CslHandler
     * and SendRightCommandListener for the first pattern of each phase.
     */
    int[] leftSequence = new int[TRIAL_COUNT];
    int[] rightSequence = new int[TRIAL_COUNT];

    /**
     * Hold the code of each press in order; evaluateResults compares them index by index against
     * the sequences.
     */
    private int[] leftResults = new int[TRIAL_COUNT];
    private int[] rightResults = new int[TRIAL_COUNT];

    /**
     * Zeroed on a begin click and incremented only by evaluateResults; the totals are handed to
     * CslResultActivity_.
     */
    public int leftCorrect = 0;
    public int rightCorrect = 0;

    /**
     * Set in initServices from the hosting activity; every write in this class goes through it,
     * addressed to bluetoothDevice.
     */
    public BluetoothClient bluetoothConnection;

    @Override
    public void initServices() {
        super.initServices();
        if (!testing) {
            setButtonsEnabled(false);
        }
        // The cast requires the hosting activity to be a HomeActivity; any other host throws
        // ClassCastException here.
        bluetoothConnection = ((HomeActivity) getActivity()).getBluetoothClient();
    }

    @Touch({
            R.id.layout_top, R.id.iv_top,
            R.id.layout_left, R.id.iv_left,
            R.id.layout_right, R.id.iv_right,
            R.id.layout_bottom, R.id.iv_bottom})
    public void handleTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN records an answer and shows the pressed arrow and background, ACTION_UP
        // restores the normal images, and other actions change nothing. Each direction sends a
        // fixed code (bottom 0, top 1, left 2, right 3), and a press counts as correct only when
        // its code equals the pattern value at that index.
        switch (view.getId()) {
            case R.id.layout_top: case R.id.iv_top:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    topArrow.setImageResource(R.drawable.csl_top_n);
                    backgroundLayout.setBackgroundResource(R.drawable.csl_background_n);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    topArrow.setImageResource(R.drawable.csl_top_p);
                    backgroundLayout.setBackgroundResource(R.drawable.csl_background_top);
                    recordResponse(1);
                }
                break;
            case R.id.layout_left: case R.id.iv_left:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    leftArrow.setImageResource(R.drawable.csl_left_on);
                    backgroundLayout.setBackgroundResource(R.drawable.csl_background_n);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    leftArrow.setImageResource(R.drawable.csl_left_p);
                    backgroundLayout.setBackgroundResource(R.drawable.csl_background_left);
                    recordResponse(2);
                }
                break;
            case R.id.layout_right: case R.id.iv_right:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    rightArrow.setImageResource(R.drawable.csl_right_on);
                    backgroundLayout.setBackgroundResource(R.drawable.csl_background_n);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    rightArrow.setImageResource(R.drawable.csl_right_p);
                    backgroundLayout.setBackgroundResource(R.drawable.csl_background_right);
                    recordResponse(3);
                }
                break;
            case R.id.layout_bottom: case R.id.iv_bottom:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    bottomArrow.setImageResource(R.drawable.csl_bottom_on);
                    backgroundLayout.setBackgroundResource(R.drawable.csl_background_n);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    bottomArrow.setImageResource(R.drawable.csl_bottom_p);
                    backgroundLayout.setBackgroundResource(R.drawable.csl_background_bottom);
                    recordResponse(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toggles all eight response views together. Android calls a view's touch listener only while
     * the view is enabled, so disabling them keeps handleTouch from getting presses between
     * phases.
     */
    public void setButtonsEnabled(boolean enabled) {
        topImageView.setEnabled(enabled);
        leftImageView.setEnabled(enabled);
        rightImageView.setEnabled(enabled);
        bottomImageView.setEnabled(enabled);
        topLayout.setEnabled(enabled);
        leftLayout.setEnabled(enabled);
        rightLayout.setEnabled(enabled);
        bottomLayout.setEnabled(enabled);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While testing, posts MSG_RESET with no delay, so CslHandler drops a queued first pattern
        // and writes the reset and time commands; testing itself is not cleared here.
        if (testing) {
            Message msg = new Message();
            msg.what = MSG_RESET;
            handler.sendMessageDelayed(msg, 0);
        }
    }

    @Override
    public void onDestroy() {

        // The reset is written directly because the handler is cleared below and could not deliver
        // a queued MSG_RESET.
        if (testing) {
            try {
                Cmd cmd = CmdCodes.buildResetCmd();
                bluetoothConnection.write(bluetoothDevice, cmd.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (handler != null) {
            // Drops every queued message and runnable, including a pending MSG_FIRST_VALUE,
            // MSG_RESET or AnimationEndRunnable, so none of them runs after this point.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        super.onDestroy();
    }

    @Click({R.id.begin_test, R.id.iv_top, R.id.iv_left, R.id.iv_right, R.id.iv_bottom})
    public void onBeginClick(View v) {
        // Clicks on the arrow images are also listed in @Click, but they fall to default and do
        // nothing here; their answers come through handleTouch.
        switch (v.getId()) {
            case R.id.begin_test:
                // When idle a click starts a new run, and all counters and the phase flag are
                // reset first; while testing it asks for confirmation, and StopTestClickListener
                // carries out the stop.
                if (!testing) {
                    remainingLeft = TRIAL_COUNT;
                    remainingRight = TRIAL_COUNT;
                    leftCorrect = 0;
                    rightCorrect = 0;
                    leftPhaseActive = true;
                    for (int i = 0; i < leftSequence.length; i++) {
                        leftSequence[i] = CmdCodes.nextMode();
                    }

                    for (int i = 0; i < rightSequence.length; i++) {
                        rightSequence[i] = CmdCodes.nextMode();
                    }

                    AppLog.log("<-----------------------mLeftTest=" + Arrays.toString(leftSequence) + ",mRightTest=" + Arrays.toString(rightSequence));

                    beginTestButton.setText(R.string.button_testing);
                    beginTestButton.setBackgroundResource(R.drawable.btn_csl_cancel);
                    testing = true;
                    try {
                        // The query command is written before the countdown starts; a failed build
                        // or write is only printed, and the countdown goes ahead anyway.
                        Cmd cmd = CmdCodes.buildQueryCmd();
                        bluetoothConnection.write(bluetoothDevice, cmd.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startCountdown();
                    topArrow.setImageResource(R.drawable.csl_top_n);
                    leftArrow.setImageResource(R.drawable.csl_left_on);
                    rightArrow.setImageResource(R.drawable.csl_right_on);
                    bottomArrow.setImageResource(R.drawable.csl_bottom_on);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.csl_dialog_stop_test)
                            .setPositiveButton(R.string.csl_dialog_ok_botton, new StopTestClickListener(this))
                            .setNegativeButton(R.string.csl_dialog_cancel_botton, null)
                            .show();

                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores one answer for the active phase and drives the next step. For example, with
     * remainingLeft at 10 the answer goes to leftResults[0], the count drops to 9 and
     * leftSequence[1] is written. The tenth answer goes to leftResults[9] and ends the phase
     * instead of sending a pattern. Answers arriving while testing is false, or after a phase
     * count has reached zero, are dropped.
     */
    private void recordResponse(int response) {
        if (testing) {
            if (leftPhaseActive) {
                if (remainingLeft > 0) {
                    leftResults[leftResults.length - remainingLeft] = response;
                    --remainingLeft;
                    // At the end of the left phase this writes the sync command, switches to the
                    // right phase and disables the views. The alert follows 500 ms later, and
                    // CslHandler re-enables the views when it shows it.
                    if (remainingLeft == 0) {
                        backgroundLayout.setBackgroundResource(R.drawable.csl_background_n);
                        try {
                            Cmd cmd = CmdCodes.buildSyncCmd();
                            bluetoothConnection.write(bluetoothDevice, cmd.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        leftPhaseActive = false;
                        setButtonsEnabled(false);

                        Message msg = new Message();
                        msg.what = MSG_ALERT;
                        handler.sendMessageDelayed(msg, 500);
                    } else {
                        try {
                            // The index is read after the decrement, so it points at the pattern
                            // for the next press, not the one just answered.
                            Cmd cmd = CmdBuilder.buildPairCmd(3, leftSequence[leftResults.length - remainingLeft]);
                            AppLog.log("left<==================Api.setCsl=" + leftSequence[leftResults.length - remainingLeft]);
                            bluetoothConnection.write(bluetoothDevice, cmd.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                if (remainingRight > 0) {
                    rightResults[rightResults.length - remainingRight] = response;
                    --remainingRight;
                    if (remainingRight == 0) {
                        backgroundLayout.setBackgroundResource(R.drawable.csl_background_n);
                        // The run is scored before the reset: a pass writes the stop command and a
                        // fail writes the start command.
                        if (evaluateResults()) {
                            try {
                                Cmd cmd = CmdCodes.buildStopCmd();
                                bluetoothConnection.write(bluetoothDevice, cmd.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                Cmd cmd = CmdCodes.buildStartCmd();
                                bluetoothConnection.write(bluetoothDevice, cmd.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // MSG_RESET follows 2000 ms after the stop or start command. Testing, the
                        // phase flag, the arrows, the begin button and both counts are restored at
                        // once, and the result screen receives the two correct counts.
                        Message msg = new Message();
                        msg.what = MSG_RESET;
                        handler.sendMessageDelayed(msg, 2000);
                        testing = false;
                        leftPhaseActive = true;
                        setButtonsEnabled(false);
                        topArrow.setImageResource(R.drawable.csl_top_n);
                        leftArrow.setImageResource(R.drawable.csl_left_on);
                        rightArrow.setImageResource(R.drawable.csl_right_on);
                        bottomArrow.setImageResource(R.drawable.csl_bottom_on);
                        CslResultActivity_.intentFor(getActivity())
                                .withLeftCorrectNum(leftCorrect).withRightCorrectNum(rightCorrect).withDevice(bluetoothDevice)
                                .start();

                        beginTestButton.setText(R.string.button_begin_test);
                        beginTestButton.setBackgroundResource(R.color.csl_button);
                        remainingLeft = TRIAL_COUNT;
                        remainingRight = TRIAL_COUNT;
                    } else {
                        try {
                            Cmd cmd = CmdBuilder.buildPairCmd(
                                    3,
                                    rightSequence[rightResults.length - remainingRight]);
                            AppLog.log("right<==================Api.setCsl=" + rightSequence[rightResults.length - remainingRight]);
                            bluetoothConnection.write(bluetoothDevice, cmd.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private void startCountdown() {

        // Repeats the begin-button and testing changes that onBeginClick already made, then plays
        // the three ready frames with ReadyCompleteRunnable as the completion.
        beginTestButton.setText(R.string.button_testing);
        beginTestButton.setBackgroundResource(R.drawable.btn_csl_cancel);
        testing = true;
        playReadyAnimation(new int[]{
                        R.drawable.csl_ready3,
                        R.drawable.csl_ready2,
                        R.drawable.csl_ready1},
                new ReadyCompleteRunnable(this));
    }

    /**
     * 播放准备动画
     */
    private void playReadyAnimation(int[] images, Runnable completion) {
        readyImage.setVisibility(View.VISIBLE);
        AnimationDrawable animDrawable = new AnimationDrawable();
        for (int i : images) {
            // Each frame stays 1000 ms, so three frames last 3000 ms; setOneShot makes the
            // animation stop on its last frame instead of looping.
            animDrawable.addFrame(getResources().getDrawable(i), 1000);
        }
        animDrawable.setOneShot(true);
        readyImage.setImageDrawable(animDrawable);
        animDrawable.start();

        // Posted (images.length + 1) x 1000 ms out, which is 4000 ms for three frames, one second
        // after the 3000 ms animation ends.
        handler.postDelayed(new AnimationEndRunnable(this, animDrawable, completion),
                (images.length + 1) * 1000);

        Message msg = new Message();
        msg.what = MSG_FIRST_VALUE;
        // The first pattern is queued at 5000 ms whatever the frame count, which is one second
        // after the end runnable for three frames. A MSG_RESET or onDestroy removes it if it is
        // still pending.
        handler.sendMessageDelayed(msg, 5000);
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its OK button, which runs
     * SendRightCommandListener.
     */
    public void showAlert(Context ctx, String title, String message, Runnable ok) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.csl_dialog_ok_botton, new SendRightCommandListener(this))
                .setCancelable(false)
                .show();
    }

    /**
     * Adds to leftCorrect and rightCorrect the number of positions where the result equals the
     * pattern, walking both sides by the length of leftResults. For example, 7 left matches and 5
     * right matches give 7 >= 6.0 but 5 < 6.0, so the result is false.
     */
    public boolean evaluateResults() {
        AppLog.log("====>mLeftResult=" + Arrays.toString(leftResults) + "==>mLeftTest=" + Arrays.toString(leftSequence));
        AppLog.log("====>mRightResult=" + Arrays.toString(rightResults) + "==>mRightTest=" + Arrays.toString(rightSequence));
        for (int i = 0; i < leftResults.length; i++) {
            if (leftResults[i] == leftSequence[i]) {
                leftCorrect++;
            }

            if (rightResults[i] == rightSequence[i]) {
                rightCorrect++;
            }
        }

        // The int counts are compared as doubles against 0.6 x 10 = 6.0, so exactly 6 on each side
        // passes.
        return leftCorrect >= 0.6 * TRIAL_COUNT && rightCorrect >= 0.6 * TRIAL_COUNT;
    }

    public boolean isTesting() {
        return testing;
    }

    public void setTesting(boolean testing) {
        this.testing = testing;
    }

    public Button getBeginTestButton() {
        return beginTestButton;
    }

    public ImageView getTopArrow() {
        return topArrow;
    }

    public ImageView getLeftArrow() {
        return leftArrow;
    }

    public ImageView getRightArrow() {
        return rightArrow;
    }

    public ImageView getBottomArrow() {
        return bottomArrow;
    }

    /**
     * Returns null once onDestroy has run.
     */
    public Handler getHandler() {
        return handler;
    }

    public LinearLayout getTopLayout() {
        return topLayout;
    }

    public LinearLayout getBottomLayout() {
        return bottomLayout;
    }

    public LinearLayout getBackgroundLayout() {
        return backgroundLayout;
    }

    public RelativeLayout getLeftLayout() {
        return leftLayout;
    }

    public RelativeLayout getRightLayout() {
        return rightLayout;
    }
}
