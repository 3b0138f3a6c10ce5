/*
 * Sets up the shared helpers and a reusable loading dialog for city fragments. onInjected stores
 * the runtime class name as the log tag before any view exists, so the later view-ready log can
 * use it. initServices builds every helper from the host activity, so it needs an attached
 * activity. The toast and loading methods also go through getActivity().
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.support.v4.app.Fragment;

import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.api.v2.agent.UserAgent;
import com.talvefen.sdk.api.v2.network.ApiClient;
import com.talvefen.sdk.data.local.preference.SharedPreferenceService;
import com.talvefen.sdk.util.AppLog;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.api.ReportApi;
import com.talvefen.shendeng.morelight.util.ToastHelper;
import com.talvefen.shendeng.morelight.ui.dialog.LoadingDialog;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment
public class BaseCityFragment extends Fragment {

    UserAgent userAgent;
    ApiClient apiClient;
    SharedPreferenceService storage;
    DeviceAgent deviceAgent;
    ReportApi shopAgent;
    LoadingDialog loadingDialog;

    String tag;


    /**
     * Subclasses call this once their views exist, and may override it to wire their own views
     * after calling super.
     */
    @AfterViews
    public void initServices() {
        userAgent = new UserAgent(getActivity());
        apiClient = ApiClient.getInstance(getActivity());
        storage = SharedPreferenceService.getInstance(getActivity());
        deviceAgent = new DeviceAgent(getActivity());
        shopAgent = new ReportApi(getActivity());

    }


    @AfterInject
    public void onInjected() {
    	// For a CityFragment instance the tag is "CityFragment", not the base class name.
    	tag= getClass().getSimpleName();
    	AppLog.debug(tag+" after inject");
    }

    @AfterViews
    public void onViewsReady() {
        AppLog.info(tag+" after views");
    }
    
    void showToast(String s) {
    	ToastHelper.showToast(getActivity(), s);
    }
    void showToast(int i) {
    	ToastHelper.showToast(getActivity(), i);
    }
    
    public void showLoading(String loadingText) {
        // The dialog is built once, with the first loadingText passed; later calls show that same
        // dialog and do not use their own text.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), loadingText, R.anim.frame);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing if showLoading was never called.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
