/*
 * Lets the user change their avatar and nickname. initViews registers this activity as the API
 * listener on userAgent, fills the views from observable's current user, and installs a gallery
 * configuration backed by the Glide loader below. The add-avatar tap opens a menu dialog, and the
 * upload tap sends either the nickname alone or avatarFile plus the nickname. Server replies come
 * back through OnFetchDataSuccess, keyed by method code. onDestroy removes avatarFile and undoes
 * the listener registration.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.b_2;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvefen.sdk.api.v2.bean.User;
import com.talvefen.sdk.util.ErrorUtil;
import com.talvefen.sdk.volley.ApiListener;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.ui.dialog.MenuDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.io.File;

@EActivity(R.layout.activity_change_userinfo)
public class UserInfoActivity extends BaseActivity implements ApiListener {

    @ViewById
    ImageView avatarImageView;

    @ViewById
    EditText nicknameEdit;

    private final int REQUEST_CODE_CAMERA = 1000;

    private final int REQUEST_CODE_GALLERY = 1001;

    File avatarFile;

    MenuDialog actionDialog;

    @AfterViews
    void initViews() {
        initServices();
        showTitle(getString(R.string.user_manager));

        // Paired with unRegisterAPIListener in onDestroy, so the listener is held only while this
        // screen exists.
        userAgent.registerAPIListener(this);

        if (observable.getUser() != null) {
            Glide.with(this).load(observable.getUser().getAvatar()).into(avatarImageView);
            nicknameEdit.setText(observable.getUser().getUser_nickname());
            // Moves the cursor to the end of the nickname, so a five-character name gets selection
            // 5.
            nicknameEdit.setSelection(nicknameEdit.getText().toString().length());
        } else {
            // With no user, the nickname field stays empty and only the app logo is shown.
            avatarImageView.setImageResource(R.drawable.app_logo);
        }

        // Initialise GalleryFinal
        cn.finalteam.galleryfinal.d.a_2 builder = new cn.finalteam.galleryfinal.d.a_2();
        builder.f(true);
        builder.b(true);
        builder.i(true);
        builder.c(true);
        builder.e(true);
        cn.finalteam.galleryfinal.d galleryConfig = builder.a();
        // Passes false for multiSelect and true for crop.
        GalleryFunctionConfig functionConfig = new GalleryFunctionConfig(false, true);
        ImageLoader imageLoader = new GlideImageLoader();
        b_2.a_2 configBuilder = new b_2.a_2(this, imageLoader, ThemeConfig.DEFAULT);
        configBuilder.a(galleryConfig);
        configBuilder.a(functionConfig);
        configBuilder.a(false);
        b_2 config = configBuilder.a();
        cn.finalteam.galleryfinal.f.a(config);
    }


    @Click(R.id.addAvatarText)
    void showActionDialog() {
        // Built lazily on the first tap and then reused for every later tap.
        if (actionDialog == null) {
            actionDialog = new MenuDialog(this, new UserInfoPhotoChooserClickListener(this));
        }
        actionDialog.show();
    }


    @Click(R.id.btn_upload)
    void uploadUserInfo() {
        // No photo has been picked, so only the trimmed nickname goes to the server, with null for
        // the first two arguments; an entry of "  Bob " is sent as "Bob".
        if (avatarFile == null) {
            userAgent.changeBasicInfo(null, null, nicknameEdit.getText().toString().trim());
        } else {
            // The photo and the trimmed nickname go in one call, and its outcome is reported to
            // UserInfoAvatarUploadCallback.
            userAgent.uploadAvatar(avatarFile, nicknameEdit.getText().toString().trim(),
                    new UserInfoAvatarUploadCallback(this));
        }

    }

    @Override
    public void OnFetchDataSuccess(int method, int status, String data) {
        // Only codes 2105 and 2106 are acted on; every other method code is ignored.
        switch (method) {
            // basic info changed
            case 2105: {
                showToast(R.string.user_upload_name_ok);
                observable.refreshUser();
                finish();
                break;
            }
            // user info loaded
            case 2106:
                // data holds the user as JSON, which fastjson maps onto User before the avatar
                // view is reloaded from it.
                User user = com.alibaba.fastjson.JSON.parseObject(data, User.class);
                user.log();

                Glide.with(this).load(user.getAvatar()).into(avatarImageView);
                break;
            default:
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int method, Throwable status, String data) {
        // Every failure, for any method, shows a message built from the response body; the
        // Throwable is not used.
        showToast(ErrorUtil.getErrorMessage(data));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The local avatar file is deleted each time the screen is destroyed, whether or not it
        // was uploaded.
        if (avatarFile != null && avatarFile.exists()) {
            avatarFile.delete();
        }

        userAgent.unRegisterAPIListener(this);
    }


    /**
     * Created together with the activity and given this activity as its argument.
     */
    cn.finalteam.galleryfinal.f.a_2 galleryCallback = new UserInfoPhotoSelectionCallback(this);

    class GlideImageLoader implements ImageLoader {


        @Override
        public void displayImage(Activity mActivity, String path, GFImageView imageView, Drawable defaultDrawable, int threadWidth, int threadHeight) {
            // defaultDrawable serves as both the placeholder and the error image.
            Glide.with(mActivity)
                    .load("file://" + path)
                    .placeholder(defaultDrawable)
                    .error(defaultDrawable)
                    .override(threadWidth, threadHeight)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(new UserInfoGlideImageTarget(this, imageView, imageView));
        }

        /**
         * Left empty, so asking it to clear the cache does nothing.
         */
        @Override
        public void clearMemoryCache() {

        }
    }


    /**
     * Passes the multiSelect and crop flags to its parent; b() resumes and c() pauses all Glide
     * requests tied to a().
     */
    class GalleryFunctionConfig extends cn.finalteam.galleryfinal.i {

        public GalleryFunctionConfig(boolean multiSelect, boolean crop) {
            super(multiSelect, crop);
        }

        @Override
        public void b() {
            Glide.with(a()).resumeRequests();
        }

        @Override
        public void c() {
            Glide.with(a()).pauseRequests();
        }
    }

}
