/*
 * A subclass that wires TestMainActivity at run time. It finds the header and test views and
 * attaches click and selection listeners to them. It also reads device extras from the launching
 * intent, passes results for request code 16 to onScanResult, and reposts every Bluetooth callback
 * to the main thread. Creation follows a fixed order: onCreate swaps in this instance's view
 * notifier, runs init_, calls the base onCreate, restores the old notifier and sets the layout.
 * Setting the layout calls onViewChanged, which binds views and then runs the base setup methods.
 * IntentBuilder_ builds the launch intent and starts the screen from a context or a fragment.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvefen.sdk.bluetooth.ScanDeviceResult;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.bean.SocketDevice;
import com.talvefen.shendeng.morelight.util.ConfigService;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TestMainActivity_
    extends TestMainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys. loadExtras, onActivityResult and IntentBuilder_ repeat the same text as
     * literals, so changing one means changing the others.
     */
    public final static String EXTRA_SOCKET_DEVICE = "mSocketDevice";
    public final static String EXTRA_BLUETOOTH_DEVICE = "mBluetoothDevice";
    public final static String EXTRA_RESULT = "result";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper. Every Bluetooth callback override posts through it.
     */
    private Handler uiHandler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that the listener registered in init_ attaches to this
        // instance's notifier. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate and before any content is set. requestWindowFeature
        // needs this, because Android rejects it once content has been added.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout calls notifyViewChanged and so onViewChanged. No view field is bound
        // before this point.
        setContentView(R.layout.activity_testmain);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // configService is set before the extras are read and before onInjected runs.
        configService = ConfigService.getInstance(this);
        loadExtras();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onInjected();
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three setContentView overloads notify after the base call, so views are looked up
        // and listeners attached again whenever the content is replaced.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Builders for an intent that opens this screen, launched from a context, a platform fragment
     * or a support fragment.
     */
    public static TestMainActivity_.IntentBuilder_ intent(Context context) {
        return new TestMainActivity_.IntentBuilder_(context);
    }

    public static TestMainActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TestMainActivity_.IntentBuilder_(fragment);
    }

    public static TestMainActivity_.IntentBuilder_ intent2(android.support.v4.app.Fragment supportFragment) {
        return new TestMainActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK below 5, the first back press calls onBackPressed. The key still goes on to
        // super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is found by id. A view missing from the layout leaves its field null, and the
        // blocks below then skip the listener for it.
        titleText = ((TextView) hasViews.findViewById(R.id.header_title));
        leftText = ((TextView) hasViews.findViewById(R.id.left2));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        subtitleText = ((TextView) hasViews.findViewById(R.id.header_title2));
        thirdTitleText = ((TextView) hasViews.findViewById(R.id.header_title3));
        rssiView = ((TextView) hasViews.findViewById(R.id.rssival));
        messageList = ((ListView) hasViews.findViewById(R.id.listMessage));
        param1Input = ((EditText) hasViews.findViewById(R.id.params1));
        orderSpinner = ((Spinner) hasViews.findViewById(R.id.order));
        connectButton = ((Button) hasViews.findViewById(R.id.btn_select));
        deviceNameView = ((TextView) hasViews.findViewById(R.id.deviceName));
        param2Input = ((EditText) hasViews.findViewById(R.id.params2));
        receivedView = ((TextView) hasViews.findViewById(R.id.textView2));
        {
            if (rightText != null) {
                rightText.setOnClickListener(new TestMainRightTextClickListener(this));
            }
        }
        {
            if (leftButton != null) {
                leftButton.setOnClickListener(new TestMainLeftButtonClickListener(this));
            }
        }
        {
            if (leftText != null) {
                leftText.setOnClickListener(new TestMainLeftTextClickListener(this));
            }
        }
        {
            if (titleText != null) {
                titleText.setOnClickListener(new TestMainTitleClickListener(this));
            }
        }
        {
            if (connectButton!= null) {
                connectButton.setOnClickListener(new TestMainConnectClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.sendButton);
            if (view!= null) {
                view.setOnClickListener(new TestMainSendClickListener(this));
            }
        }
        {
            if (orderSpinner != null) {
                orderSpinner.setOnItemSelectedListener(new TestMainSpinnerSelectionListener(this));
            }
        }
        // Runs after all views and listeners are set: onViewsReady, then initAgents and
        // initServices, and last initViews, which needs messageList and orderSpinner already
        // bound.
        onViewsReady();
        initAgents();
        initServices();
        initViews();
    }

    private void loadExtras() {
        // Only keys that are present overwrite the fields; missing keys leave earlier values in
        // place. onExtrasLoaded runs only when the intent carries an extras bundle.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mSocketDevice")) {
                socketDevice = ((SocketDevice) extras_.getSerializable("mSocketDevice"));
            }
            if (extras_.containsKey("mBluetoothDevice")) {
                bluetoothDevice = ((BluetoothDevice) extras_.getParcelable("mBluetoothDevice"));
            }
            onExtrasLoaded();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Any intent set through here has its extras read again.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 16 equals REQUEST_SCAN_DEVICE.
            case  16 :
                {
                    // A null result intent, or one without extras, becomes an empty bundle.
                    // getParcelable then returns null, and the null check in onScanResult skips
                    // the connect.
                    Bundle extras_ = ((data!= null)&&(data.getExtras() != null)?data.getExtras(): new Bundle());
                    onScanResult(resultCode, ((ScanDeviceResult) extras_.getParcelable("result")));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the current intent so that the new intent's extras are loaded.
        setIntent(intent);
    }

    @Override
    public void onConnectFailed(final BluetoothDevice bluetoothDevice, final int status) {
        // Each callback override posts the base handler to the main thread, so the UI work in
        // TestMainActivity runs there whichever thread the client calls from. Posts run later and
        // in the order they were queued, even when the caller is already on the main thread.
        uiHandler_ .post(new Runnable() {

            @Override
            public void run() {
                TestMainActivity_.super.onConnectFailed(bluetoothDevice, status);
            }

        });
    }

    @Override
    public void onConnecting(final BluetoothDevice bluetoothDevice) {
        uiHandler_ .post(new Runnable() {

            @Override
            public void run() {
                TestMainActivity_.super.onConnecting(bluetoothDevice);
            }

        });
    }

    @Override
    public void onDeviceReady(final BluetoothDevice bluetoothDevice) {
        uiHandler_ .post(new Runnable() {

            @Override
            public void run() {
                TestMainActivity_.super.onDeviceReady(bluetoothDevice);
            }

        });
    }

    @Override
    public void onCharacteristicChanged(final BluetoothDevice bluetoothDevice, final int status, final BluetoothGattCharacteristic gattCharacteristic, final byte[] value) {
        uiHandler_ .post(new Runnable() {

            @Override
            public void run() {
                TestMainActivity_.super.onCharacteristicChanged(bluetoothDevice, status, gattCharacteristic, value);
            }

        });
    }

    @Override
    public void onDeviceDisconnected(final BluetoothDevice bluetoothDevice) {
        uiHandler_ .post(new Runnable() {

            @Override
            public void run() {
                TestMainActivity_.super.onDeviceDisconnected(bluetoothDevice);
            }

        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TestMainActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, TestMainActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TestMainActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TestMainActivity_ .class);
            supportFragment_ = fragment;
        }

        /**
         * Chooses the launcher in this order: support fragment, then platform fragment, then an
         * activity context. A context that is not an activity starts the screen with no result,
         * and the support fragment path does not pass lastOptions.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment_ != null) {
                supportFragment_ .startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_ .startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

        /**
         * Puts the extras under the keys that loadExtras reads.
         */
        public TestMainActivity_ .IntentBuilder_ withSocketDevice(SocketDevice socketDevice) {
            return super.extra("mSocketDevice", socketDevice);
        }

        public TestMainActivity_ .IntentBuilder_ withBluetoothDevice(BluetoothDevice bluetoothDevice) {
            return super.extra("mBluetoothDevice", bluetoothDevice);
        }

    }

}
