/*
 * Shows a finished vision test's right and wrong counts for each eye and an overall rate, then
 * records the result both in the local CslHistory table and with the server. showResult does all
 * the work once the views are bound: it derives the figures, sends one or two reports through
 * ReportApi, saves the history row and keeps its timestamp string in testTime. When the server
 * confirms the eye-test upload, OnFetchDataSuccess finds the rows saved under that user, timestamp
 * and device address and clears their dirty flag.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.talvefen.sdk.util.AppLog;
import com.talvefen.sdk.volley.ApiListener;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.api.MmelApi;
import com.talvefen.shendeng.morelight.api.ReportApi;
import com.talvefen.shendeng.morelight.bean.CslHistory;
import com.talvefen.shendeng.morelight.database.CslHistoryDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 显示视力检测的结果，将{CslHistory}存入本地数据库并上报服务器
 */
@EActivity(R.layout.activity_vision_result)
public class CslResultActivity extends BaseActivity implements ApiListener {

    @Extra	BluetoothDevice mDevice;
    @ViewById(R.id.tv_rightEye_correct)
    TextView rightEyeCorrectView;
    @ViewById(R.id.tv_leftEye_correct)
    TextView leftEyeCorrectView;
    @ViewById(R.id.tv_rightEye_wrong)
    TextView rightEyeWrongView;
    @ViewById(R.id.tv_leftEye_wrong)
    TextView leftEyeWrongView;
    @ViewById(R.id.tv_CorrectRate)
    TextView correctRateView;
    @Extra
    int mRightCorrectNum;
    @Extra
    int mLeftCorrectNum;

    /**
     * Starts true and is only set false in showResult, so the confirm button treats a result as
     * passed unless an eye fell below the threshold.
     */
    private boolean passed = true;
    ReportApi resultApi;
    CslHistoryDao historyDao;
    /**
     * Formatted test time shared between showResult and the upload callback, which uses it as part
     * of the key to find the saved rows.
     */
    String testTime;
    /**
     * Questions per eye; the two eyes together give 20, which is why each correct answer counts
     * for 5 percent.
     */
    public static final int MAX_QUESTIONS = 10;

	@Override
	public void OnFetchDataSuccess(int requestCode, int returnCode, String msg) {
		switch (requestCode) {
		case MmelApi.EYS_DATA_ADD_ID:
			AppLog.debug("<----------" + msg);

            // 数据上传成功，将本地数据库中的该测试结果标记为已上传
            List<CslHistory> sameHistory = historyDao.getByUidTimestampAddress(observable.getUser().getId(), testTime, mDevice == null ? null : mDevice.getAddress());
            // Several rows can share a user, a timestamp to the second and an address, so every
            // match is marked uploaded; a null or empty lookup changes nothing.
            if(sameHistory != null && !sameHistory.isEmpty()) {
                for(CslHistory history : sameHistory) {
                    history.setDirty(false);
                    historyDao.save(history);
                }
            }
			break;
		}

	}
	@Override
	public void OnFetchDataFailed(int requestCode, Throwable tx, String msg) {
		switch (requestCode) {
		case MmelApi.EYS_DATA_ADD_ID:
			AppLog.debug("<------------" + msg);
			break;
		}
	}

    @AfterViews
	public void showResult() {
        leftEyeCorrectView.setText(getResources().getString(R.string.correct) + " " + mLeftCorrectNum + getResources().getString(R.string.numbers));
        int leftWrong = MAX_QUESTIONS - mLeftCorrectNum;
        leftEyeWrongView
                .setText(getResources().getString(R.string.wrong) + " " + leftWrong + getResources().getString(R.string.numbers));
        rightEyeCorrectView.setText(getResources().getString(R.string.correct) + " " + mRightCorrectNum + getResources().getString(R.string.numbers));
        int rightWrong = MAX_QUESTIONS - mRightCorrectNum;
        rightEyeWrongView.setText(getResources().getString(R.string.wrong) + " " + rightWrong + getResources().getString(R.string.numbers));
        // Each of the 20 answers is worth 5 percent: 8 correct on the left and 7 on the right give
        // (8 + 7) * 5 = 75%.
        int correctRate = (mLeftCorrectNum + mRightCorrectNum) * 5;
        // An eye passes with at least 6 of 10 correct, since 10 * 0.6 = 6.0; a 9 and a 5 still
        // fail because 5 < 6.0, which turns the rate red and clears passed.
        if(mLeftCorrectNum < MAX_QUESTIONS*0.6 || mRightCorrectNum < MAX_QUESTIONS*0.6) {
            correctRateView.setTextColor(Color.RED);
            passed = false;
        } 
        correctRateView.setText(getResources().getString(R.string.correct_rate)
                + correctRate + "%");

        // The DAO is fetched only if the field is not already set.
        if(historyDao == null) {
            historyDao = CslHistoryDao.getInstance(this);
        }
        
        resultApi = new ReportApi(this);
        resultApi.registerAPIListener(this);
        
        CslHistory history = new CslHistory();
        history.setUid(observable.getUser().getId());
        history.setAddress(mDevice == null ? null : mDevice.getAddress());
        history.setLeftCorrect(mLeftCorrectNum);
        history.setLeftWrong(leftWrong);
        history.setRightCorrect(mRightCorrectNum);
        history.setRightWrong(rightWrong);
        // The same string goes into both reports, the saved row and testTime, so the success
        // callback can match the row by its exact text.
        long time = System.currentTimeMillis();
        String timeString = new SimpleDateFormat("yyyy-MM-dd,HH:mm:ss").format(new Date(time));
        testTime = timeString;
        history.setTimestamp(timeString);
        
        //上传视力检测结果
        resultApi.reportEyesTestResult(mLeftCorrectNum, leftWrong, mRightCorrectNum, rightWrong, correctRate, timeString);
        //上报设备测试数据
        if (mDevice != null) { 
        	// Without a device only the eye-test result is reported; the saved row then has a null
        	// address, and the callback looks it up with null too.
        	resultApi.reportDeviceEyesData(mDevice, mLeftCorrectNum, leftWrong, mRightCorrectNum, rightWrong, correctRate, timeString);
        }
        
        historyDao.save(history);
	}

    @Click({R.id.left, R.id.btn_cslok})
    public void onButtonClick(View view) {
        switch (view.getId()) {
        case R.id.left:
            onBackPressed();
            break;
        case R.id.btn_cslok:
            // A failed test opens the lamp's screen again on its shops tab (isToCity) and closes
            // this one, instead of going back.
            if (passed) {
            	onBackPressed();
            } else {
                HomeActivity_.createBuilder(this).bluetoothDevice(mDevice).isToCity(true).start();
                finish();
            }

            break;
        }

    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Detaches this activity from the ReportApi created in showResult, so its callbacks no
    	// longer reach it.
    	resultApi.unRegisterAPIListener(this);
    }

}
