/*
 * Shows the paged history of the socket device passed in as an extra, filled from DataAgent
 * responses. setupView attaches an empty adapter, registers this activity as the agent's listener
 * and requests page 1. Results for API id 2403 replace the list when page is 1 and are appended
 * otherwise. Pull-to-refresh resets page to 1, load more raises it, and a failed request lowers it
 * again.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.api.v2.agent.DataAgent;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.ErrorUtil;
import com.talvefen.sdk.volley.ApiListener;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.bean.SocketDevice;
import com.talvefen.shendeng.morelight.bean.SocketHistory;
import com.talvefen.shendeng.morelight.ui.adapter.SocketHistoryAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_sockethistory)
public class SocketHistoryActivity extends BaseActivity implements AbPullToRefreshView.OnLoadMoreListener, AbPullToRefreshView.OnRefreshListener, ApiListener {

    @ViewById
    PullToRefreshView pullToRefreshView;
    @ViewById
    ListView listView;

    @Extra
    SocketDevice device;

    SocketHistoryAdapter adapter;
    DataAgent dataAgent;

    /**
     * This is the page last requested, starting at 1; the success handler reads it to choose
     * between replacing and appending.
     */
    int page = 1;

    @AfterViews
    void setupView() {
        pullToRefreshView.setOnRefreshListener((AbPullToRefreshView.OnRefreshListener) this);
        pullToRefreshView.setOnLoadMoreListener((AbPullToRefreshView.OnLoadMoreListener) this);

        List<SocketHistory> historyList = new ArrayList<SocketHistory>();
        adapter = new SocketHistoryAdapter(this, historyList);
        listView.setAdapter(adapter);

        dataAgent = new DataAgent(this.getApplicationContext());
        dataAgent.registerAPIListener(this);
        // This needs the device extra, since its id is read at once.
        dataAgent.getAllHistory(device.getId(), page);

        showTitle(R.string.item_lishijilu);

        showLoading(getString(R.string.app_loading));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops responses from reaching an activity that has been destroyed.
        dataAgent.unRegisterAPIListener(this);
    }

    @Override
    public void OnFetchDataSuccess(int apiID, int requestCode, String s) {
        hideLoading();
        switch (apiID) {
            case 2403:
                try {
                    List<SocketHistory> data = JSONObject.parseArray(ErrorUtil.getData(s), SocketHistory.class);
                    if (page == 1) {
                        adapter.setData(data);
                    } else
                        adapter.addData(data);

                    adapter.notifyDataSetChanged();
                    // An empty page turns load more off; for example, page 4 returning no rows
                    // stops further paging until a refresh brings back a non-empty page 1.
                    pullToRefreshView.setLoadMoreEnabled(data.size() > 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These run even when parsing throws, so the indicators stop while the list stays
                // as it was.
                pullToRefreshView.finishRefresh();
                pullToRefreshView.finishLoadMore();
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int apiID, Throwable throwable, String s) {
        hideLoading();
        pullToRefreshView.finishRefresh();
        pullToRefreshView.finishLoadMore();
        switch (apiID) {
            case 2403:
                // A failed page is asked for again by the next load more.
                if (page > 1) {
                    page--;
                }
                showToast(ErrorUtil.getErrorMessage(s));
                break;
        }
    }

    @Override
    public void onLoadMore(AbPullToRefreshView abPullToRefreshView) {
        // page is raised before the request, for example from 2 to 3, and a failure lowers it back
        // to 2.
        page++;
        dataAgent.getAllHistory(device.getId(), page);
    }

    @Override
    public void onRefresh(AbPullToRefreshView abPullToRefreshView) {
        page = 1;
        dataAgent.getAllHistory(device.getId(), page);
    }
}
