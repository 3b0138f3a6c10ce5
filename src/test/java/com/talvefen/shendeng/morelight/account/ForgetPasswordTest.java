/*
 * Drives the forgotten-password screens reached from login: a phone reset by SMS code that must
 * replace the old password, an email reset that must record one reset mail, and the order in which
 * the phone form reports bad input. Each test first seeds an account in CloudStandIn, then types
 * into fields and presses buttons by view id. Results are read from the latest toast, from whether
 * a screen is finishing, and from the screen a press started. The two tests tagged zh-rCN use the
 * phone fields, and the untagged one uses the email fields.
 */
package com.talvefen.shendeng.morelight.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.talvefen.sdk.api.v2.network.CloudStandIn;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.ui.activity.ForgetChooseActivity_;
import com.talvefen.shendeng.morelight.ui.activity.LoginActivity_;
import com.talvefen.shendeng.morelight.ui.activity.MainActivity2_;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

public class ForgetPasswordTest extends AccountTestBase {

    @Test
    @Config(qualifiers = "zh-rCN")
    public void phoneResetMakesTheNewPasswordLogIn() {
        CloudStandIn.addAccount("13400134000", "+86", "oldpass1", true);
        Activity login = open(LoginActivity_.class, new Intent());
        press(login, R.id.forgetTV);
        Activity forget = follow(login);
        type(forget, R.id.mobileNumberEdit, "13400134000");
        press(forget, R.id.btn_validate);
        // smsCode() below is read only after this toast confirms a code was sent for the number.
        assertToast(R.string.validate_has_been_sent);
        type(forget, R.id.validateMessageEdit, smsCode());
        type(forget, R.id.registerPWEdit, "newpass1");
        type(forget, R.id.registerConfirmPW, "newpass1");
        press(forget, R.id.btn_submit);
        assertToast(R.string.find_password_success);
        // Success finishes the forget screen, which is how control gets back to the login screen
        // used next.
        assertTrue(forget.isFinishing());

        type(login, R.id.usernameEdit, "13400134000");
        // The old password is tried first and refused, proving the reset replaced it rather than
        // leaving both valid.
        type(login, R.id.pwEdit, "oldpass1");
        press(login, R.id.btn_login_phone_or_email);
        assertToast(R.string.username_or_password_error);
        type(login, R.id.pwEdit, "newpass1");
        press(login, R.id.btn_login_phone_or_email);
        assertTrue(follow(login) instanceof MainActivity2_);
    }

    @Test
    public void emailResetSendsTheMail() {
        CloudStandIn.addAccount("kid@example.com", null, "secret1", true);
        Activity login = open(LoginActivity_.class, new Intent());
        press(login, R.id.forgetTV);
        Activity forget = follow(login);
        press(forget, R.id.btn_submit);
        assertToast(R.string.email_not_null);
        type(forget, R.id.emailEdittext, "kid@example");
        press(forget, R.id.btn_submit);
        assertToast(R.string.email_format_does_not);
        type(forget, R.id.emailEdittext, "nobody@example.com");
        press(forget, R.id.btn_submit);
        // An unknown address is reported with the server's literal message, so it is compared as
        // text instead of through a string resource.
        assertEquals("用户不存在", toast());
        type(forget, R.id.emailEdittext, "kid@example.com");
        press(forget, R.id.btn_submit);
        assertToast(R.string.email_has_been_sent);
        assertTrue(forget.isFinishing());
        // Exactly one mail is recorded, to the only address that passed every check.
        assertEquals(Arrays.asList("kid@example.com"), CloudStandIn.resetMails());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void phoneFormChecks() {
        CloudStandIn.addAccount("13300133000", "+86", "oldpass1", true);
        Activity forget = open(ForgetChooseActivity_.class, new Intent());
        press(forget, R.id.btn_validate);
        assertToast(R.string.mobile_number_not_null);
        // This has the same eleven-digit length as a valid number but a leading 2, so only the
        // format check rejects it.
        type(forget, R.id.mobileNumberEdit, "23300133000");
        press(forget, R.id.btn_validate);
        assertToast(R.string.mobile_number_not_correct);
        type(forget, R.id.mobileNumberEdit, "13200132000");
        press(forget, R.id.btn_validate);
        assertToast(R.string.user_does_not_exist);
        // No code was sent for the unknown number, so submit fails on the code even with both
        // password fields still empty.
        type(forget, R.id.validateMessageEdit, "123456");
        press(forget, R.id.btn_submit);
        assertToast(R.string.validate_code_is_error);

        type(forget, R.id.mobileNumberEdit, "13300133000");
        press(forget, R.id.btn_validate);
        // The 123456 typed earlier stays in the code field, but once a code has been sent the
        // password checks report first. Five characters is too short and 17 too long, while 8
        // passes.
        type(forget, R.id.registerPWEdit, "12345");
        press(forget, R.id.btn_submit);
        assertToast(R.string.password_too_short);
        type(forget, R.id.registerPWEdit, "12345678901234567");
        press(forget, R.id.btn_submit);
        assertToast(R.string.password_too_long);
        type(forget, R.id.registerPWEdit, "newpass1");
        type(forget, R.id.registerConfirmPW, "newpass2");
        press(forget, R.id.btn_submit);
        assertToast(R.string.password_not_same);
        type(forget, R.id.registerConfirmPW, "newpass1");
        // The code is compared only once both passwords match, and a wrong one keeps the screen
        // open.
        type(forget, R.id.validateMessageEdit, wrongCode());
        press(forget, R.id.btn_submit);
        assertToast(R.string.validate_code_is_error);
        assertFalse(forget.isFinishing());
    }
}
