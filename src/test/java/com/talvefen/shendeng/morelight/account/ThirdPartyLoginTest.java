/*
 * Drives login through the loginWeibo control and the screen it leads to. That screen asks a
 * first-time user to bind a user name and password, and asks a returning user for the password
 * only. Results pass back to login through returnResult twice, after authorisation and after the
 * form is submitted. Login then finishes and starts MainActivity2_.
 */
package com.talvefen.shendeng.morelight.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talvefen.sdk.api.v2.network.CloudStandIn;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.util.PrefsUtil;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.ui.activity.LoginActivity_;
import com.talvefen.shendeng.morelight.ui.activity.MainActivity2_;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ThirdPartyLoginTest extends AccountTestBase {


    /** Presses Login's Weibo control and returns the 3P screen the authorisation leads to. */
    private static Activity weibo(Activity login) {
        press(login, R.id.loginWeibo);
        // The authorisation screen's result goes straight back, after which login has started the
        // 3P screen.
        returnResult(login, follow(login));
        return follow(login);
    }

    /**
     * Presses ok3p and hands that screen's result back so login can act on it.
     */
    private static void submit(Activity login, Activity screen) {
        press(screen, R.id.ok3p);
        returnResult(login, screen);
    }

    @Test
    public void firstWeiboLoginBindsAnAccountThenLogsIn() {
        Activity login = open(LoginActivity_.class, new Intent());
        Activity bind = weibo(login);
        // A first visit shows the register title.
        assertTrue(visibleTexts(bind).contains(app.getString(R.string.p3_register_title)));
        type(bind, R.id.userName3p, "wbkid@example.com");
        type(bind, R.id.passwd3p, "secret1");
        submit(login, bind);
        assertTrue(follow(login) instanceof MainActivity2_);
        assertTrue(login.isFinishing());
        assertEquals("wbkid@example.com", PrefsUtil.getAccount(app).getUserName());
        assertEquals(Configuration.getToken(), PrefsUtil.getAccount(app).getToken());

        Activity again = open(LoginActivity_.class, new Intent());
        Activity known = weibo(again);
        // The second visit shows the login title and hides the user name row, so only the password
        // is typed.
        assertTrue(visibleTexts(known).contains(app.getString(R.string.p3_login_title)));
        assertFalse("no user name row", known.findViewById(R.id.userName3p).isShown());
        type(known, R.id.passwd3p, "secret1");
        submit(again, known);
        assertTrue(follow(again) instanceof MainActivity2_);
    }

    @Test
    public void wrongPasswordToastsAndQqDoesNothing() {
        CloudStandIn.addAccount("kid@example.com", null, "secret1", true);
        Activity login = open(LoginActivity_.class, new Intent());
        Activity bind = weibo(login);
        type(bind, R.id.userName3p, "kid@example.com");
        type(bind, R.id.passwd3p, "secret2");
        // This is pressed without returnResult, since a wrong password keeps the screen open with
        // the server's literal message.
        press(bind, R.id.ok3p);
        assertEquals("密码错误", toast());
        assertFalse(bind.isFinishing());

        // This clears earlier toasts so the null check below covers only the loginQQ press.
        ShadowToast.reset();
        press(login, R.id.loginQQ);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(toast());
    }
}
