/*
 * Handles the result of an avatar upload: success shows a toast, refreshes the activity's shared
 * observable and closes the activity, while failure only shows a toast.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import com.talvefen.sdk.callback.UploadCallback;
import com.talvefen.shendeng.morelight.R;

class UserInfoAvatarUploadCallback implements UploadCallback {
    final UserInfoActivity activity;

    UserInfoAvatarUploadCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.showToast(R.string.user_upload_avatar_ok);
        activity.observable.refresh();
        activity.finish();
    }

    @Override
    public void onFailure(String msg) {
        // The failure message from the upload is not shown; a fixed string resource is used
        // instead.
        activity.showToast(R.string.user_upload_avatar_fail);
    }
}
