/*
 * Wraps the Weibo auth screen with a loading dialog that is shown before the parent's onCreate and
 * dismissed whenever the screen pauses.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.os.Bundle;

import com.talvefen.sdk.api.v2.base.WeiboAuthActivity;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.ui.dialog.LoadingDialog;

public class AppWeiboAuthActivity extends WeiboAuthActivity {

    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showLoading(getString(R.string.app_loading));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        hideLoading();
        super.onPause();
    }

    public void showLoading(String msg) {
        // The dialog is built only once, so msg takes effect only on the first call; later calls
        // show it again with the first message.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this, msg, R.anim.frame);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

}
