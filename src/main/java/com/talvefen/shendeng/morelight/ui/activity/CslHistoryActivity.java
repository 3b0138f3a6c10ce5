/*
 * Lists stored results for one paired device under the current account. loadHistory fetches the
 * records from CslHistoryDao, copies them into the histories list and, on first use, attaches an
 * adapter over that same list. Each row splits the stored timestamp into day and time, then shows
 * the left and right correct and wrong counts plus a correct rate.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.bean.CslHistory;
import com.talvefen.shendeng.morelight.database.CslHistoryDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.fragment_vision_history)
public class CslHistoryActivity extends BaseActivity {

    /**
     * Dereferenced in loadHistory without a null check, so callers must pass this extra.
     */
    @Extra public BluetoothDevice bluetoothDevice2;
    public CslHistoryDao historyDao;
    /**
     * The adapter holds this same list object, so loadHistory refills it in place rather than
     * replacing it.
     */
    public List<CslHistory> histories = new ArrayList<>();
    public HistoryAdapter adapter;

    @ViewById(R.id.lv_vision)
    ListView historyList;

    @ViewById(R.id.title_top)
    TextView titleView;

    @AfterViews
    public void loadHistory() {
        titleView.setText(getResources().getString(R.string.csl_history));

        if (historyDao == null) {
            historyDao = CslHistoryDao.getInstance(this);
        }
        // Records are filtered by the signed-in account's id and the device's address.
        List<CslHistory> allHistory = historyDao.getByUidAddress(observable.getAccount().getId(),
                bluetoothDevice2.getAddress());
        histories.clear();
        histories.addAll(allHistory);
        // Created and set only once; on later calls the adapter already points at the refreshed
        // list.
        if (adapter == null) {
            adapter = new HistoryAdapter(this, histories);
            historyList.setAdapter(adapter);
        }
    }

    @Click(R.id.left)
    public void onLeftClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    class HistoryAdapter extends BaseAdapter {
        List<CslHistory> items;
        Context context;

        public HistoryAdapter(Context context, List<CslHistory> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated and their TextViews cached in a ViewHolder tag; recycled rows
            // reuse the cached views.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_csl_history, null);
                holder.dayView = (TextView) convertView.findViewById(R.id.tv_date_d);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_date_t);
                holder.leftCorrectView = (TextView) convertView.findViewById(R.id.tv_left_data);
                holder.rightWrongView = (TextView) convertView.findViewById(R.id.tv_right_data);
                holder.rateView = (TextView) convertView.findViewById(R.id.tv_preci);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            CslHistory history = items.get(position);
            // Stored as "<day>,<time>"
            String timestamp = history.getTimestamp();
            // The part before the first comma is the day and the rest is the time, so "a,b" gives
            // "a" and "b". Without a comma, indexOf returns -1 and substring(0, -1) throws.
            String day = timestamp.substring(0, timestamp.indexOf(","));
            String time = timestamp.substring(timestamp.indexOf(",") + 1);
            int left_correct = history.getLeftCorrect();
            int left_wrong = history.getLeftWrong();
            int right_correct = history.getRightCorrect();
            int right_wrong = history.getRightWrong();
            holder.dayView.setText(day);
            holder.timeView.setText(time);
            holder.leftCorrectView.setText(getResources().getString(R.string.left_correct) + " " + left_correct + "  "
                    + getResources().getString(R.string.wrong) + " " + left_wrong);
            holder.rightWrongView.setText(getResources().getString(R.string.right_correct) + " " + right_correct + "  "
                    + getResources().getString(R.string.wrong) + " " + right_wrong);
            // The rate counts only correct answers, at 5 percent each: 8 left and 10 right correct
            // give (8+10)*5 = 90%. Wrong counts are not used, and more than 20 correct answers
            // give a value above 100.
            holder.rateView.setText(getResources().getString(R.string.correct_rate) + " " + ((left_correct+right_correct)*5) + "%");

            return convertView;
        }

        public final class ViewHolder {
            public TextView dayView;
            public TextView timeView;
            public TextView leftCorrectView;
            public TextView rightWrongView;
            public TextView rateView;
        }
    }
}
