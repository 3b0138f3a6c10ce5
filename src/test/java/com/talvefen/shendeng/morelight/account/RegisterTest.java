/*
 * Covers registration reached from login's btn_new_user, by phone with an SMS code and a 60-second
 * resend countdown, and by email. Each hands the new credentials back to login so that a single
 * press logs in. Two further tests walk each form's checks in order, ending with a server refusal
 * compared as literal text. Tests tagged zh-rCN drive the phone fields, and the untagged ones
 * drive the email fields.
 */
package com.talvefen.shendeng.morelight.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.talvefen.sdk.api.v2.network.CloudStandIn;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.ui.activity.LoginActivity_;
import com.talvefen.shendeng.morelight.ui.activity.MainActivity2_;
import com.talvefen.shendeng.morelight.ui.activity.RegisterChooseActivity_;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class RegisterTest extends AccountTestBase {

    @Test
    @Config(qualifiers = "zh-rCN")
    public void phoneRegistrationFillsLoginsFormAndLogsIn() {
        Activity login = open(LoginActivity_.class, new Intent());
        press(login, R.id.btn_new_user);
        Activity register = follow(login);
        // Under the zh-rCN locale the area code starts as +86.
        assertEquals("+86", text(register, R.id.areaCodeTV));
        type(register, R.id.mobileNumberEdit, "13700137000");
        press(register, R.id.btn_validate);
        assertToast(R.string.validate_has_been_sent);
        // Sending a code disables btn_validate and shows 60s. After idle(60000) the label returns
        // to get_validate and the button is enabled again.
        assertEquals("60s", text(register, R.id.btn_validate));
        assertFalse(register.findViewById(R.id.btn_validate).isEnabled());
        idle(60000);
        assertEquals(app.getString(R.string.get_validate), text(register, R.id.btn_validate));
        assertTrue(register.findViewById(R.id.btn_validate).isEnabled());
        // The code sent before the wait is still accepted afterwards.
        type(register, R.id.validateMessageEdit, smsCode());
        type(register, R.id.registerPWEdit, "secret1");
        type(register, R.id.registerConfirmPW, "secret1");
        press(register, R.id.btn_register);
        assertToast(R.string.register_has_been_successed);
        // Registering leaves no login_password key in sdk_prefs.
        assertFalse("no plain password is kept", app.getSharedPreferences("sdk_prefs", 0).contains("login_password"));
        // Returning the register screen's result to login fills its name and password fields.
        returnResult(login, register);

        assertEquals("13700137000", text(login, R.id.usernameEdit));
        assertEquals("secret1", text(login, R.id.pwEdit));
        press(login, R.id.btn_login_phone_or_email);
        assertTrue(follow(login) instanceof MainActivity2_);
    }

    @Test
    public void emailRegistrationFillsLoginsFormAndLogsIn() {
        Activity login = open(LoginActivity_.class, new Intent());
        press(login, R.id.btn_new_user);
        Activity register = follow(login);
        type(register, R.id.emailEdittext, "new@example.com");
        type(register, R.id.passwdEdittext, "secret1");
        type(register, R.id.confirmPasswdEdittext, "secret1");
        press(register, R.id.btn_register);
        // Email registration uses register_success, a different string from the phone form's
        // success toast.
        assertToast(R.string.register_success);
        returnResult(login, register);

        assertEquals("new@example.com", text(login, R.id.usernameEdit));
        // No password is typed here because the one returned from registration is already in the
        // field.
        press(login, R.id.btn_login_phone_or_email);
        assertTrue(follow(login) instanceof MainActivity2_);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void phoneFormChecks() {
        CloudStandIn.addAccount("13600136000", "+86", "secret1", true);
        Activity register = open(RegisterChooseActivity_.class, new Intent());
        press(register, R.id.btn_validate);
        assertToast(R.string.mobile_number_not_null);
        // This has ten digits, one short of the numbers accepted elsewhere.
        type(register, R.id.mobileNumberEdit, "1360013600");
        press(register, R.id.btn_validate);
        assertToast(R.string.mobile_number_not_correct);
        type(register, R.id.mobileNumberEdit, "13600136000");
        press(register, R.id.btn_validate);
        // An existing number is refused by the server with its literal message.
        assertEquals("用户已存在", toast());

        // No code has been requested for this number. An empty code field gives
        // enter_mobile_number_first, and a typed code gives validate_code_is_error.
        type(register, R.id.mobileNumberEdit, "13500135000");
        press(register, R.id.btn_register);
        assertToast(R.string.enter_mobile_number_first);
        type(register, R.id.validateMessageEdit, "123456");
        press(register, R.id.btn_register);
        assertToast(R.string.validate_code_is_error);
        // This waits out any running countdown so btn_validate can be pressed again and a code
        // sent.
        idle(60000);
        press(register, R.id.btn_validate);
        // As in the password reset form, 5 characters is too short and 17 too long.
        type(register, R.id.registerPWEdit, "12345");
        press(register, R.id.btn_register);
        assertToast(R.string.password_too_short);
        type(register, R.id.registerPWEdit, "12345678901234567");
        press(register, R.id.btn_register);
        assertToast(R.string.password_too_long);
        type(register, R.id.registerPWEdit, "secret1");
        type(register, R.id.registerConfirmPW, "secret2");
        press(register, R.id.btn_register);
        assertToast(R.string.password_not_same);
        type(register, R.id.registerConfirmPW, "secret1");
        // With everything else valid, the wrong code now comes back as the server's literal
        // message.
        type(register, R.id.validateMessageEdit, wrongCode());
        press(register, R.id.btn_register);
        assertEquals("验证码错误", toast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void emailFormChecks() {
        CloudStandIn.addAccount("old@example.com", null, "secret1", true);
        Activity register = open(RegisterChooseActivity_.class, new Intent());
        // The checks run in this order: empty email, format, password length, mismatch, and only
        // then the server's existing-user refusal.
        press(register, R.id.btn_register);
        assertToast(R.string.email_not_null);
        // A dot in place of the @ fails the format check.
        type(register, R.id.emailEdittext, "old.example.com");
        press(register, R.id.btn_register);
        assertToast(R.string.email_format_does_not);
        type(register, R.id.emailEdittext, "old@example.com");
        type(register, R.id.passwdEdittext, "12345");
        press(register, R.id.btn_register);
        assertToast(R.string.password_too_short);
        type(register, R.id.passwdEdittext, "12345678901234567");
        press(register, R.id.btn_register);
        assertToast(R.string.password_too_long);
        type(register, R.id.passwdEdittext, "secret2");
        type(register, R.id.confirmPasswdEdittext, "secret3");
        press(register, R.id.btn_register);
        assertToast(R.string.password_not_same);
        type(register, R.id.confirmPasswdEdittext, "secret2");
        press(register, R.id.btn_register);
        assertEquals("用户已存在", toast());
        assertFalse(register.isFinishing());
    }
}
