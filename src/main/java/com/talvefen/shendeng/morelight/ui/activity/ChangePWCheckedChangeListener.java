/*
 * Relays every checked-state change of a compound button to the activity's onCheckedChanged,
 * passing both the button and its new state unchanged, so one activity method can serve several
 * buttons.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.widget.CompoundButton;

class ChangePWCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ChangePWActivity_ activity;

    ChangePWCheckedChangeListener(ChangePWActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.onCheckedChanged(button, isChecked);
    }
}
