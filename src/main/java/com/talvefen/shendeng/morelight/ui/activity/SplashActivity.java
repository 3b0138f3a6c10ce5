/*
 * Shows the app version on a splash screen and posts SplashStartRunnable after 1500 ms.
 * navigateNext then picks the next screen and finishes the splash, so back does not return to it.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.talvefen.sdk.data.user.session.UserSession;
import com.talvefen.sdk.util.LocaleUtil;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.settings.SwitchSettings;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_app);

        TextView tv = (TextView) findViewById(R.id.versionName);
        tv.setText(LocaleUtil.getVersionName());

        new Handler().postDelayed(new SplashStartRunnable(this), 1500);
    }

    final void navigateNext() {
        // The wizard opens unless the language tag is vi-VN or the stored wizard version is 30 or
        // more; for example, tag en-US with version 29 opens it, and otherwise the login state
        // picks the main or login screen.
        if (!"vi-VN".equals(LocaleUtil.getLanguageTag())
                && SwitchSettings.getWizardVersion(this) < 30) {
            WizardActivity_.intent(this).withFromSplash(true).start();
        } else if (UserSession.getInstance(this).isLoggedIn()) {
            MainActivity2_.intentBuilder(this).start();
        }
        else {
            LoginActivity_.intent(this).start();
        }

        overridePendingTransition(R.anim.activity_push_right_in, R.anim.activity_push_left_out);
        finish();
    }
}
