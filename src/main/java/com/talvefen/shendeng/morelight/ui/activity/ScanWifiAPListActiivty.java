/*
 * Lists nearby Wi-Fi networks. One scan starts when the views are set up, and another on each
 * pull-down refresh; WifiHelper reports back through onScanSuccess or onScanFailed. Tapping an
 * entry opens ConfigDeviceActivity_ for request 1 with the tapped SSID, an array of SSIDs and the
 * current network id. An OK result from that screen closes this one with OK. When there are no
 * results, an empty-state view is shown as a list header.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.talvefen.sdk.callback.WifiScanCallback;
import com.talvefen.sdk.connect.WifiHelper;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.LocaleUtil;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.ui.adapter.WifiScanAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描所有的AP
 */
@EActivity(R.layout.activity_wifiaplist)
public class ScanWifiAPListActiivty
        extends BaseActivity
        implements WifiScanCallback, AbPullToRefreshView.OnHeaderRefreshListener {


    @ViewById(R.id.apListView)
    ListView listView;

    @ViewById(R.id.apListPullView)
    PullToRefreshView pullToRefreshView;

    /**
     * Backs the adapter; it is cleared and refilled in place, so the adapter keeps the same list
     * object.
     */
    List<ScanResult> wifiResults;

    /**
     * List from the last successful scan; it has no value until the first onScanSuccess.
     */
    List<ScanResult> latestResults;

    WifiScanAdapter adapter;

    WifiHelper wifiHelper;

    /**
     * Inflated once and reused, so removeHeaderView receives the same instance that addHeaderView
     * added.
     */
    View emptyView;

    @ItemClick(R.id.apListView)
    void onItemClick(int position) {

        // With an empty adapter a tap does nothing.
        if (adapter.getCount() == 0) {
            return;
        } else {
            // One slot per entry in the latest scan. Example: three latest results with a current
            // SSID of "home" gives {"home", SSID of result 1, SSID of result 2}. If the current
            // SSID is empty, slot 0 takes result 0's SSID.
            String[] aps = new String[latestResults.size()];
            WifiInfo wifiInfo = wifiHelper.getWifiManager().getConnectionInfo();
            if (wifiInfo != null) {
                aps[0] = LocaleUtil.getCurrentSsid(getApplicationContext());
            }
            for (int i = 0; i < latestResults.size(); i++) {
                if (i == 0 && !TextUtils.isEmpty(aps[0])) {
                    continue;
                } else {
                    aps[i] = latestResults.get(i).SSID;
                }
            }
            // position indexes wifiResults, the adapter's list, not latestResults; the request
            // code is 1.
            ConfigDeviceActivity_.intentBuilder(ScanWifiAPListActiivty.this).setDeviceSsid(wifiResults.get(position).SSID).setAllSsid(aps).setCurrentNetworkId(wifiInfo.getNetworkId()).startForResult(1);

        }
    }

    @AfterViews
    void setUpViews() {
        showTitle(R.string.device_add);
        // The list is created before the adapter so both share the same reference.
        wifiResults = new ArrayList<ScanResult>();
        adapter = new WifiScanAdapter(ScanWifiAPListActiivty.this, wifiResults);
        listView.setAdapter(adapter);
        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setPullLoadEnabled(false); // 不支持上拉加载更多
        wifiHelper = WifiHelper.getInstance(getApplicationContext());

        // The loading dialog is hidden again by either scan callback.
        startScan();
        showLoading(getString(R.string.wifi_scaning));
    }

    private void refreshEmptyState() {
        // Ends the pull-down animation when the scan came from a refresh.
        if (pullToRefreshView != null && pullToRefreshView.isHeaderRefreshing()) {
            pullToRefreshView.onHeaderRefreshFinish();
        }
        if (wifiResults.size() != 0) {
            listView.removeHeaderView(getEmptyView());
        } else {
            // The header count check keeps the empty view from being added twice.
            if (listView.getHeaderViewsCount() == 0) {
                listView.addHeaderView(getEmptyView());
            }
        }
    }

    private View getEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_ap, null);
        }
        return emptyView;
    }

    private void startScan() {
        wifiHelper.startScan(null, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, for any request; on any other result this screen stays open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // The refresh state is cleared later by refreshEmptyState once the scan reports back.
        startScan();
    }

    @Override
    public void onScanSuccess(List<ScanResult> latest, List<ScanResult> results) {
        // latest goes to latestResults, which is used to build the SSID array, while results fill
        // the displayed list.
        hideLoading();
        latestResults = latest;
        wifiResults.clear();
        wifiResults.addAll(results);
        adapter.notifyDataSetChanged();
        refreshEmptyState();

    }

    /**
     * The previous results stay on screen; the loading dialog goes, and the refresh state and the
     * empty view are updated.
     */
    @Override
    public void onScanFailed(int errorCode) {
        hideLoading();
        refreshEmptyState();
        Toast.makeText(this,"Scan fail",Toast.LENGTH_SHORT).show();
    }
}
