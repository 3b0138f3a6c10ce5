/*
 * Exercises the login screen end to end: picking an area code from the country list and logging in
 * by phone, and logging in by email with the form refilled next time. It also checks the toast
 * each failed check gives, the password visibility box and the two-press back exit. A successful
 * login shows as the login screen finishing, MainActivity2_ being started and the account and area
 * code being saved through PrefsUtil. After that, startApp() lands on MainActivity2_ instead of
 * LoginActivity_.
 */
package com.talvefen.shendeng.morelight.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.talvefen.sdk.api.v2.network.CloudStandIn;
import com.talvefen.sdk.bean.Account;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.util.PrefsUtil;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.ui.activity.LoginActivity_;
import com.talvefen.shendeng.morelight.ui.activity.MainActivity2_;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class LoginTest extends AccountTestBase {

    @Test
    public void phoneLoginWithPickedCountryOpensTheGridAndTheNextStart() {
        // addAccount returns the new account's id, which the saved account must carry after login.
        String id = CloudStandIn.addAccount("91234567", "+852", "secret1", true);
        // This is taken before logging in, and after the login it must hold exactly one null
        // entry.
        List<Object> news = accountNews();
        Activity login = startApp();
        assertTrue(login instanceof LoginActivity_);
        login.findViewById(R.id.areaCodeTV).performClick();
        Activity countries = follow(login);
        // The country list is the first child of the content view. Item 1 gives Hong Kong, so
        // reordering that list breaks the text check below.
        ListView list = (ListView) ((ViewGroup) countries.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(list).performItemClick(1);
        // This hands the country screen's result back to login, which then shows the country name
        // in areaCodeTV.
        returnResult(login, countries);
        assertEquals("Hong Kong", text(login, R.id.areaCodeTV));

        type(login, R.id.usernameEdit, "91234567");
        type(login, R.id.pwEdit, "secret1");
        press(login, R.id.btn_login_phone_or_email);
        Account saved = PrefsUtil.getAccount(app);
        assertEquals("91234567", saved.getUserName());
        assertEquals(id, saved.getId());
        // The saved token must equal the one Configuration holds after login.
        assertEquals(Configuration.getToken(), saved.getToken());
        assertEquals("+852", PrefsUtil.getSavedAreaCode(app));
        assertEquals(Collections.singletonList(null), news);
        assertTrue(login.isFinishing());
        assertTrue(follow(login) instanceof MainActivity2_);
        // After success login only finishes and must not queue a second copy of itself.
        assertNull("Login doesn't reopen itself", shadowOf(login).getNextStartedActivity());

        // With the account saved, a fresh start skips login and opens MainActivity2_.
        assertTrue(startApp() instanceof MainActivity2_);
    }

    @Test
    public void emailLoginOpensTheGridAndIsPrefilledNextTime() {
        CloudStandIn.addAccount("kid@example.com", null, "secret1", true);
        Activity login = open(LoginActivity_.class, new Intent());
        type(login, R.id.usernameEdit, "kid@example.com");
        // An email address hides the area code, and switching back to a number shows it again.
        assertEquals(View.GONE, login.findViewById(R.id.areaCodeTV).getVisibility());
        type(login, R.id.usernameEdit, "13800138000");
        assertEquals("a phone number shows its area code again", View.VISIBLE, login.findViewById(R.id.areaCodeTV).getVisibility());
        type(login, R.id.usernameEdit, "kid@example.com");
        type(login, R.id.pwEdit, "secret1");
        press(login, R.id.btn_login_phone_or_email);
        assertTrue(follow(login) instanceof MainActivity2_);
        assertEquals("kid@example.com", PrefsUtil.getAccount(app).getUserName());

        // A new login screen refills both name and password from the saved account and keeps the
        // area code hidden for an email.
        Activity again = open(LoginActivity_.class, new Intent());
        assertEquals("kid@example.com", text(again, R.id.usernameEdit));
        assertEquals("secret1", text(again, R.id.pwEdit));
        assertEquals(View.GONE, again.findViewById(R.id.areaCodeTV).getVisibility());
    }

    @Test
    public void eachCheckGivesItsToast() {
        CloudStandIn.addAccount("13800138000", "+86", "secret1", true);
        CloudStandIn.addAccount("new@example.com", null, "secret1", false);
        Activity login = open(LoginActivity_.class, new Intent());
        // An empty name is reported before an empty password, and both are reported before the
        // number format.
        press(login, R.id.btn_login_phone_or_email);
        assertToast(R.string.username_null);
        type(login, R.id.usernameEdit, "13800138000");
        press(login, R.id.btn_login_phone_or_email);
        assertToast(R.string.password_null);
        type(login, R.id.pwEdit, "secret1");
        // This has ten digits starting with 2, so the format check rejects it before any lookup.
        type(login, R.id.usernameEdit, "2380013800");
        press(login, R.id.btn_login_phone_or_email);
        assertToast(R.string.mobile_number_not_correct);
        // This number is well formed but was never added, so the lookup reports it missing.
        type(login, R.id.usernameEdit, "13900139000");
        press(login, R.id.btn_login_phone_or_email);
        assertToast(R.string.user_does_not_exist);
        type(login, R.id.usernameEdit, "13800138000");
        type(login, R.id.pwEdit, "secret2");
        press(login, R.id.btn_login_phone_or_email);
        assertToast(R.string.username_or_password_error);
        type(login, R.id.usernameEdit, "new@example.com");
        type(login, R.id.pwEdit, "secret1");
        press(login, R.id.btn_login_phone_or_email);
        assertToast(R.string.email_has_not_active);
        // With no active network, the same press gives network_error instead of the activation
        // toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        press(login, R.id.btn_login_phone_or_email);
        assertToast(R.string.network_error);
        assertFalse(login.isFinishing());
        // None of the failures finished login or started another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void passwordToggleAndDoubleBackExit() {
        Activity login = open(LoginActivity_.class, new Intent());
        EditText password = (EditText) login.findViewById(R.id.pwEdit);
        CheckBox show = (CheckBox) login.findViewById(R.id.pwCheckbox);
        // The box swaps the transformation method: checked shows plain text, and unchecked masks
        // it again.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        show.setChecked(true);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        show.setChecked(false);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // The same key event is sent twice without advancing time. The first only shows
        // twice_click_to_exit, and the second finishes login.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertToast(R.string.twice_click_to_exit);
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(login.isFinishing());
    }
}
