package com.talvefen.shendeng.morelight.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talvefen.sdk.core.account.observer.AccountObservable;
import com.talvefen.shendeng.morelight.AppConfig;
import com.talvefen.shendeng.morelight.AppTestBase;
import com.talvefen.shendeng.morelight.settings.SwitchSettings;
import com.talvefen.shendeng.morelight.ui.activity.SplashActivity;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/** Typing, pressing and the start of the app, for the account screens' tests. */
abstract class AccountTestBase extends AppTestBase {

    static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    /** Presses a control and lets the cloud answer. */
    static void press(Activity screen, int control) {
        screen.findViewById(control).performClick();
        idle(100);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    void assertToast(int message) {
        assertEquals(app.getString(message), toast());
    }

    /** The verify code of the last SMS the cloud sent. */
    static String smsCode() {
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("SMS");
        String text = sms.get(sms.size() - 1).msg;
        return text.substring(text.length() - 6);
    }

    /** A code other than the one sent last. */
    static String wrongCode() {
        return smsCode().equals("000000") ? "000001" : "000000";
    }

    /** Hands the result of a closed screen to the one that started it, as the system does. */
    static void returnResult(Activity caller, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** What the account observable tells its observers from now on. */
    List<Object> accountNews() {
        final List<Object> news = new ArrayList<Object>();
        AccountObservable.getInstance(app).addObserver(new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                news.add(data);
            }
        });
        return news;
    }

    /** Starts the app from its launcher, past the wizard, and returns the screen after the splash. */
    Activity startApp() {
        SwitchSettings.setWizardVersion(app, AppConfig.VERSION_CODE);
        Activity splash = open(SplashActivity.class, new Intent());
        idle(1500);
        return follow(splash);
    }
}
