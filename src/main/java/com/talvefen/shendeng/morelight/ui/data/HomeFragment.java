/*
 * Drives the lamp's home screen: toggles for power, smart mode, brightness and sensitivity, plus
 * an image reflecting the user's sitting posture. Clicks and seek bar moves become Cmd objects
 * queued on the HomeHandler as message 1, after removing any message 1 still waiting, so a newer
 * command replaces one not yet written. Status reports with option code 0x21 in
 * onCharacteristicChanged update the static lightNum, sensitivity and powerOn values, the toggles
 * and the image, and reschedule message 0 one second later, so the time command repeats while
 * reports keep arriving. The trackingTouch and snapToLevels flags keep the dialog's seek bar and
 * those reports from fighting.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvefen.sdk.util.AppLog;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.bean.AllStatus;
import com.talvefen.shendeng.morelight.bluetooth.Cmd;
import com.talvefen.shendeng.morelight.bluetooth.CmdBuilder;
import com.talvefen.shendeng.morelight.bluetooth.Parser;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_home)
public class HomeFragment extends BluetoothFragment {

    @ViewById(R.id.iv_sit)
    ImageView sitImage;
    /**
     * Static, so the last reported power state is shared by all instances and outlives any one
     * fragment; it gates the brightness dialog and brightness commands.
     */
    public static boolean powerOn = false;
    @ViewById(R.id.iv_power)
    CheckedTextView powerToggle;
    @ViewById(R.id.iv_brightness)
    CheckedTextView brightnessToggle;
    @ViewById(R.id.iv_dev_light)
    CheckedTextView devLightToggle;
    @ViewById(R.id.iv_dev_sensitivity)
    CheckedTextView sensitivityToggle;
    /**
     * Last reported brightness and sensitivity level, used as the starting positions when a dialog
     * opens.
     */
    public static int lightNum, sensitivity;
    /**
     * Bar of the most recently shown dialog; status reports keep setting it even after that dialog
     * is dismissed.
     */
    private SeekBar seekBar;

    // true while the open dialog snaps the bar to the five sensitivity levels
    boolean snapToLevels = false;
    // true while the user drags the bar; reset by message 2 after a delay
    boolean trackingTouch = false;
    /**
     * Created together with this fragment; onDestroy empties its queue and sets it to null.
     */
    public Handler handler = new HomeHandler(this);


    @Click({R.id.iv_power, R.id.iv_brightness, R.id.iv_dev_sensitivity, R.id.iv_dev_light})
    void onControlClick(View v) {
        switch (v.getId()) {
            case R.id.iv_power:
                AppLog.debug("---------->" + powerToggle.isChecked());
                // The command asks for the opposite of what the toggle shows; the toggle is left
                // as it is here and changes only when a 0x21 report sets it.
                Cmd flag1Cmd = CmdBuilder.buildPowerCmd(!powerToggle.isChecked());
                // Removing a pending message 1 means a quick second tap replaces, rather than
                // follows, a command not yet written.
                handler.removeMessages(1);
                handler.sendMessage(handler.obtainMessage(1, flag1Cmd));
                powerToggle.setChecked(powerToggle.isChecked());
                break;
            case R.id.iv_brightness:
                if (powerOn) {
                    // The bar runs 0..99 and starts at the last reported brightness.
                    showDialog(getResources().getString(R.string.dialog_lightness), 99, lightNum);
                } else {
                    showToast(R.string.toast_open_light);
                }
                break;
            case R.id.iv_dev_sensitivity:
                showDialog(getResources().getString(R.string.dialog_sensitivity), 99, sensitivity);
                break;
            case R.id.iv_dev_light:
                // Same pattern as power: smart mode is requested as the inverse of the toggle's
                // shown state.
                Cmd flag2Cmd = CmdBuilder.buildSmartModeCmd(!devLightToggle.isChecked());
                handler.removeMessages(1);
                handler.sendMessage(handler.obtainMessage(1, flag2Cmd));
                devLightToggle.setChecked(devLightToggle.isChecked());
                break;
            default:
                break;
        }
    }

    private void showDialog(final String type, int max, int num) {

        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_home, null);

        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_dia_conf = (TextView) view.findViewById(R.id.tv_dia_conf);
        TextView tv_dia_canl = (TextView) view.findViewById(R.id.tv_dia_canl);
        LinearLayout ll_kedu = (LinearLayout) view.findViewById(R.id.ll_kedu);

        // The dialog kind comes from comparing the given title with the string resources, so
        // callers must pass exactly one of those two strings.
        if (type.equals(getResources().getString(R.string.dialog_lightness))) {
            ll_kedu.setVisibility(View.GONE);
            tv_title.setText(getResources().getString(R.string.dialog_lightness));
            iv_icon.setImageResource(R.drawable.icon_light);
        } else if (type.equals(getResources().getString(R.string.dialog_sensitivity))) {
            ll_kedu.setVisibility(View.VISIBLE);
            tv_title.setText(getResources().getString(R.string.dialog_sensitivity));
            iv_icon.setImageResource(R.drawable.icon_sen);
        }

        if (type.equals(getResources().getString(R.string.dialog_lightness))) {
            // Kept in a field so the bar listener and incoming status reports both see which kind
            // of dialog is open.
            snapToLevels = false;
        } else {
            snapToLevels = true;
            // map sensitivity level 1..5 to a bar position
            if (num == 1) {
                num = 1;
            } else if (num == 2) {
                num = 25;
            } else if (num == 3) {
                num = 50;
            } else if (num == 4) {
                num = 75;
            } else if (num == 5) {
                num = 99;
            }
        }

        seekBar = (SeekBar) view.findViewById(R.id.sb_bar);
        seekBar.setMax(max);
        // For sensitivity, level 3 arrives here as position 50; a value outside 1..5 is used
        // unchanged as the position.
        seekBar.setProgress(num);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Commands are sent only during a drag and the five seconds after it;
                // status-driven setProgress calls happen only while trackingTouch is false, so
                // they never send anything.
                if (trackingTouch) {
                    if (type.equals(getResources().getString(R.string.dialog_lightness)) && powerOn) {
                        // A position of 0 sends nothing, so this bar never requests zero
                        // brightness.
                        if (progress == 0) {
                        } else {
                            try {
                                Cmd value3Cmd = CmdBuilder.buildBrightnessCmd(progress);
                                handler.removeMessages(1);
                                handler.sendMessage(handler.obtainMessage(1, value3Cmd));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (type.equals(getResources().getString(R.string.dialog_sensitivity))) {
                        // map the bar position to sensitivity level 1..5
                        int sent = 1;
                        if (progress >= 0 && progress < 12) {
                            sent = 1;
                        } else if (12 <= progress && progress < 37) {
                            sent = 2;
                        } else if (37 <= progress && progress < 62) {
                            sent = 3;
                        } else if (62 <= progress && progress < 87) {
                            sent = 4;
                        } else if (87 <= progress && progress <= 100) {
                            sent = 5;
                        }


                        // Each change sends a command, including the snap made in
                        // onStopTrackingTouch while trackingTouch is still true; e.g. releasing at
                        // 30 sends level 2, then the snap to 25 sends level 2 again.
                        Cmd cmd = null;
                        try {
                            cmd = CmdBuilder.buildSensitivityCmd(sent);
                            handler.removeMessages(1);
                            handler.sendMessage(handler.obtainMessage(1, cmd));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels the end-of-tracking message from an earlier drag so it cannot clear
                // trackingTouch in the middle of this one.
                handler.removeMessages(2);
                trackingTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snapping moves the bar to the position of its band's level; e.g. releasing at 40
                // (band 37..61) moves it to 50.
                if (snapToLevels) {
                    int progress;
                    progress = seekBar.getProgress();
                    if (progress >= 0 && progress < 12) {
                        seekBar.setProgress(1);
                    } else if (12 <= progress && progress < 37) {
                        seekBar.setProgress(25);
                    } else if (37 <= progress && progress < 62) {
                        seekBar.setProgress(50);
                    } else if (62 <= progress && progress < 87) {
                        seekBar.setProgress(75);
                    } else if (87 <= progress && progress < 100) {
                        seekBar.setProgress(99);
                    }
                }
                handler.removeMessages(2);
                Message message = new Message();
                message.what = 2;
                // trackingTouch stays true for five seconds after release, so status reports
                // within that window leave the bar where the user put it.
                handler.sendMessageDelayed(message, 5000);
            }
        });

        tv_dia_conf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons only close the dialog; values were already sent while dragging.
                dialog.dismiss();
            }
        });
        tv_dia_canl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The custom view is set after show because AlertDialog installs its own content when
        // first shown, which would replace a view set earlier.
        dialog.show();
        dialog.setContentView(view);
    }


    @Override
    public void initServices() {
        super.initServices();
        // Message 0 with no delay starts the loop: HomeHandler turns it into a time command, and
        // each 0x21 report schedules the next one.
        handler.sendEmptyMessageDelayed(0, 0);

    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        if (handler != null) {
            // Emptying the queue stops the time-command loop and any pending writes or delayed
            // messages once the fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCharacteristicChanged(BluetoothDevice device, int action, BluetoothGattCharacteristic characteristic, byte[] mScanRecord) {
        // Only action 3 from the device this fragment is bound to is handled; a parse failure
        // leaves cmd null and the report is dropped.
        if (action == 3) {
            AppLog.log("=======FragmentHome --onReceive");
            if (bluetoothDevice.getAddress().equals(device.getAddress())) {
                Cmd cmd = null;
                try {
                    cmd = Cmd.parse(mScanRecord);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cmd != null) {
                    switch (cmd.optionCode) {
                        case 0x21:
                            try {
                                AllStatus status = Parser.getAllStatus(cmd);
                                AppLog.log("<--------" + status.toString());
                                lightNum = status.getLightNum();
                                // The bar follows reported brightness only while a brightness
                                // dialog is the latest one and no drag is in progress or within
                                // its five-second tail.
                                if (seekBar != null && !snapToLevels && !trackingTouch) {
                                    seekBar.setProgress(lightNum);
                                }
                                sensitivity = status.getSenssetivity();
                                boolean power = status.isPower();
                                powerOn = power;
                                boolean smart = status.isSmart();
                                boolean people = status.isPeople();
                                boolean isSitRight = status.isSitRight();

                                devLightToggle.setChecked(smart);
                                powerToggle.setChecked(power);

                                // Posture images apply only when someone is present and smart mode
                                // is on; otherwise the image shows just whether the light is on.
                                if (people && smart) {
                                    if (power) {
                                        sitImage.setImageResource(isSitRight ? R.drawable.sit_light_on : R.drawable.sit_light_on_posture_error);
                                    } else {
                                        sitImage.setImageResource(isSitRight ? R.drawable.sit_normal : R.drawable.sit_posture_error);
                                    }
                                } else {
                                    sitImage.setImageResource(power ? R.drawable.sit_noman_lighton : R.drawable.sit_noman_nolight);
                                }


                                // Replacing any pending message 0 keeps a single loop: each report
                                // pushes the next time command one second out, and when reports
                                // stop, no further message 0 is scheduled.
                                handler.removeMessages(0);
                                handler.sendEmptyMessageDelayed(0, 1000);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
