/*
 * Stand-in for the maker's SDK screen com.talvefen.sdk.api.v2.base.WeiboAuthActivity, which no
 * registry serves. Weibo sign-in is not rebuilt: the screen signs in the phone's Weibo user at the
 * stand-in (CloudStandIn.authorizeWeibo) and finishes with RESULT_OK and the extras accessToken,
 * openId and registered (whether that openId is bound to a cloud account).
 */
package com.talvefen.sdk.api.v2.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvefen.sdk.api.v2.network.CloudStandIn;

public class WeiboAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtras(CloudStandIn.authorizeWeibo()));
        finish();
    }
}
