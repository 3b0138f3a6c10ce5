/*
 * Receives the gallery's result: on success the first photo becomes the activity's avatar file and
 * is loaded into the avatar view with Glide; on error a short toast shows the message.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.widget.Toast;

import cn.finalteam.galleryfinal.f;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

class UserInfoPhotoSelectionCallback implements f.a_2 {
    final UserInfoActivity activity;

    UserInfoPhotoSelectionCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int requestCode, List<PhotoInfo> photoInfos) {
        // A null or empty list leaves the current avatar file and image untouched; when several
        // photos arrive only the one at index 0 is used.
        if (photoInfos == null || photoInfos.isEmpty()) return;
        String avatarFilePath = photoInfos.get(0).getPhotoPath();
        activity.avatarFile = new File(avatarFilePath);
        Glide.with(activity).load(activity.avatarFile).into(activity.avatarImageView);
    }

    @Override
    public void a(int requestCode, String errorMsg) {
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
