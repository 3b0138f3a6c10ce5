/*
 * Base screen for the app. It hides the window title, binds a shared header (back button, three
 * title slots, left and right texts) and builds the user, network, account, report and Bluetooth
 * services once the views are bound. It watches account changes and sends the user to login on any
 * update. Header helpers accept either text or a string resource id. Back handling, a loading
 * dialog and a hidden title-tap sequence that opens the test screen are shared by every subclass.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.sdk.api.v2.agent.UserAgent;
import com.talvefen.sdk.api.v2.network.NetworkManager;
import com.talvefen.sdk.bean.Account;
import com.talvefen.sdk.bluetooth.BluetoothClient;
import com.talvefen.sdk.bluetooth.BluetoothClientBuilder;
import com.talvefen.sdk.core.account.observer.AccountObservable;
import com.talvefen.sdk.util.AppLog;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.api.ReportApi;
import com.talvefen.shendeng.morelight.constants.BleConstants;
import com.talvefen.shendeng.morelight.ui.dialog.LoadingDialog;
import com.talvefen.shendeng.morelight.util.ConfigService;
import com.talvefen.shendeng.morelight.util.ToastHelper;

import java.util.Observer;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@WindowFeature(Window.FEATURE_NO_TITLE)
@EActivity
public class BaseActivity extends FragmentActivity {

    @Bean
    ConfigService configService;

    /**
     * Start of the current five-second title-tap window; it is updated only when a new window
     * opens.
     */
    private long lastBackClickTime = 0;

    UserAgent userAgent;
    NetworkManager networkManager;
    /**
     * Set in initServices and used in onResume and onDestroy, so the views must be bound before
     * the screen resumes.
     */
    AccountObservable observable;

    ReportApi appDatabase;
    protected BluetoothClient bluetoothClient;

    @ViewById(R.id.left)
    ImageButton leftButton;
    @ViewById(R.id.header_title)
    TextView titleText;
    @ViewById(R.id.header_title2)
    TextView subtitleText;
    @ViewById(R.id.header_title3)
    TextView thirdTitleText;
    @ViewById(R.id.left2)
    TextView leftText;
    @ViewById(R.id.right)
    TextView rightText;

    @Extra
    BluetoothDevice bluetoothDevice;

    String className;
    private int clickCount;

    LoadingDialog loadingDialog;

    /**
     * Observer tied to this screen; it is added on resume and removed on destroy.
     */
    Observer observer = new BaseActivityAccountObserver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Puts null under these two keys before super.onCreate reads the bundle, so nothing saved
        // under them is restored.
        if (savedInstanceState != null) {
            String FRAGMENTS_TAG = "android:fragments";
            savedInstanceState.putParcelable(FRAGMENTS_TAG, null);

            String DIALOG_TAG = "android:savedDialogs";
            savedInstanceState.putParcelable(DIALOG_TAG, null);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs after views bind; the Bluetooth client is built with BleConstants.gattProfiles.
     */
    @AfterViews
    public void initServices() {
        userAgent = new UserAgent(this);
        networkManager = NetworkManager.getInstance(this);
        observable = AccountObservable.getInstance(this);
        appDatabase = new ReportApi(this);

        bluetoothClient = BluetoothClientBuilder
                .create(this, BleConstants.gattProfiles)
                .build();

    }

    /**
     * A plain override of the platform's generic findViewById, so that the generated screens also
     * implement AndroidAnnotations' HasViews.findViewById(int).
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    /**
     * Shows the back button and sets the main title; the header views must already be bound, so
     * call this from an after-views method.
     */
    public void showTitle(Object object) {
        leftButton.setVisibility(View.VISIBLE);
        setTitleText(object);
    }

    public void showLeftText(String leftTitle, Object object) {
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(leftTitle);
        setTitleText(object);
    }

    /**
     * Hides the main title and shows the subtitle slot in its place; showThirdTitle does the same
     * with the third slot.
     */
    public void showSubtitle(Object object) {
        leftButton.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
        setSubtitleText(object);
    }

    public void showThirdTitle(Object object) {
        leftButton.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
        setThirdTitleText(object);
    }

    /**
     * A CharSequence is shown as text and an Integer is taken as a string resource id; any other
     * type, or null, leaves the title unchanged.
     */
    public void setTitleText(Object title) {
        if (title instanceof CharSequence) {
            titleText.setText(String.valueOf(title));
        } else if (title instanceof Integer) {
            titleText.setText((Integer) title);
        }
    }

    public void setSubtitleText(Object title) {
        subtitleText.setVisibility(View.VISIBLE);
        if (title instanceof CharSequence) {
            subtitleText.setText(String.valueOf(title));
        } else if (title instanceof Integer) {
            subtitleText.setText((Integer) title);
        }
    }

    public void setThirdTitleText(Object title) {
        thirdTitleText.setVisibility(View.VISIBLE);
        if (title instanceof CharSequence) {
            thirdTitleText.setText(String.valueOf(title));
        } else if (title instanceof Integer) {
            thirdTitleText.setText((Integer) title);
        }
    }

    @AfterInject
    public void onInjected() {
        // Holds the runtime class name, so logs and the test-mode check name the concrete subclass
        // rather than this class.
        className = getClass().getName();
        AppLog.log(className + " after inject");
    }

    void showToast(String message) {
        ToastHelper.showToast(this, message);
    }

    void showToast(int messageId) {
        ToastHelper.showToast(this, messageId);
    }


    @AfterViews
    public void onViewsReady() {
        AppLog.log(className + " after views");
    }

    @AfterExtras
    public void onExtrasLoaded() {
        AppLog.log(className + " after extras");
    }

    @Click({R.id.left, R.id.left2})
    public void onLeftClick() {

        AppLog.log(className + " left button was clicked");
        onBackPressed();
    }

    // Repeated taps on the title within five seconds open the test mode
    @Click(R.id.header_title)
    public void onTitleClick() {
        // Example: a tap after more than 5 s idle opens a window with the count at 0; ten more
        // taps within 5 s of it raise the count to 10, which starts the test screen and resets the
        // count. Toasts appear at counts 5 and 9, while on the test screen itself every counted
        // tap just shows a toast.
        if (System.currentTimeMillis() - lastBackClickTime > 5000) {
            lastBackClickTime = System.currentTimeMillis();
            clickCount = 0;
        } else {
            clickCount++;

            if (className.equals(TestMainActivity_.class.getName())) {
                showToast("您已经在测试模式");
            } else {
                if (clickCount == 5) {
                    showToast("再按5次进入测试模式");
                }
                if (clickCount == 9)
                    showToast("再按1次进入测试模式");
                if (clickCount == 10) {
                    clickCount = 0;

                    TestMainActivity_.intent(this).start();

                }
            }

        }
    }

    @Click(R.id.right)
    public void onRightClick(View view) {
        AppLog.log(className + " right button was clicked");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume and removed only in onDestroy, so account updates still arrive
        // while the screen is paused.
        observable.addObserver(observer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        observable.deleteObserver(observer);

    }

    @Override
    public void onBackPressed() {
        AppLog.log(className + " back pressed");
        // Checks the platform fragment manager: with exactly one back-stack entry the screen
        // finishes instead of popping that entry; otherwise default back handling runs.
        if (getFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }


    public void showLoading(String msg) {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this, msg, R.anim.frame);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        // Clearing the field makes the next showLoading build a new dialog that shows its new
        // message.
        loadingDialog = null;
    }

    public void onAccountUpdated(Account account) {

        // Any account update opens the login screen.
        LoginActivity_.intent(BaseActivity.this).start();

    }

}
