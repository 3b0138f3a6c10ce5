/*
 * Tests how study records travel from the lamp to the screen and the cloud. LampStandIn holds day
 * records and logs every frame the app writes; requested keeps only the option-9 record requests
 * from that log, and stored reads the rows LearnTimeDao saved for a day. openDataTab saves the
 * lamp as the user's device, opens MainActivity2_, starts the LearnTimeService_ that the grid
 * asked for, taps the lamp's tile and then the Data tab. It clears the frame log just before the
 * tab tap, so only the tab's requests are logged. readChart draws a chart onto a recording Canvas
 * and turns its points back into values for checking totals and charts.
 */
package com.talvefen.shendeng.morelight.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.api.v2.network.CloudStandIn;
import com.talvefen.sdk.bluetooth.BluetoothClientBuilder;
import com.talvefen.sdk.bluetooth.LampStandIn;
import com.talvefen.shendeng.morelight.AppTestBase;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.bean.DeviceList;
import com.talvefen.shendeng.morelight.bean.LearnTime;
import com.talvefen.shendeng.morelight.constants.BleConstants;
import com.talvefen.shendeng.morelight.database.DeviceListDao;
import com.talvefen.shendeng.morelight.database.LearnTimeDao;
import com.talvefen.shendeng.morelight.ui.activity.LearnTimeService_;
import com.talvefen.shendeng.morelight.ui.activity.MainActivity2_;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class StudyDataTest extends AppTestBase {
    /**
     * Looked up again before each test from the default address.
     */
    private LampStandIn lamp;

    @Before
    public void findLamp() {
        lamp = LampStandIn.get(LampStandIn.DEFAULT_ADDRESS);
    }

    /**
     * Returns the current time moved back daysAgo days; day boundaries follow the JVM's default
     * time zone.
     */
    private static Calendar day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        return c;
    }

    private static String date(int daysAgo, String pattern) {
        return new SimpleDateFormat(pattern).format(day(daysAgo).getTime());
    }

    private void addRecord(int daysAgo, int minutes, int errors) {
        Calendar c = day(daysAgo);
        // The lamp takes the year minus 2000 and a 1-based month, so Calendar's 0-based month gets
        // 1 added.
        lamp.addRecord(c.get(Calendar.YEAR) - 2000, c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE), minutes, errors);
    }

    private List<LearnTime> stored(String uid, int daysAgo) {
        // Stored rows are found by uid, by the day formatted as yyyyMMdd, and by the lamp's
        // address.
        return LearnTimeDao.getInstance(app).getByUidTimestampAddress(uid, date(daysAgo, "yyyyMMdd"), lamp.address);
    }

    /** The record indexes the app asked the lamp for (option 9; 0 asks for the count), in order. */
    private List<Integer> requested() {
        List<Integer> indexes = new ArrayList<>();
        for (byte[] frame : lamp.frames) {
            // The first byte of a frame is the option and the second is the record index asked
            // for.
            if (frame[0] == 9) {
                indexes.add((int) frame[1]);
            }
        }
        return indexes;
    }

    /**
     * Opens the grid with the user's lamp on it, starts the service the grid starts, taps the lamp's
     * tile, and taps the Data tab of the screen that opens once the lamp is ready.
     */
    private Activity openDataTab(String uid) {
        DeviceList saved = new DeviceList();
        saved.setUid(uid);
        saved.setAddress(lamp.address);
        saved.setName(lamp.name);
        saved.setType("1");
        DeviceListDao.getInstance(app).save(saved);
        Activity grid = open(MainActivity2_.class, new Intent(app, MainActivity2_.class));
        Intent started = shadowOf(app).getNextStartedService();
        // The grid may start other services first, so the loop walks the started-service queue
        // until it reaches LearnTimeService_.
        while (!started.getComponent().getClassName().equals(LearnTimeService_.class.getName())) {
            started = shadowOf(app).getNextStartedService();
        }
        // Robolectric does not run started services by itself, so the test creates the service
        // from that intent and delivers one start command.
        Robolectric.buildService(LearnTimeService_.class, started).create().startCommand(0, 1);
        shadowOf((GridView) grid.findViewById(R.id.device_listview)).performItemClick(0);
        idle(100);
        Activity home = follow(grid);
        // Clearing here drops the frames logged while connecting and opening the grid, so
        // requested() shows only what the Data tab asked for.
        lamp.frames.clear();
        home.findViewById(R.id.data_button).performClick();
        idle(200);
        return home;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The visible totals: today, yesterday, this week, last week. */
    private static List<String> totals(Activity screen) {
        return Arrays.asList(text(screen, R.id.todayLearnValue), text(screen, R.id.yesterdayLearnValue),
                text(screen, R.id.thisWeekLearnValue), text(screen, R.id.lastWeekLearnValue));
    }

    /**
     * Reads a chart as it is drawn: "MM-dd=value" for each x label, the value read off the height of
     * its point between the y axis' ends (0 and max).
     */
    private static List<String> readChart(Activity screen, int id, final float max) {
        View chart = screen.findViewById(id);
        assertEquals(View.VISIBLE, chart.getVisibility());
        // Measures and lays out the chart at 700x400 so it has a size to draw at.
        chart.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 700, 400);
        final List<String> labels = new ArrayList<>();
        final List<Integer> values = new ArrayList<>();
        final float[] axis = new float[2];
        // The Canvas subclass records labels, the axis and the points; drawPath is left empty so
        // the chart's lines are dropped.
        chart.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Only text shaped like MM-dd is counted as an x label.
                if (text.matches("\\d\\d-\\d\\d")) {
                    labels.add(text);
                }
            }

            @Override
            public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
                // A vertical line is taken as the y axis, with y1 at max and y2 at 0. With an axis
                // from 50 to 350, a max of 24 and a point at y 250, the value is 24*(350-250)/300
                // = 8.
                if (x1 == x2) {
                    axis[0] = y1;
                    axis[1] = y2;
                }
            }

            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                values.add(Math.round(max * (axis[1] - y) / (axis[1] - axis[0])));
            }

            @Override
            public void drawPath(Path path, Paint paint) {
            }
        });
        // Each label must pair with exactly one point, in drawing order.
        assertEquals(labels.size(), values.size());
        for (int i = 0; i < labels.size(); i++) {
            labels.set(i, labels.get(i) + "=" + values.get(i));
        }
        return labels;
    }

    @Test
    public void dataTabSyncsTheLampsRecordsShowsAndUploadsThem() {
        String uid = signIn("sync@example.com", "secret1");
        addRecord(2, 180, 5);
        addRecord(1, 60, 3);
        addRecord(0, 120, 7);
        Activity home = openDataTab(uid);

        assertEquals("the count, the records highest first, the count that closes the sync",
                Arrays.asList(0, 3, 2, 1, 0), requested());
        for (int daysAgo = 0; daysAgo < 3; daysAgo++) {
            assertEquals("each day is saved once", 1, stored(uid, daysAgo).size());
        }
        assertEquals(120, stored(uid, 0).get(0).getLearnTime());
        assertEquals(7, stored(uid, 0).get(0).getWrongNumber());
        assertEquals(60, stored(uid, 1).get(0).getLearnTime());
        assertEquals(3, stored(uid, 1).get(0).getWrongNumber());
        assertEquals("the screen refreshes 3 s after record 1", "0小时0分钟", text(home, R.id.todayLearnValue));

        // After 3 s the screen shows 120 minutes as 2 hours and 60 minutes as 1 hour, and today's
        // chart point reads 2 on a 24-hour axis.
        idle(3000);
        assertEquals("2小时0分钟", text(home, R.id.todayLearnValue));
        assertEquals("1小时0分钟", text(home, R.id.yesterdayLearnValue));
        assertTrue(readChart(home, R.id.lineChartLearn, 24).contains(date(0, "MM-dd") + "=2"));
        List<Map<String, String>> uploads = CloudStandIn.received("/v2.0/data/upload");
        assertEquals(uid, uploads.get(uploads.size() - 1).get("uid"));
        JSONObject upload = JSON.parseArray(uploads.get(uploads.size() - 1).get("data_list")).getJSONObject(0);
        assertTrue(upload.getString("device_id").endsWith("C0FFEE002B17"));
        // The newest upload holds today's and yesterday's error counts in data1 and data2 and
        // their minutes in data5 and data6.
        assertEquals(Arrays.asList("7", "3", "120", "60"), Arrays.asList(upload.getString("data1"),
                upload.getString("data2"), upload.getString("data5"), upload.getString("data6")));

        // Counts the requests so far: 11 s of idle must add none, and the next second brings the
        // service timer's sync, which asks for records 3 and 2 only.
        int synced = requested().size();
        idle(11000);
        assertEquals("after the sync the lamp is asked nothing until a timer", synced, requested().size());
        idle(1000);
        assertEquals("the service's timer: the count, the last two records and the count",
                Arrays.asList(0, 3, 2, 0), requested().subList(synced, requested().size()));

        home.findViewById(R.id.tv_tab_sitting).performClick();
        // The sitting tab switches the titles and values to error counts, charts them on an axis
        // of 180 and hides the learn-time chart.
        assertEquals("今日坐姿错误", text(home, R.id.todayLearnTitle));
        assertEquals("7次", text(home, R.id.todayLearnValue));
        assertEquals("3次", text(home, R.id.yesterdayLearnValue));
        assertTrue(readChart(home, R.id.lineChartSit, 180).contains(date(0, "MM-dd") + "=7"));
        assertEquals(View.GONE, home.findViewById(R.id.lineChartLearn).getVisibility());
    }

    @Test
    public void learnTimeServiceSyncsAfter15sThenEvery650sUntilStopped() {
        String uid = signIn("service@example.com", "secret1");
        addRecord(1, 60, 3);
        addRecord(0, 135, 7);
        // This time the service is started directly and the lamp is connected afterwards.
        ServiceController<LearnTimeService_> service = Robolectric.buildService(LearnTimeService_.class,
                LearnTimeService_.createBuilder(app).get()).create().startCommand(0, 1);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(lamp.address);
        BluetoothClientBuilder.create(app, BleConstants.gattProfiles).build().connect(device);
        // Nothing is written for 15 s after connecting; the first sync lands within the next 100
        // ms.
        idle(15000);
        assertTrue(lamp.frames.isEmpty());
        idle(100);
        assertEquals("the count, the records highest first, the count that closes the sync",
                Arrays.asList(0, 2, 1, 0), requested());
        assertEquals(60, stored(uid, 1).get(0).getLearnTime());
        assertEquals(3, stored(uid, 1).get(0).getWrongNumber());
        assertEquals(135, stored(uid, 0).get(0).getLearnTime());
        assertEquals(7, stored(uid, 0).get(0).getWrongNumber());

        // 15,100 + 649,800 = 664,900 ms brings no new frame, and 300 ms more brings the second
        // sync, about 650 s after the first.
        idle(649800);
        assertEquals("then nothing until the next sync", 4, lamp.frames.size());
        idle(300);
        assertEquals(Arrays.asList(0, 2, 1, 0, 0, 2, 1, 0), requested());

        // Destroying the service ends its timer; frames written in the 100 ms after that are
        // counted as already written, and 700 s of idle must add none.
        service.destroy();
        idle(100);
        int written = lamp.frames.size();
        idle(700000);
        assertEquals("stopped with the grid", written, lamp.frames.size());
    }

    @Test
    public void syncAsksForEveryRecordUntilTheLastDaysAreStoredThenForTheLastTwo() {
        String uid = signIn("plan@example.com", "secret1");
        addRecord(2, 30, 1);
        addRecord(1, 60, 2);
        addRecord(0, 90, 3);
        openDataTab(uid);
        assertEquals(Arrays.asList(0, 3, 2, 1, 0), requested());
        assertEquals(30, stored(uid, 2).get(0).getLearnTime());

        // With all three days stored, the service's sync 15 s later asks only for records 3 and 2.
        lamp.frames.clear();
        idle(15000);
        assertEquals("the service's sync asks for the last two", Arrays.asList(0, 3, 2, 0), requested());

        // a day missing from the last three brings back the full plan at the tab's next refresh
        LearnTimeDao.getInstance(app).deleteById(stored(uid, 2).get(0).getRowId());
        lamp.frames.clear();
        // Within 45 s the tab's next refresh finds the deleted day and asks for every record
        // again, which stores day 2's 30 minutes once more.
        idle(45000);
        assertEquals(Arrays.asList(0, 3, 2, 1, 0), requested());
        assertEquals(30, stored(uid, 2).get(0).getLearnTime());
    }

    @Test
    public void totalsAndChartsAddUpEachDayOfThisWeekAndLastWeek() {
        String uid = signIn("week@example.com", "secret1");
        // Monday 1 .. Sunday 7
        int weekDay = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        // Calendar numbers days from Sunday 1 to Saturday 7, so Sunday gives (1+5)%7+1 = 7 and
        // Monday gives (2+5)%7+1 = 1.
        LearnTimeDao dao = LearnTimeDao.getInstance(app);
        // Day k of this week gets k hours and k*10 errors: Monday gets 60 minutes and today gets
        // weekDay*60.
        for (int k = 1; k <= weekDay; k++) {
            save(dao, uid, weekDay - k, k * 60, k * 10);
        }
        // Last Monday's 300 minutes plus last Sunday's 120 give last week's 7 hours, and their
        // errors give 70; the Sunday before falls outside both weeks.
        save(dao, uid, weekDay + 6, 300, 50); // last Monday
        save(dao, uid, weekDay, 120, 20); // last Sunday
        save(dao, uid, weekDay + 7, 600, 90); // the Sunday before
        Activity home = openDataTab(uid);

        // On a Monday, yesterday is last Sunday with 2 hours; on any other day it is day weekDay-1
        // of this week.
        String yesterday = weekDay == 1 ? "2" : String.valueOf(weekDay - 1);
        // This week's total is 1+2+...+weekDay hours, so a Wednesday gives 6.
        int thisWeek = weekDay * (weekDay + 1) / 2;
        assertEquals(Arrays.asList(weekDay + "小时0分钟", yesterday + "小时0分钟", thisWeek + "小时0分钟", "7小时0分钟"),
                totals(home));
        List<String> hours = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        // The chart spans this week from Monday to Sunday, and days after today read 0.
        for (int k = 1; k <= 7; k++) {
            String label = date(weekDay - k, "MM-dd") + "=";
            hours.add(label + (k <= weekDay ? k : 0));
            errors.add(label + (k <= weekDay ? k * 10 : 0));
        }
        assertEquals(hours, readChart(home, R.id.lineChartLearn, 24));

        home.findViewById(R.id.tv_tab_sitting).performClick();
        assertEquals(Arrays.asList(weekDay * 10 + "次", Integer.parseInt(yesterday) * 10 + "次", thisWeek * 10 + "次",
                "70次"), totals(home));
        assertEquals(errors, readChart(home, R.id.lineChartSit, 180));

        // a day with no row shows zero, not the last refresh's value
        dao.deleteById(stored(uid, 0).get(0).getRowId());
        // Tapping the learn-time tab refreshes the screen; today's point, at list slot weekDay-1,
        // must now read 0.
        home.findViewById(R.id.tv_tab_learnTime).performClick();
        assertEquals("0小时0分钟", text(home, R.id.todayLearnValue));
        hours.set(weekDay - 1, date(0, "MM-dd") + "=0");
        assertEquals(hours, readChart(home, R.id.lineChartLearn, 24));
    }

    private void save(LearnTimeDao dao, String uid, int daysAgo, int minutes, int errors) {
        LearnTime row = new LearnTime();
        row.setUid(uid);
        row.setAddress(lamp.address);
        row.setTimestamp(date(daysAgo, "yyyyMMdd"));
        row.setLearnTime(minutes);
        row.setWrongNumber(errors);
        dao.save(row);
    }
}
