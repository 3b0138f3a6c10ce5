/*
 * Background service that pulls daily learning-time records from a connected Bluetooth device and
 * stores them per account and device address. onCreate builds a BluetoothClient and registers the
 * service as its callback; onDeviceReady remembers the device and schedules a delayed message on
 * timeoutHandler. Notifications with status 3 from that device are parsed as commands. A count
 * reply (option 37) fills pendingIndices and starts requesting records one at a time. Each record
 * reply (option 34) is inserted or updated in LearnTimeDao and triggers the next request, or the
 * count command once the list is used up; pendingIndices, pendingDates and currentIndex carry the
 * sync's progress between replies.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.talvefen.sdk.bluetooth.BluetoothClient;
import com.talvefen.sdk.bluetooth.BluetoothClientBuilder;
import com.talvefen.sdk.bluetooth.BluetoothClient.BluetoothCallback;
import com.talvefen.sdk.core.user.account.AccountManager;
import com.talvefen.sdk.util.AppLog;
import com.talvefen.shendeng.morelight.bean.DataSync;
import com.talvefen.shendeng.morelight.bean.LearnTime;
import com.talvefen.shendeng.morelight.bluetooth.ByteUtil;
import com.talvefen.shendeng.morelight.bluetooth.Cmd;
import com.talvefen.shendeng.morelight.bluetooth.CmdBuilder;
import com.talvefen.shendeng.morelight.bluetooth.Parser;
import com.talvefen.shendeng.morelight.constants.BleConstants;
import com.talvefen.shendeng.morelight.database.LearnTimeDao;

import org.androidannotations.annotations.EService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@EService
public class LearnTimeService extends Service implements BluetoothCallback {
    @Override
    public void onCreate() {
        super.onCreate();
        bleClient = BluetoothClientBuilder.create(this, BleConstants.gattProfiles)
                .build();
        bleClient.addCallback(this);
        accountManager = AccountManager.getInstance(this);
    }

    /**
     * Returns recentDaysNum day strings in yyyyMMdd form, oldest first and ending with today; for
     * 3 it yields today minus 2, today minus 1, then today. A count of zero or less gives an empty
     * list.
     */
    public List<String> getRecentDates(int recentDaysNum) {
        List<String> dates = new ArrayList<>();
        String date = "";
        SimpleDateFormat dfs = new SimpleDateFormat("yyyyMMdd");
        //获取今天日期，作为上一天的参考
        Calendar calendar = Calendar.getInstance();
        while (recentDaysNum > 0) {
            --recentDaysNum;
            // Calendar is lenient by default, so a day value of zero or below rolls back into the
            // previous month instead of failing.
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - recentDaysNum);
            date = dfs.format(calendar.getTime());
            dates.add(date);
            // A fresh Calendar is needed on each pass because set changed the previous one;
            // without it the offsets would add up.
            calendar = Calendar.getInstance();
        }
        AppLog.debug("=========================>getAllDate=" + dates.toString());
        return dates;
    }

    /**
     * Set in onDeviceReady; notifications are handled only when their device address matches the
     * one stored here.
     */
    public BluetoothDevice connectedDevice;

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can be started but not bound.
        return null;
    }

    protected BluetoothClient bleClient;
    /**
     * LearnTimeHandler is given this service; message 0 is scheduled when the device is ready and
     * removed when it disconnects.
     */
    Handler timeoutHandler = new LearnTimeHandler(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detach so the client stops calling into a destroyed service, and stop the timed sync.
        bleClient.removeCallback(this);
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDeviceReady(BluetoothDevice bluetoothDevice) {
        connectedDevice = bluetoothDevice;
        // Message 0 is delivered 15 000 ms after the device becomes ready.
        timeoutHandler.sendEmptyMessageDelayed(0, 15 * 1000L);
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice bluetoothDevice) {
        // This is a reference comparison: the pending message is cancelled only when the callback
        // passes the same BluetoothDevice object that onDeviceReady stored.
        if (bluetoothDevice == connectedDevice) {
            timeoutHandler.removeMessages(0);
        }
    }

    @Override
    public void onConnectFailed(BluetoothDevice bluetoothDevice, int i) {

    }

    @Override
    public void onConnecting(BluetoothDevice bluetoothDevice) {

    }

    /**
     * Record indices to request from the device, used from currentIndex downward.
     */
    public ArrayList<Integer> pendingIndices = new ArrayList<>();

    /**
     * Date strings for the last num days, used only to check whether the local database already
     * holds all of them.
     */
    public ArrayList<String> pendingDates = new ArrayList<>();
    /**
     * Position in pendingIndices of the next record to request; below 0 means nothing is left.
     */
    public int currentIndex = 0;
    AccountManager accountManager;
    /**
     * Obtained lazily on the first reply that needs it.
     */
    public LearnTimeDao database;

    @Override
    public void onCharacteristicChanged(BluetoothDevice bluetoothDevice, int status, BluetoothGattCharacteristic characteristic, byte[] payload) {
        // Only status 3 notifications are processed; all others are ignored.
        if (status == 3) {
            AppLog.info("onReceive:<------------" + ByteUtil.bytesToHex(payload));
            if (connectedDevice.getAddress().equals(bluetoothDevice.getAddress())) {
                Cmd cmd = null;
                try {
                    // A payload that fails to parse is logged and dropped, leaving the sync state
                    // unchanged.
                    cmd = Cmd.parse(payload);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cmd != null) {
                    AppLog.debug("optionCode=" + cmd.optionCode);
                    switch (cmd.optionCode) {
                        case 37:
                            //获取历史同步数据总数的回复
                            try {
                                // Each count reply restarts the sync and discards any indices
                                // still pending.
                                pendingIndices.clear();
                                pendingDates.clear();
                                DataSync dataSync = Parser.getDataSyncCount(cmd);
                                AppLog.debug("<------dataSync" + dataSync);
                                int num = dataSync.getDataNum();
                                // With more than two records, if every one of the last num dates
                                // is already stored, only indices num-1 and num are fetched. For
                                // example, num 5 fully stored gives [4, 5] with currentIndex 1;
                                // otherwise it gives [1..5] with currentIndex 4.
                                if (num > 2) {
                                    pendingDates.addAll(getRecentDates(num));
                                    //查询数据库，本地已存有这些日期的数据则只同步最新两条，否则全部同步
                                    if (null == database) {
                                        database = LearnTimeDao.getInstance(this);
                                    }
                                    // Stored rows are looked up by the current account id and this
                                    // device's address, so another account's rows do not count as
                                    // present.
                                    List<LearnTime> list = database.getByUidAddress(accountManager.getAccount().getId(), bluetoothDevice.getAddress());
                                    ArrayList<String> timestamps = new ArrayList<>();
                                    timestamps.clear();
                                    for (LearnTime learnTime : list) {
                                        timestamps.add(learnTime.getTimestamp());
                                    }
                                    if (timestamps.containsAll(pendingDates)) {
                                        for (int i = num - 1; i <= num; i++) {
                                            pendingIndices.add(i);
                                        }
                                        currentIndex = pendingIndices.size() - 1;
                                    } else {
                                        for (int i = 1; i < num + 1; i++) {
                                            pendingIndices.add(i);
                                        }
                                        currentIndex = num - 1;
                                    }
                                } else {
                                    // Two or fewer records are fetched in full; with num 0,
                                    // currentIndex becomes -1 and no request is sent.
                                    for (int i = 1; i < num + 1; i++) {
                                        pendingIndices.add(i);
                                    }
                                    currentIndex = num - 1;
                                }

                                //读取所有集合
                                if (currentIndex >= 0) {
                                    try {
                                        // Requests start at the highest position in the list, so
                                        // [1..5] is requested as 5, 4, 3, 2, 1.
                                        Cmd cmdSync = CmdBuilder.buildSyncRecordCmd(pendingIndices.get(currentIndex));
                                        bleClient.write(connectedDevice, cmdSync.getBytes());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Decremented even if the write threw, so a failed request is
                                    // skipped rather than retried.
                                    currentIndex--;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 34:
                            //单集合同步数据回复
                            try {
                                DataSync dataSync = Parser.getSyncData(cmd);
                                AppLog.debug("<-------dataSync" + dataSync);
                                int year = dataSync.getYear();
                                int month = dataSync.getMonth();
                                int day = dataSync.getDay();
                                int learnTime = dataSync.getLearnTime();
                                int sitWrongNum = dataSync.getSitWrongNum();
                                String dataMonth = String.valueOf(month);
                                String dataDay = String.valueOf(day);
                                // Month and day are zero-padded and the year is offset by 2000,
                                // giving the same yyyyMMdd form as getRecentDates; month 4 and day
                                // 7 become "04" and "07".
                                String monthStr = month < 10 ? "0" + dataMonth : dataMonth;
                                String dayStr = day < 10 ? "0" + dataDay : dataDay;
                                String dataYear = String.valueOf(2000 + year);
                                String timestamp = dataYear + monthStr + dayStr;
                                //本地数据库没有则插入此项数据
                                if (null == database) {
                                    database = LearnTimeDao.getInstance(this);
                                }
                                // The lookup by account, timestamp and address decides between
                                // insert and update, so a repeated sync of the same day updates
                                // the existing rows instead of adding new ones.
                                List<LearnTime> learnTimes = database.getByUidTimestampAddress(accountManager.getAccount().getId(), timestamp, bluetoothDevice.getAddress());
                                if (learnTimes == null || learnTimes.isEmpty()) {
                                    LearnTime newLearnTime = new LearnTime();
                                    newLearnTime.setUid(accountManager.getAccount().getId());
                                    newLearnTime.setAddress(bluetoothDevice.getAddress());
                                    newLearnTime.setTimestamp(timestamp);
                                    newLearnTime.setLearnTime(learnTime);
                                    newLearnTime.setWrongNumber(sitWrongNum);
                                    database.save(newLearnTime);
                                } else {
                                    //本地数据库有原始相应数据则更新此项数据
                                    for (LearnTime learnTime1 : learnTimes) {
                                        learnTime1.setLearnTime(learnTime);
                                        learnTime1.setWrongNumber(sitWrongNum);
                                        database.save(learnTime1);
                                    }
                                }
                                // Requests continue while currentIndex is 0 or above. Once it is
                                // below 0, the device is sent the finish command instead.
                                if (currentIndex >= 0) {
                                    try {
                                        Cmd cmdSync = CmdBuilder.buildSyncRecordCmd(pendingIndices.get(currentIndex));
                                        bleClient.write(connectedDevice, cmdSync.getBytes());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    currentIndex--;
                                } else {
                                    try {
                                        Cmd cmdSync = CmdBuilder.buildSyncCountCmd();
                                        bleClient.write(connectedDevice, cmdSync.getBytes());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        }
    }
}
