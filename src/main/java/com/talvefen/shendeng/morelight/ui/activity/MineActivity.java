/*
 * Profile menu screen. Once the views are bound it sets the title, loads the avatar and nickname
 * from the shared observable's user info, and registers an observer that onDestroy removes. Taps
 * on the six menu rows open the matching screens, except logout, which first asks for
 * confirmation.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvefen.sdk.cache.image.ImageCacheManager;
import com.talvefen.sdk.util.DialogUtil;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.ui.widget.CircleNetworkImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.Observer;

@EActivity(R.layout.activity_mine)
public class MineActivity extends BaseActivity {

    @ViewById
    CircleNetworkImageView avatarView;
    @ViewById
    TextView nicknameView;

    /**
     * A single observer instance is kept so that the same object can be removed in onDestroy.
     */
    Observer userObserver = new MineUserObserver(this);

    @AfterViews
    void bindUserInfo() {
        showTitle(R.string.title_bar_text_menu);
        avatarView.setDefaultImageResId(R.drawable.icon_avatar);
        avatarView.setImageUrl(observable.getUserInfo().getAvatar(), ImageCacheManager.getInstance(this).getImageLoader());

        // TextUtils.isEmpty treats null and the empty string alike, so the nickname view is hidden
        // in both cases.
        nicknameView.setVisibility(TextUtils.isEmpty(observable.getUserInfo().getUser_nickname()) ? View.GONE : View.VISIBLE);
        nicknameView.setText(observable.getUserInfo().getUser_nickname());

        // Registered after the first fill so that later changes to the user info reach the
        // observer. Without the removal in onDestroy, the observable would keep a reference to
        // this activity.
        observable.addObserver(userObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        observable.deleteObserver(userObserver);
    }

    @Click({R.id.itemNickname, R.id.itemAccount, R.id.itemChangePsw, R.id.itemHelp, R.id.itemAbout, R.id.itemLogout})
    public void onMenuItemClick(View view) {
        switch (view.getId()) {
            case R.id.itemNickname:
                UserInfoActivity_.intentBuilder(this).start();
                break;
            case R.id.itemAccount:
                UserMessageActivity_.intentBuilder(this).start();
                break;
            case R.id.itemChangePsw:
                ChangePWActivity_.intentBuilder(this).start();
                break;
            case R.id.itemHelp:
                FeedBackActivity_.intent(this).start();
                break;
            case R.id.itemAbout:
                AboutActivity_.intentBuilder(this).start();
                break;
            case R.id.itemLogout:
                // Logout does not happen here; the confirm dialog's listener decides what follows
                // when the user accepts.
                DialogUtil.buildConfirmDialog(this, getString(R.string.user_logout), new MineLogoutConfirmListener(this)).create()
                        .show();
                break;
        }
    }
}
