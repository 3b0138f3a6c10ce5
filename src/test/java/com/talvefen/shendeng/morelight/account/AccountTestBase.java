package com.talvefen.shendeng.morelight.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.AppConfig;
import com.talvefen.shendeng.morelight.AppTestBase;
import com.talvefen.shendeng.morelight.settings.SwitchSettings;
import com.talvefen.shendeng.morelight.ui.activity.SplashActivity;

import org.robolectric.shadows.ShadowToast;

/** Typing, pressing and the start of the app, for the account screens' tests. */
abstract class AccountTestBase extends AppTestBase {

    static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    /** Presses a control and lets the cloud answer. */
    static void press(Activity screen, int control) {
        screen.findViewById(control).performClick();
        idle(100);
    }

    void assertToast(int message) {
        assertEquals(app.getString(message), toast());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Hands the result of a closed screen to the one that started it, as the system does. */
    static void returnResult(Activity caller, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Starts the app from its launcher, past the wizard, and returns the screen after the splash. */
    Activity startApp() {
        SwitchSettings.setWizardVersion(app, AppConfig.VERSION_CODE);
        Activity splash = open(SplashActivity.class, new Intent());
        idle(1500);
        return follow(splash);
    }
}
