/*
 * Shows a user's daily learning time and posture-error counts for the connected device, and keeps
 * a local store of daily records that it fills from the device over Bluetooth. initServices works
 * out where today falls in the week, builds the labels and charts, and starts a handler that asks
 * the device for its record count every minute. The 0x25 reply decides which record indexes to
 * fetch; each 0x22 reply is saved to LearnTimeDao and triggers the next request. refreshStats
 * reads today, yesterday, this week and last week from the store into the int fields and reports
 * them; showLearnTime and showWrongTime call it and then draw one of the two charts.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.talvefen.sdk.config.TokenProvider;
import com.talvefen.sdk.util.AppLog;
import com.talvefen.sdk.volley.ApiListener;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.api.ReportApi;
import com.talvefen.shendeng.morelight.bean.DataSync;
import com.talvefen.shendeng.morelight.bean.LearnTime;
import com.talvefen.shendeng.morelight.bluetooth.Cmd;
import com.talvefen.shendeng.morelight.bluetooth.CmdBuilder;
import com.talvefen.shendeng.morelight.bluetooth.Parser;
import com.talvefen.shendeng.morelight.database.LearnTimeDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 学习时长与坐姿数据界面
 */
@EFragment(R.layout.fragment_data)
public class DataFragment extends BluetoothFragment implements ApiListener {
    /*************************************************************************
     * 学习时长界面的布局元素
     *************************************************************************/
    /* 学习时长tab按钮 */
    @ViewById(R.id.tv_tab_learnTime)
    TextView tabLearnTime;

    /* 学习坐姿tab按钮 */
    @ViewById(R.id.tv_tab_sitting)
    TextView tabSitting;

    /* tab容器 */
    @ViewById(R.id.ll_tab)
    LinearLayout tabLayout;

    /* 学习时长的图表 */
    @ViewById(R.id.lineChartLearn)
    LineChart learnChart;

    /* 坐姿的图表 */
    @ViewById(R.id.lineChartSit)
    LineChart sitChart;

    /* 昨日学习时长tab */
    @ViewById
    TextView yesterdayLearnTitle;

    /* 昨日学习时长值 */
    @ViewById
    TextView yesterdayLearnValue;

    /* 今日学习时长tab */
    @ViewById
    TextView todayLearnTitle;

    /* 今日学习时长值 */
    @ViewById
    TextView todayLearnValue;

    /* 上周学习时长tab */
    @ViewById
    TextView lastWeekLearnTitle;

    /* 上周学习时长值 */
    @ViewById
    TextView lastWeekLearnValue;

    /* 本周学习时长tab */
    @ViewById
    TextView thisWeekLearnTitle;

    /* 本周学习时长值 */
    @ViewById
    TextView thisWeekLearnValue;


    /**
     * Assigned lazily in initServices or in the 0x22 branch; refreshStats reads it without a null
     * check, so initServices must have run first.
     */
    public LearnTimeDao learnTimeDb;

    /* 本周有多少天 */
    public int weekDayIndex;

    /* 当前年份 */
    public int currentYear;

    /* 昨日学习时长 */
    public int yesterdayLearnMinutes = 0;

    /* 今日学习时长 */
    public int todayLearnMinutes = 0;

    /* 上周学习时长 */
    public int lastWeekLearnMinutes = 0;

    /* 本周学习时长 */
    public int thisWeekLearnMinutes = 0;

    /* 昨日坐姿错误 */
    public int yesterdayWrongCount = 0;

    /* 今日坐姿错误 */
    public int todayWrongCount = 0;

    /* 上周坐姿错误 */
    public int lastWeekWrongCount = 0;

    /* 本周坐姿错误 */
    public int thisWeekWrongCount = 0;

    /* 每日坐姿错误折线数据 */
    public int[] weeklyWrongCounts = new int[7];

    /* 每日学习时长折线数据 */
    public int[] weeklyLearnMinutes = new int[7];

    /* 每日时长标签 */
    List<String> weekDates;

    /**
     * Created in initServices; refreshStats sends the eight summary figures through it on every
     * refresh.
     */
    ReportApi summaryRecorder;

    /**
     * Supplies the current user's id, which keys every record query and save together with the
     * device address and the yyyyMMdd date.
     */
    TokenProvider accountManager = new TokenProvider();

    /**
     * Tracks which tab is shown, so that delayUpdateUI redraws the same one.
     */
    private boolean learnTabSelected = true;

    /**
     * Record indexes to request from the device, rebuilt on every 0x25 reply and consumed from the
     * back through pendingIndex.
     */
    public ArrayList<Integer> pendingIndexes = new ArrayList<Integer>();

    /**
     * The count yyyyMMdd dates ending today; if the store already holds all of them, only the last
     * two indexes are fetched.
     */
    public ArrayList<String> syncedDates = new ArrayList<>();

    /**
     * Position in pendingIndexes of the next index to request; each send decrements it, and a
     * value below zero means the list is used up.
     */
    public int pendingIndex = 0;


    /**
     * When api code 4002 succeeds, today's rows for this user and device are marked not dirty and
     * saved. todayDate comes from refreshStats, so this relies on a refresh having run. Other
     * codes are ignored.
     */
    @Override
    public void OnFetchDataSuccess(int apiCode, int callCode, String response) {
        switch (apiCode) {
            case 4002:
                AppLog.d("<--------" + response);
                String timestamp = todayDate;
                String address = bluetoothDevice.getAddress();
                List<LearnTime> learnTimes = learnTimeDb.getByUidTimestampAddress(accountManager.getCurrentUser().getId(), timestamp, address);
                if (learnTimes != null && !learnTimes.isEmpty()) {
                    for (LearnTime learnTime : learnTimes) {
                        learnTime.setDirty(false);
                        learnTimeDb.save(learnTime);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Failures leave the dirty flags as they were.
     */
    @Override
    public void OnFetchDataFailed(int apiCode, Throwable error, String response) {
    }

    public DataFragment() {
    }

    /**
     * Posting message 0 starts the loop in DataRefreshHandler that sends the sync-count command
     * once a minute; onDestroy clears the pending messages and nulls this field.
     */
    Handler refreshHandler = new DataRefreshHandler(this);

    @Override
    public void initServices() {
        // The first sync-count request is only queued, even with zero delay, so it runs on a later
        // pass of the message loop, after this setup has finished.
        refreshHandler.sendEmptyMessageDelayed(0, 0);
        super.initServices();
        // The 0x22 branch repeats this lazy lookup on its own.
        if (learnTimeDb == null)
            learnTimeDb = LearnTimeDao.getInstance(getActivity());

        /* 本周有多少天 */
        Calendar now = Calendar.getInstance();
        now.setTimeZone(TimeZone.getDefault());
        // Maps Calendar's Sunday=1..Saturday=7 to a Monday-based day number: Sunday gives 7,
        // Monday gives 1, and Wednesday (4) gives 3. buildWeekLabels and refreshStats both depend
        // on this value, so it is set before them.
        if (1 == now.get(Calendar.DAY_OF_WEEK))
            weekDayIndex = 7;
        else
            weekDayIndex = now.get(Calendar.DAY_OF_WEEK) - 1;

        // Created before showLearnTime below, because that call's refreshStats reports through it.
        summaryRecorder = new ReportApi(getActivity());
        /* 当前年份 */
        currentYear = now.get(Calendar.YEAR);
        /* 初始化日数据标签 */
        weekDates = buildWeekLabels();

        /* 两个图表的基本设置 */
        sitChart.j(false);
        sitChart.a("");

        sitChart.q(false);

        sitChart.e(false);
        sitChart.f(false);

        sitChart.l(false);

        learnChart.j(false);
        learnChart.a("");

        learnChart.q(false);

        learnChart.e(false);
        learnChart.f(false);

        learnChart.l(false);

        // Drawing the learn-time tab first also runs the first refreshStats.
        showLearnTime();
    }

    @Click({R.id.tv_tab_learnTime, R.id.tv_tab_sitting})
    public void onTabClick(View v) {
        // Updates learnTabSelected so that a later delayUpdateUI redraws the same tab, swaps the
        // tab strip background and redraws from fresh stats.
        switch (v.getId()) {
            case R.id.tv_tab_learnTime:
                learnTabSelected = true;
                tabLayout.setBackgroundResource(R.drawable.datas_top_tab1);
                showLearnTime();
                break;
            case R.id.tv_tab_sitting:
                learnTabSelected = false;
                tabLayout.setBackgroundResource(R.drawable.datas_top_tab2);
                showWrongTime();
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (refreshHandler != null) {
            // Drops any queued sync-count message so the once-a-minute loop ends with the
            // fragment.
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
        super.onDestroy();
    }

    /**
     * 显示学习时长
     */
    public void showLearnTime() {
        sitChart.setVisibility(View.GONE);
        learnChart.setVisibility(View.VISIBLE);
        // refreshStats runs before any text is set, so the four values below reflect the store as
        // it is now.
        refreshStats();

        yesterdayLearnTitle.setText(R.string.yesterday_learn_time);
        todayLearnTitle.setText(R.string.today_learn_time);
        thisWeekLearnTitle.setText(R.string.this_week_learn_time);
        lastWeekLearnTitle.setText(R.string.last_week_learn_time);
        // Minutes are split into hours and leftover minutes; for example, 135 gives 2 and 15, each
        // followed by the hours or min string.
        todayLearnValue.setText(todayLearnMinutes / 60 + getResources().getString(R.string.hours) + todayLearnMinutes % 60 + getResources().getString(R.string.min));
        yesterdayLearnValue.setText(yesterdayLearnMinutes / 60 + getResources().getString(R.string.hours) + yesterdayLearnMinutes % 60 + getResources().getString(R.string.min));
        thisWeekLearnValue.setText(thisWeekLearnMinutes / 60 + getResources().getString(R.string.hours) + thisWeekLearnMinutes % 60 + getResources().getString(R.string.min));
        lastWeekLearnValue.setText(lastWeekLearnMinutes / 60 + getResources().getString(R.string.hours) + lastWeekLearnMinutes % 60 + getResources().getString(R.string.min));

        XAxis xs2 = learnChart.D();
        xs2.setPosition(XAxis.XAxisPosition.BOTTOM);
        xs2.f(true);
        YAxis ys2 = learnChart.B();


        learnChart.an().e(false);

        ys2.g(24);
        ys2.f(0);

        List<String> weekXVals = new ArrayList<String>();
        // Exactly seven labels are taken from weekDates, so it must hold at least seven;
        // buildWeekLabels gives seven for any weekDayIndex from 1 to 7.
        for (int i = 1; i < 1 + 7; i++) {
            weekXVals.add(weekDates.get(i - 1));
        }

        List<Entry> weekyVals = new ArrayList<Entry>();
        for (int i = 0; i < 7; i++) {
            // The y value is whole hours, computed by integer division before it is widened to
            // float, so 135 minutes plots as 2 and anything under 60 plots as 0. The x index runs
            // 0..6 with Monday first.
            Entry entry = new Entry((weeklyLearnMinutes[i] / 60), i);
            weekyVals.add(entry);
        }

        LineDataSet set1;
        set1 = new LineDataSet(weekyVals, "");
        set1.b(false);
        set1.j(false);
        set1.e(2);
        set1.c(5);

        List<ILineDataSet> dataSets2 = new ArrayList<ILineDataSet>();
        dataSets2.add(set1); // add the datasets

        // Labels and entries match by position: entry i is drawn at label i.
        LineData data2 = new LineData(weekXVals, dataSets2);

        YAxis yAxis2 = learnChart.C();
        yAxis2.e(false);

        learnChart.setData(data2);
    }

    /**
     * 显示错误坐姿
     */
    public void showWrongTime() {
        // Unlike showLearnTime, this refreshes before switching chart visibility; the order has no
        // effect on the data shown.
        refreshStats();
        learnChart.setVisibility(View.GONE);
        sitChart.setVisibility(View.VISIBLE);

        yesterdayLearnTitle.setText(R.string.yesterday_wrong);
        todayLearnTitle.setText(R.string.today_wrong);
        thisWeekLearnTitle.setText(R.string.this_week_wrong);
        lastWeekLearnTitle.setText(R.string.last_week_wrong);
        // Counts are shown as the bare number followed by the number string, with no unit
        // conversion.
        todayLearnValue.setText(todayWrongCount + getResources().getString(R.string.number));
        yesterdayLearnValue.setText(yesterdayWrongCount + getResources().getString(R.string.number));
        thisWeekLearnValue.setText(thisWeekWrongCount + getResources().getString(R.string.number));
        lastWeekLearnValue.setText(lastWeekWrongCount + getResources().getString(R.string.number));

        XAxis xs1 = sitChart.D();
        xs1.setPosition(XAxis.XAxisPosition.BOTTOM);
        xs1.f(true);

        YAxis ys1 = sitChart.B();

        sitChart.an().e(false);

        ys1.g(180);
        ys1.f(0);

        List<String> weekXVals = new ArrayList<String>();
        for (int i = 1; i < 1 + 7; i++) {
            weekXVals.add(weekDates.get(i - 1));
        }

        List<Entry> weekyVals = new ArrayList<Entry>();
        for (int i = 0; i < 7; i++) {
            // Error counts are plotted as raw values rather than converted to hours.
            Entry entry = new Entry(weeklyWrongCounts[i], i);
            weekyVals.add(entry);
        }

        LineDataSet set1;
        set1 = new LineDataSet(weekyVals, "");
        set1.b(false);
        set1.j(false);
        set1.e(2);
        set1.c(5);

        List<ILineDataSet> dataSets2 = new ArrayList<ILineDataSet>();
        dataSets2.add(set1); // add the datasets

        LineData data2 = new LineData(weekXVals, dataSets2);

        YAxis yAxis2 = sitChart.C();
        yAxis2.e(false);

        sitChart.setData(data2);
    }


    /**
     * Today's yyyyMMdd key, rewritten on every refreshStats and read by OnFetchDataSuccess; it
     * stays null until the first refresh.
     */
    public String todayDate;

    /**
     * 今天往前 days 天的日期（yyyyMMdd）
     */
    private String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        // Subtracting from DATE lets Calendar roll back across month and year boundaries, so
        // daysAgo(1) on the first of a month gives the last day of the previous month.
        calendar.add(Calendar.DATE, -days);
        return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
    }

    public void refreshStats() {
        // All totals and both weekly arrays are zeroed first, so repeated calls don't pile up
        // values.
        todayLearnMinutes = 0;
        todayWrongCount = 0;
        yesterdayLearnMinutes = 0;
        yesterdayWrongCount = 0;
        Arrays.fill(weeklyLearnMinutes, 0);
        Arrays.fill(weeklyWrongCounts, 0);
        thisWeekLearnMinutes = 0;
        thisWeekWrongCount = 0;

        lastWeekLearnMinutes = 0;
        lastWeekWrongCount = 0;

        long current = System.currentTimeMillis();
        // Today's key, in the same yyyyMMdd form that daysAgo and the 0x22 branch use.
        String todayTime = new SimpleDateFormat("yyyyMMdd").format(new Date(current)).replace("-", "");
        /* 今日时间戳 */
        todayDate = todayTime;
        AppLog.d("todayTime=" + todayTime);
        /* 今日学习时长错误坐姿数量 */
        List<LearnTime> day_mon_data = learnTimeDb.getByUidTimestampAddress(
                accountManager.getCurrentUser().getId(), todayTime, bluetoothDevice.getAddress());
        if (day_mon_data != null) {
            // Values are assigned, not added, so if several rows match, the last row in the list
            // wins.
            for (LearnTime day_mon : day_mon_data) {
                todayLearnMinutes = day_mon.getLearnTime();
                todayWrongCount = day_mon.getWrongNumber();
            }
        }

        /* 昨日时间戳 */
        String yesterdayTime = daysAgo(1);
        /* 昨日学习时长错误坐姿数量 */
        List<LearnTime> yesterday_data = learnTimeDb.getByUidTimestampAddress(
                accountManager.getCurrentUser().getId(), yesterdayTime, bluetoothDevice.getAddress());
        if (yesterday_data != null) {
            for (LearnTime yesterday : yesterday_data) {
                yesterdayLearnMinutes = yesterday.getLearnTime();
                yesterdayWrongCount = yesterday.getWrongNumber();
            }
        }


        /* 本周时间戳 */
        for (int i = weekDayIndex; i > 0; i--) {
            // With weekDayIndex 3 (Wednesday), i runs 3, 2, 1, reading 2, 1 and 0 days ago into
            // slots 0, 1 and 2; slots 3..6 stay zero for days not yet reached. Each slot keeps the
            // last matching row, while the weekly totals add every row.
            String thisWeekTime = daysAgo(i - 1);
            /* 本周学习时长错误坐姿数量 */
            List<LearnTime> thisWeek_data = learnTimeDb.getByUidTimestampAddress(
                    accountManager.getCurrentUser().getId(), thisWeekTime, bluetoothDevice.getAddress());
            if (thisWeek_data != null) {
                for (LearnTime thisWeek : thisWeek_data) {
                    weeklyLearnMinutes[weekDayIndex - i] = thisWeek.getLearnTime();
                    weeklyWrongCounts[weekDayIndex - i] = thisWeek.getWrongNumber();
                    thisWeekLearnMinutes += thisWeek.getLearnTime();
                    thisWeekWrongCount += thisWeek.getWrongNumber();
                }
            }
        }

        /* 上周时间戳 */
        for (int i = 7; i > 0; i--) {
            // Last week's seven days lie weekDayIndex to weekDayIndex+6 days back; with 3 that
            // means 3 to 9 days ago, Sunday back to the previous Monday. Only totals are kept for
            // last week, with no per-day array.
            String lastWeekTime = daysAgo(i - 1 + weekDayIndex);
            /* 上周学习时长错误坐姿数量 */
            List<LearnTime> thisWeek_data = learnTimeDb.getByUidTimestampAddress(
                    accountManager.getCurrentUser().getId(), lastWeekTime, bluetoothDevice.getAddress());
            if (thisWeek_data != null) {
                for (LearnTime thisWeek : thisWeek_data) {
                    lastWeekLearnMinutes += thisWeek.getLearnTime();
                    lastWeekWrongCount += thisWeek.getWrongNumber();
                }
            }
        }

        if (bluetoothDevice != null) {
            // Every refresh, including tab switches and delayed redraws, sends all eight figures
            // for the current device.
            summaryRecorder.reportDeviceSensorData(bluetoothDevice, todayWrongCount, yesterdayWrongCount, thisWeekWrongCount, lastWeekWrongCount, todayLearnMinutes, yesterdayLearnMinutes, thisWeekLearnMinutes, lastWeekLearnMinutes);
        }
    }

    /**
     * 构造日数据标签
     */
    public List<String> buildWeekLabels() {
        List<String> every_dates = new ArrayList<>();

        SimpleDateFormat format = new SimpleDateFormat("MM-dd");

        Calendar today = Calendar.getInstance();

        // For each i from weekDayIndex down to 1, a fresh Calendar is moved back i-1 days, giving
        // Monday up to today. When i reaches 1, a new Calendar steps forward one day at a time for
        // the 7-weekDayIndex remaining days, giving seven MM-dd labels from Monday to Sunday. For
        // example, weekDayIndex 3 gives 2 days back, 1 day back, today, then 4 days ahead.
        for (int i = weekDayIndex; i > 0; i--) {
            // Setting DATE below 1 or past the end of the month relies on the default lenient
            // Calendar to roll into the adjacent month.
            today.set(Calendar.DATE, today.get(Calendar.DATE) - i + 1);
            every_dates.add(format.format(today.getTime()));
            today = Calendar.getInstance();
            if (i == 1) {
                for (int j = 7 - weekDayIndex; j > 0; j--) {
                    today.set(Calendar.DATE, today.get(Calendar.DATE) + 1);
                    every_dates.add(format.format(today.getTime()));
                }
            }
        }

        return every_dates;
    }

    /**
     * 获取截至今天的 count 个日期
     */
    public List<String> getAllDates(int count) {
        // Returns count yyyyMMdd strings, oldest first and ending with today; count 3 gives two
        // days ago, yesterday and today. A count of zero or less gives an empty list.
        List<String> every_dates = new ArrayList<>();

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

        Calendar today = Calendar.getInstance();

        for (int i = count; i > 0; i--) {
            today.set(Calendar.DATE, today.get(Calendar.DATE) - i + 1);
            every_dates.add(format.format(today.getTime()));

            today = Calendar.getInstance();
        }
        AppLog.d("=========================>getAllDate=" + every_dates.toString());
        return every_dates;
    }

    /* 延迟3秒刷新当前tab */
    @UiThread(delay = 3000L)
    void delayUpdateUI() {
        AppLog.d("delay2UpdateUI");
        // Runs on the UI thread three seconds after the call; the isResumed check skips drawing
        // when the fragment is not resumed at that moment.
        if (isResumed()) {
            if (learnTabSelected) {
                showLearnTime();
            } else {
                showWrongTime();
            }
        }
    }


    @Override
    public void onCharacteristicChanged(BluetoothDevice mDevice, int serviceIndex,
                                        BluetoothGattCharacteristic characteristic, byte[] value) {
        super.onCharacteristicChanged(mDevice, serviceIndex, characteristic, value);
        // Handles only notifications on service index 3 that come from the device this fragment
        // shows.
        if (serviceIndex == 3 && bluetoothDevice.getAddress().equals(mDevice.getAddress())) {
            Cmd cmd = null;
            // A frame that Cmd.parse rejects is logged and dropped.
            try {
                cmd = Cmd.parse(value);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (cmd == null) {
                return;
            }
            AppLog.d("optionCode=" + cmd.optionCode);
            switch (cmd.optionCode) {
                // 0x22 carries one daily record.
                case 0x22:
                    try {
                        DataSync dataSync = Parser.getSyncData(cmd);
                        AppLog.d("<-------dataSync" + dataSync);
                        int year = dataSync.getYear();
                        int month = dataSync.getMonth();
                        int day = dataSync.getDay();
                        int learnTime = dataSync.getLearnTime();
                        int wrongNum = dataSync.getSitWrongNum();
                        // The device year is offset by 2000, and month and day are zero-padded to
                        // two digits, producing the eight-character yyyyMMdd key that refreshStats
                        // queries.
                        String timestamp = String.valueOf(year + 2000) + String.format("%02d", month) + String.format("%02d", day);
                        String address = mDevice.getAddress();
                        if (learnTimeDb == null)
                            learnTimeDb = LearnTimeDao.getInstance(getActivity());

                        List<LearnTime> learnTimes = learnTimeDb.getByUidTimestampAddress(accountManager.getCurrentUser().getId(), timestamp, address);

                        // Upsert: existing rows for this user, date and device have their values
                        // overwritten by the device's; if there are none, one new row is created.
                        if (learnTimes != null && !learnTimes.isEmpty()) {
                            for (LearnTime learnTime1 : learnTimes) {
                                learnTime1.setLearnTime(learnTime);
                                learnTime1.setWrongNumber(wrongNum);
                                learnTimeDb.save(learnTime1);
                            }
                        } else {
                            LearnTime time = new LearnTime();
                            time.setUid(accountManager.getCurrentUser().getId());
                            time.setAddress(mDevice.getAddress());
                            time.setTimestamp(timestamp);
                            time.setLearnTime(learnTime);
                            time.setWrongNumber(wrongNum);
                            learnTimeDb.save(time);
                        }

                        // Pulls the next record. While indexes remain, this requests
                        // pendingIndexes[pendingIndex] and steps back. Once pendingIndex is below
                        // zero, it sends the sync-count command again, as DataRefreshHandler does
                        // every minute.
                        if (pendingIndex >= 0) {
                            try {
                                Cmd cmd2 = CmdBuilder.buildSyncRecordCmd(pendingIndexes.get(pendingIndex));
                                bluetoothManager.write(bluetoothDevice, cmd2.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            pendingIndex--;
                        } else {
                            try {
                                Cmd syncCountCmd = CmdBuilder.buildSyncCountCmd();
                                bluetoothManager.write(bluetoothDevice, syncCountCmd.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Serial number 1 schedules one redraw of the current tab three seconds
                        // later.
                        if (dataSync.getSerialNumber() == 1) {
                            delayUpdateUI();
                        }
                    } catch (Exception e) {
                        // A failure that happens before the next request is sent ends this round's
                        // chain of requests; it is only logged.
                        e.printStackTrace();
                    }


                    break;
                case 0x25:

                    try {
                        // 0x25 carries the device's record count; both lists are cleared so each
                        // reply starts a fresh plan.
                        pendingIndexes.clear();
                        syncedDates.clear();

                        DataSync dataSyncCount = Parser.getDataSyncCount(cmd);
                        AppLog.d("<------dataSync" + dataSyncCount);

                        int count = dataSyncCount.getDataNum();

                        // With more than two records, if the store already holds every one of the
                        // last count dates, only indexes count-1 and count are fetched; otherwise
                        // every index from 1 to count is fetched. For example, count 5 with all
                        // dates stored gives [4,5] and pendingIndex 1, so 5 is requested first and
                        // then 4.
                        if (count > 2) {
                            syncedDates.addAll(getAllDates(count));

                            List<LearnTime> learnTimes = learnTimeDb.getByUidAddress(accountManager.getCurrentUser().getId(), mDevice.getAddress());
                            ArrayList<String> timestampDBs = new ArrayList<String>();
                            timestampDBs.clear();
                            for (LearnTime learnTime : learnTimes) {
                                timestampDBs.add(learnTime.getTimestamp());
                            }

                            if (timestampDBs.containsAll(syncedDates)) {
                                for (int i = count - 1; i <= count; i++) {
                                    pendingIndexes.add(i);
                                }

                                pendingIndex = pendingIndexes.size() - 1;
                            } else {
                                // For example, count 5 gives [1..5] and pendingIndex 4, so
                                // requests run 5, 4, 3, 2, 1, with one request per 0x22 reply.
                                for (int i = 1; i < count + 1; i++) {
                                    pendingIndexes.add(i);
                                }

                                pendingIndex = count - 1;
                            }

                        } else {
                            // Two or fewer records are always fetched in full; count 0 leaves the
                            // list empty and pendingIndex at -1, so nothing is requested.
                            for (int i = 1; i < count + 1; i++) {
                                pendingIndexes.add(i);
                            }

                            pendingIndex = count - 1;
                        }


                        // The first request is sent here; each later one is sent from the 0x22
                        // branch as replies arrive.
                        if (pendingIndex >= 0) {
                            try {
                                Cmd cmd2 = CmdBuilder.buildSyncRecordCmd(pendingIndexes.get(pendingIndex));
                                bluetoothManager.write(bluetoothDevice, cmd2.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            pendingIndex--;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    }
}
