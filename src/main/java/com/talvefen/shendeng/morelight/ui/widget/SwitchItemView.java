package com.talvefen.shendeng.morelight.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * An on/off switch of a settings row; it tells its listener each time the user turns it.
 */
public class SwitchItemView extends Switch implements CompoundButton.OnCheckedChangeListener {

    private OnSwitchCheckedListener listener;

    public SwitchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener(this);
    }

    public void setOnSwitchCheckedListener(OnSwitchCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the listener, so a closed screen is no longer called.
     */
    public void release() {
        listener = null;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            listener.onSwitchChecked(this, isChecked);
        }
    }

    public interface OnSwitchCheckedListener {
        void onSwitchChecked(SwitchItemView switchItemView, boolean isChecked);
    }
}
