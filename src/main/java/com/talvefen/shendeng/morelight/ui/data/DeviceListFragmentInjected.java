/*
 * Shows the cloud's device list as plain names. onCreate registers this fragment with its own
 * notifier, onCreateView inflates the view, and onViewCreated fires that notifier. onViewChanged
 * then binds the list, subscribes to deviceAgent and asks for the list. The answer comes back
 * through the two ApiListener callbacks, which fill the ListView or show a toast. onDestroyView
 * unsubscribes and drops the root view.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.talvefen.sdk.util.ErrorUtil;
import com.talvefen.sdk.volley.ApiListener;
import com.talvefen.shendeng.morelight.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 0 of DeviceListFragment's pager: the names of the signed-in user's devices at the cloud
 * (DeviceAgent.getDeviceList, answer 2201). Built through builder().
 */
public final class DeviceListFragmentInjected extends BaseCityFragment
        implements HasViews, OnViewChangedListener, ApiListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;
    ListView listView;

    public static DeviceListPageBuilder builder() {
        return new DeviceListPageBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while onInjected and the listener registration run, so
        // this fragment lands in viewNotifier and not in another view's notifier. The previous
        // notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        onInjected();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_device_list, container, false);
        return rootView;
    }

    /**
     * Returns null before onCreateView and after onDestroyView, because rootView is cleared there.
     * onViewChanged finds its views through this method.
     */
    @Override
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on each view creation, and each run registers the listener again and fetches the
        // list again. This is why onDestroyView unregisters. deviceAgent is used only after
        // onViewsReady and initServices have run.
        listView = (ListView) hasViews.findViewById(R.id.deviceListView);
        onViewsReady();
        initServices();
        deviceAgent.registerAPIListener(this);
        deviceAgent.getDeviceList();
    }

    @Override
    public void onDestroyView() {
        deviceAgent.unRegisterAPIListener(this);
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void OnFetchDataSuccess(int apiId, int code, String response) {
        JSONArray devices = JSON.parseArray(response);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < devices.size(); i++) {
            names.add(devices.getJSONObject(i).getString("name"));
        }
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void OnFetchDataFailed(int apiId, Throwable error, String response) {
        // ErrorUtil turns the raw response into the message shown, and the list keeps whatever
        // rows it had.
        showToast(ErrorUtil.getErrorMessage(response));
    }

    /**
     * build() passes the builder's args to the new fragment as its arguments, and that fragment is
     * the only way callers get one.
     */
    public static class DeviceListPageBuilder extends FragmentBuilder {

        @Override
        public BaseCityFragment build() {
            DeviceListFragmentInjected fragment = new DeviceListFragmentInjected();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
