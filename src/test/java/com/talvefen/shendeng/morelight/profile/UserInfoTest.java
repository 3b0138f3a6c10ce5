/*
 * Checks the user-info page: choosing an avatar from the gallery or the camera, editing the
 * nickname, uploading them, and how success and failure show. pick opens the avatar menu and
 * returns the picker activity it starts, and answer completes that picker's request with RESULT_OK
 * so the image comes back to the page. After an upload, the session's User and Mine must show the
 * new values.
 */
package com.talvefen.shendeng.morelight.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.talvefen.sdk.api.v2.bean.User;
import com.talvefen.sdk.api.v2.network.CloudStandIn;
import com.talvefen.sdk.data.user.session.UserSession;
import com.talvefen.sdk.volley.toolbox.NetworkImageView;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.ui.activity.UserInfoActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executor;

public class UserInfoTest extends ProfileTestBase {

    /** Taps the avatar menu's item (0 camera, 1 gallery) and returns the picker it opens. */
    private Activity pick(Activity info, int item) {
        // Tapping the text beside the avatar raises a menu whose item labels come from
        // avatar_to_arrays; the item is found by its label, must have a pressed-state background,
        // and closes the menu when clicked.
        info.findViewById(R.id.addAvatarText).performClick();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View itemView = find(root, app.getResources().getStringArray(R.array.avatar_to_arrays)[item]);
        assertTrue(itemView.getBackground() instanceof StateListDrawable);
        itemView.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return follow(info);
    }

    private static void answer(Activity picker, String action, Intent result) {
        // The picker must have asked for a result with the expected action; the given intent is
        // handed back to it as the answer.
        ShadowActivity.IntentForResult asked = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(action, asked.intent.getAction());
        shadowOf(picker).receiveResult(asked.intent, Activity.RESULT_OK, result);
    }

    private static Bitmap photo() {
        // An 8 × 8 ARGB bitmap is image enough for both the camera extra and the PNG file.
        return Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    }

    private User user() {
        return UserSession.getInstance(app).getUser();
    }

    @Test
    public void aGalleryAvatarAndNicknameReachTheCloudAndMine() throws Exception {
        // Any AsyncTask runs inline on the thread that executes it, so its work is done before
        // that call returns.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        signIn("mum@example.com", "secret1");
        Activity mine = openMine();
        Activity info = row(mine, R.id.itemNickname);

        // A real PNG file is written so that the gallery answer can point to it by a file URI.
        File image = File.createTempFile("avatar", ".png");
        image.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(image)) {
            photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answer(pick(info, 1), Intent.ACTION_GET_CONTENT, new Intent().setData(Uri.fromFile(image)));
        ImageView chosen = info.findViewById(R.id.changUserAvatarImageView);
        // The image loads off the main thread, so the loop both sleeps and idles the looper, for
        // at most 250 rounds of about 40 ms, until the view holds a Glide drawable.
        for (int i = 0; i < 250 && !(chosen.getDrawable() instanceof GlideDrawable); i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertTrue("the chosen image shows", chosen.getDrawable() instanceof GlideDrawable);
        // The trailing space is trimmed: the session, Mine and the reopened page all show the
        // nickname without it.
        type(info, R.id.nickNameEdittext, "Mum ");
        info.findViewById(R.id.btn_upload).performClick();
        idle(100);

        assertEquals(app.getString(R.string.user_upload_avatar_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        assertEquals("Mum", user().getUser_nickname());
        assertEquals("Mum", text(mine, R.id.menuUserNickname));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.menuUserNickname).getVisibility());
        // Mine's avatar now loads the URL that the session user holds and no longer shows the
        // default icon.
        NetworkImageView avatar = mine.findViewById(R.id.menuUserAvatar);
        assertEquals(user().getAvatar(), avatar.getImageUrl());
        assertNotEquals(R.drawable.icon_avatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        assertEquals("the page opens with the new nickname", "Mum", text(row(mine, R.id.itemNickname), R.id.nickNameEdittext));
    }

    @Test
    public void aNicknameAloneIsSentAndFailuresToastAndStay() {
        signIn("dad@example.com", "secret1");
        // With no avatar chosen, only the nickname is sent, it gets its own success toast, and the
        // user's avatar stays null.
        Activity info = open(UserInfoActivity_.class, new Intent());
        type(info, R.id.nickNameEdittext, "Dad");
        info.findViewById(R.id.btn_upload).performClick();
        idle(100);
        assertEquals(app.getString(R.string.user_upload_name_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        assertEquals("Dad", user().getUser_nickname());
        assertNull(user().getAvatar());

        info = open(UserInfoActivity_.class, new Intent());
        // After CloudStandIn.reset() the upload fails; the page shows the server's message text as
        // received and stays open.
        CloudStandIn.reset();
        info.findViewById(R.id.btn_upload).performClick();
        idle(100);
        assertEquals("the server's message", "未登录或登录已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());

        // A camera answer carries its bitmap in the data extra; with the cloud still failing, the
        // avatar upload shows the avatar failure toast and the page stays open.
        answer(pick(info, 0), MediaStore.ACTION_IMAGE_CAPTURE, new Intent().putExtra("data", photo()));
        info.findViewById(R.id.btn_upload).performClick();
        idle(100);
        assertEquals(app.getString(R.string.user_upload_avatar_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
    }
}
