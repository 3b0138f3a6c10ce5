/*
 * Checks Mine for a newly signed-in user: the default avatar, a hidden nickname line, and that
 * each menu row starts its own page.
 */
package com.talvefen.shendeng.morelight.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.ui.activity.AboutActivity_;
import com.talvefen.shendeng.morelight.ui.activity.ChangePWActivity_;
import com.talvefen.shendeng.morelight.ui.activity.FeedBackActivity_;
import com.talvefen.shendeng.morelight.ui.activity.UserInfoActivity_;
import com.talvefen.shendeng.morelight.ui.activity.UserMessageActivity_;

import org.junit.Test;

public class MineTest extends ProfileTestBase {

    @Test
    public void mineShowsTheDefaultAvatarHidesAnEmptyNicknameAndOpensEachPage() {
        signIn("mine@example.com", "secret1");
        Activity mine = openMine();
        ImageView avatar = mine.findViewById(R.id.menuUserAvatar);
        // The avatar starts from the icon_avatar resource; swapping in an unsized GradientDrawable
        // checks that the view accepts a placeholder shape.
        assertEquals(R.drawable.icon_avatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        avatar.setImageDrawable(new GradientDrawable());
        assertTrue("a placeholder shape of no size is taken", avatar.getDrawable() instanceof GradientDrawable);
        // A user with no nickname set gets no nickname line at all.
        assertEquals(View.GONE, mine.findViewById(R.id.menuUserNickname).getVisibility());

        // rows and pages pair up by index; each click is checked against the activity it starts
        // next.
        int[] rows = {R.id.itemNickname, R.id.itemAccount, R.id.itemChangePsw, R.id.itemHelp, R.id.itemAbout};
        Class<?>[] pages = {UserInfoActivity_.class, UserMessageActivity_.class, ChangePWActivity_.class,
                FeedBackActivity_.class, AboutActivity_.class};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            assertEquals(pages[i].getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
