/*
 * Dismisses the action dialog first and then starts a gallery request picked by the id of the
 * tapped menu item, reporting results to the activity's gallery callback.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

import cn.finalteam.galleryfinal.f;

import com.talvefen.shendeng.morelight.ui.dialog.MenuDialog;

class UserInfoPhotoChooserClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoPhotoChooserClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.actionDialog.dismiss();
        // The tapped view's tag must be a MenuDialog.MenuItemHolder; id 1 starts one request with
        // code 1000, id 2 another with code 1001, and any other id does nothing.
        switch (((MenuDialog.MenuItemHolder) view.getTag()).id) {
            case 1:
                f.b(1000, activity.galleryCallback);
                break;
            case 2:
                f.a(1001, activity.galleryCallback);
                break;
        }
    }
}
