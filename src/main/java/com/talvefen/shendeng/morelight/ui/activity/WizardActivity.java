package com.talvefen.shendeng.morelight.ui.activity;

import android.app.Activity;

import com.talvefen.sdk.data.user.session.UserSession;
import com.talvefen.shendeng.morelight.AppConfig;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.settings.SwitchSettings;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * The introduction shown on the first start of this version. Entering marks it as seen; coming
 * from the splash screen it then goes on to the device grid when signed in, else to Login.
 */
@EActivity(R.layout.activity_wizard)
public class WizardActivity extends Activity {

    @Extra
    boolean fromSplash;

    void onEnterClick() {
        SwitchSettings.setWizardVersion(this, AppConfig.VERSION_CODE);
        if (fromSplash) {
            if (UserSession.getInstance(this).isLoggedIn()) {
                MainActivity2_.intentBuilder(this).start();
            } else {
                LoginActivity_.intent(this).start();
            }
        }
        finish();
    }
}
