/*
 * Shows a countdown on a button: start disables it, each tick writes the remaining whole seconds,
 * and the finish re-enables it, puts back the saved text and calls the listener if one is set.
 */
package com.talvefen.shendeng.morelight.settings;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Disables a button for a number of seconds while it shows the seconds left, then restores its
 * text and tells the listener.
 */
public class CountdownTimer {
    private final Button button;
    private final String text;
    private final CountDownTimer timer;
    private CountdownListener listener;

    public CountdownTimer(Button button, String text, int seconds, int stepSeconds) {
        this.button = button;
        this.text = text;
        // Both lengths are multiplied as longs, so large second counts cannot overflow an int.
        this.timer = new CountDownTimer(seconds * 1000L, stepSeconds * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 4001 ms left shows "5s", and exactly 4000 ms shows
                // "4s".
                CountdownTimer.this.button.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                CountdownTimer.this.button.setEnabled(true);
                CountdownTimer.this.button.setText(CountdownTimer.this.text);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void start() {
        button.setEnabled(false);
        timer.start();
    }

    public interface CountdownListener {
        void onFinish();
    }
}
