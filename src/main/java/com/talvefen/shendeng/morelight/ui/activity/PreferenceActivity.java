/*
 * Settings screen with music and vibration switches. After the views are bound it shows each
 * switch's stored state, then saves every later toggle through SwitchSettings, matching the switch
 * by its view id.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.settings.SwitchSettings;
import com.talvefen.shendeng.morelight.ui.widget.SwitchItemView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_preference)
public class PreferenceActivity extends BaseActivity implements SwitchItemView.OnSwitchCheckedListener {

    @ViewById
    SwitchItemView musicSwitch;
    @ViewById
    SwitchItemView vibrationSwitch;

    @AfterViews
    void bindSettings() {
        showTitle(R.string.user_setting_more);
        musicSwitch.setChecked(SwitchSettings.isMusicEnabled(this));
        vibrationSwitch.setChecked(SwitchSettings.isVibrationEnabled(this));
        // Listeners are registered after the initial setChecked calls, so restoring the stored
        // state cannot reach onSwitchChecked through this activity.
        musicSwitch.setOnSwitchCheckedListener(this);
        vibrationSwitch.setOnSwitchCheckedListener(this);
        setTitle(R.string.user_setting_more);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        musicSwitch.release();
        vibrationSwitch.release();
    }

    @Override
    public void onSwitchChecked(SwitchItemView switchItemView, boolean isChecked) {
        // Any id other than the two switches is ignored, so a new switch needs its own case here.
        switch (switchItemView.getId()) {
            case R.id.switchMusic:
                SwitchSettings.setMusicEnabled(this, isChecked);
                break;
            case R.id.switchVibration:
                SwitchSettings.setVibrationEnabled(this, isChecked);
                break;
        }
    }
}
