package com.talvefen.shendeng.morelight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvefen.sdk.api.v2.agent.UserAgent;
import com.talvefen.sdk.api.v2.agent.UserObserver;
import com.talvefen.sdk.api.v2.network.CloudStandIn;
import com.talvefen.sdk.bluetooth.LampStandIn;
import com.talvefen.sdk.core.account.observer.AccountObservable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared set-up for the app's tests: a fresh cloud and lamp stand-in, Bluetooth on with the lamps in
 * range named as their radios report them, and small helpers to follow the app from screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void resetWorld() {
        app = RuntimeEnvironment.getApplication();
        CloudStandIn.reset();
        LampStandIn.reset();
        AccountObservable.getInstance(app).deleteObservers();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        nameLamps();
    }

    /** Gives each lamp in range its advertised name on the platform's device object. */
    protected static void nameLamps() {
        for (LampStandIn lamp : LampStandIn.inRange()) {
            shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(lamp.address)).setName(lamp.name);
        }
    }

    /** Creates an email account at the cloud and signs it in, as the SDK does on a login. */
    protected String signIn(String email, String password) {
        String id = CloudStandIn.addAccount(email, null, password, true);
        new UserAgent(app).login(email, password, new UserObserver() {
            @Override
            public void getListener(boolean success, int status, String uid, String msg) {
            }
        });
        idle(100);
        return id;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            return (T) open((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a user sees on the screen, top to bottom. */
    public static List<String> visibleTexts(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
