/*
 * Base for screens that use the data and device APIs. After the views bind it creates both agents
 * and registers itself as their result listener, and it unregisters on destroy. Both result
 * callbacks do nothing here.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import com.talvefen.sdk.api.v2.agent.DataAgent;
import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.volley.ApiListener;
import com.talvefen.shendeng.morelight.bean.SocketDevice;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class BaseControlActivity extends BaseActivity implements ApiListener {

    DataAgent dataAgent;
    DeviceAgent deviceAgent;

    @Extra
    SocketDevice socketDevice;

    @AfterViews
    void initAgents() {
        dataAgent = new DataAgent(this);
        dataAgent.registerAPIListener(this);
        deviceAgent = new DeviceAgent(this);
        deviceAgent.registerAPIListener(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy; this depends on initAgents having run, because both
        // agents are created only there.
        dataAgent.unRegisterAPIListener(this);
        deviceAgent.unRegisterAPIListener(this);
        super.onDestroy();
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int httpStatusCode, String jsonResult) {

    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable ex, String strResult) {
    }

}
