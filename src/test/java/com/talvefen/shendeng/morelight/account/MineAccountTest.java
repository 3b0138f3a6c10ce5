/*
 * Signs in an email account, then drives the password change screen and the logout confirmation
 * from the Mine screen. A change is proved by logging in afresh with each password. Logout is
 * proved by both open screens finishing into LoginActivity_ and startApp() then landing on login.
 */
package com.talvefen.shendeng.morelight.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.talvefen.sdk.util.PrefsUtil;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.ui.activity.ChangePWActivity_;
import com.talvefen.shendeng.morelight.ui.activity.LoginActivity_;
import com.talvefen.shendeng.morelight.ui.activity.MainActivity2_;
import com.talvefen.shendeng.morelight.ui.activity.MineActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;

/** The account rows of Mine: change password and log out. */
public class MineAccountTest extends AccountTestBase {

    /**
     * Success is read from login finishing, since a failed attempt leaves the screen open. The
     * user name is fixed to the signed-in account.
     */
    private void assertLogsIn(String password, boolean works) {
        Activity login = open(LoginActivity_.class, new Intent());
        type(login, R.id.usernameEdit, "kid@example.com");
        type(login, R.id.pwEdit, password);
        press(login, R.id.btn_login_phone_or_email);
        assertEquals(works, login.isFinishing());
    }

    @Test
    public void changedPasswordIsTheOnlyOneThatLogsIn() {
        signIn("kid@example.com", "secret1");
        Activity mine = open(MineActivity_.class, new Intent());
        press(mine, R.id.itemChangePsw);
        Activity change = follow(mine);
        assertTrue(change instanceof ChangePWActivity_);
        type(change, R.id.oldPasswordEdit, "secret1");
        type(change, R.id.newPasswordEdit, "secret2");
        press(change, R.id.btn_submit);
        assertToast(R.string.user_manager_commit_ok);
        assertTrue(change.isFinishing());
        // The saved account now carries the new password, which is what the login form is refilled
        // from.
        assertEquals("Login's form gets the new one", "secret2", PrefsUtil.getAccount(app).getPasswd());

        // Both passwords are tried, so the test fails if the old one still works.
        assertLogsIn("secret1", false);
        assertLogsIn("secret2", true);
    }

    @Test
    public void changePasswordChecks() {
        signIn("kid@example.com", "secret1");
        Activity change = open(ChangePWActivity_.class, new Intent());
        // An empty old password fails even though the new one is acceptable.
        type(change, R.id.newPasswordEdit, "secret2");
        press(change, R.id.btn_submit);
        assertToast(R.string.password_null);
        type(change, R.id.oldPasswordEdit, "secret1");
        // Length limits apply to the new password: 5 characters is too short and 17 too long.
        type(change, R.id.newPasswordEdit, "12345");
        press(change, R.id.btn_submit);
        assertToast(R.string.password_too_short);
        type(change, R.id.newPasswordEdit, "12345678901234567");
        press(change, R.id.btn_submit);
        assertToast(R.string.password_too_long);
        // A wrong old password reaches the server only after the local checks pass, and the
        // server's literal message is compared as text.
        type(change, R.id.oldPasswordEdit, "secret3");
        type(change, R.id.newPasswordEdit, "secret2");
        press(change, R.id.btn_submit);
        assertEquals("密码错误", toast());
        assertFalse(change.isFinishing());
    }

    @Test
    public void logoutEndsTheOpenScreensOnLogin() {
        signIn("kid@example.com", "secret1");
        List<Object> news = accountNews();
        Activity grid = startApp();
        assertTrue(grid instanceof MainActivity2_);
        // R.id.left on the grid opens Mine.
        press(grid, R.id.left);
        Activity mine = follow(grid);
        press(mine, R.id.itemLogout);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.user_logout), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This lets queued work run for 100 ms so the screens can finish after the confirmation.
        idle(100);
        assertEquals(Collections.singletonList(null), news);
        // Both the grid and Mine finish, and each starts LoginActivity_.
        assertTrue(mine.isFinishing());
        assertTrue(grid.isFinishing());
        assertTrue(follow(mine) instanceof LoginActivity_);
        assertTrue(follow(grid) instanceof LoginActivity_);

        assertTrue(startApp() instanceof LoginActivity_);
    }
}
