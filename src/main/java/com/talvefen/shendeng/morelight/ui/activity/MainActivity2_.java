/*
 * Subclass of MainActivity2 that does the AndroidAnnotations wiring at runtime. onCreate injects
 * the config service and intent extras, then setting the content view fires onViewChanged, which
 * looks up the header, marquee and grid views, attaches click listeners and calls the parent's
 * setup hooks. Extras are read again whenever the intent is replaced, so a new intent refreshes
 * the device fields. Scan results under request code 16 go to onScanResult, and the five Bluetooth
 * callbacks are posted to the main looper before they reach the parent. The nested IntentBuilder
 * makes launch intents whose extra keys match the ones read back here.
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
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.sdk.bluetooth.ScanDeviceResult;
import com.talvefen.shendeng.morelight.bean.SocketDevice;
import com.talvefen.shendeng.morelight.util.ConfigService;
import com.talvefen.shendeng.morelight.ui.widget.MarqueeView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity2_
        extends MainActivity2
        implements HasViews, OnViewChangedListener {

    /**
     * Extra key for the BluetoothDevice parcelable; IntentBuilder.setBluetoothDevice writes the
     * same literal, so the two must change together.
     */
    public final static String EXTRA_BLUETOOTH_DEVICE_ = "mBluetoothDevice";
    /**
     * Extra key for the SocketDevice, read back as a Serializable; it matches the literal in
     * IntentBuilder.setSocketDevice.
     */
    public final static String EXTRA_SOCKET_DEVICE_ = "mSocketDevice";
    /**
     * Key of the scan result in the returned intent; onActivityResult reads the same literal.
     */
    public final static String EXTRA_RESULT_ = "result";
    /**
     * Per-instance notifier: init_ registers onViewChanged on it, and every setContentView
     * overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Handler on the main looper; the Bluetooth callbacks below post onto it, so the parent's
     * handlers run on the UI thread in the order they were posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ so that registerOnViewChangedListener attaches
        // this activity to this instance's notifier. It is restored after super.onCreate so other
        // instances keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires onViewChanged through the overridden setContentView, so the
        // view fields stay null until this line. It also comes after requestWindowFeature in
        // init_, because the platform rejects window features requested once content has been
        // added.
        setContentView(com.talvefen.shendeng.morelight.R.layout.activity_main2);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        configService = ConfigService.getInstance(this);
        // Extras are injected before super.onCreate runs, so the parent already sees
        // bluetoothDevice and socketDevice during its own onCreate.
        injectExtras_();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // onInjected runs last, once the config service and extras are in place.
        onInjected();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the view tree is installed lets onViewChanged find views by id. All
        // three overloads do this, so any way of setting content binds the views.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MainActivity2_.IntentBuilder intentBuilder(Context context) {
        return new MainActivity2_.IntentBuilder(context);
    }

    public static MainActivity2_.IntentBuilder intentBuilder(Fragment fragment) {
        return new MainActivity2_.IntentBuilder(fragment);
    }

    public static MainActivity2_.IntentBuilder intentBuilder2(android.support.v4.app.Fragment supportFragment) {
        return new MainActivity2_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Older platforms: route the back key to onBackPressed()
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Only the first key-down counts; the auto-repeat events of a held key have a
                    // repeat count above zero.
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id, so listeners below are attached
        // only to the views that were found.
        leftButton = (ImageButton) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.left);
        titleText = (TextView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.header_title);
        rightText = (TextView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.right);
        subtitleText = (TextView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.header_title2);
        thirdTitleText = (TextView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.header_title3);
        leftText = (TextView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.left2);
        marqueeView = (MarqueeView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.main2MarqueeView);
        gridView = (GridView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.device_listview);
        if (leftButton != null) {
            leftButton.setOnClickListener(new MainActivityLeftButtonClickListener(this));
        }
        if (leftText != null) {
            leftText.setOnClickListener(new MainActivityLeftTextClickListener(this));
        }
        if (titleText != null) {
            titleText.setOnClickListener(new MainActivityTitleClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new MainActivityRightTextClickListener(this));
        }
        if (gridView != null) {
            gridView.setOnItemClickListener(new MainActivityItemClickListener(this));
            gridView.setOnItemLongClickListener(new MainActivityItemLongClickListener(this));
        }
        // After every field is bound, the parent's hooks run in this order: onViewsReady,
        // initAgents, initServices, initViews.
        onViewsReady();
        initAgents();
        initServices();
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, neither field is touched and onExtrasLoaded is skipped. A key that is
        // absent leaves that field's previous value in place.
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_BLUETOOTH_DEVICE_)) {
                bluetoothDevice = extras_.getParcelable(EXTRA_BLUETOOTH_DEVICE_);
            }
            if (extras_.containsKey(EXTRA_SOCKET_DEVICE_)) {
                socketDevice = ((SocketDevice) extras_.getSerializable(EXTRA_SOCKET_DEVICE_));
            }
            onExtrasLoaded();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading the extras again here is what lets a new intent delivered through onNewIntent
        // update the device fields.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 16 is handled; any other code is ignored after the super call.
        switch (requestCode) {
            case 16:
                // A missing result intent, or one without extras, falls back to an empty bundle.
                // Then result is null, but onScanResult still gets the result code instead of
                // being skipped.
                Bundle extras_2 = ((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle();
                ScanDeviceResult result = extras_2.getParcelable("result");
                onScanResult(resultCode, result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    // The bluetooth callbacks below are forwarded to the main thread.

    @Override
    public void onCharacteristicChanged(final BluetoothDevice bluetoothDevice, final int status, final BluetoothGattCharacteristic characteristic, final byte []value) {
        // The arguments are captured as finals and the parent's handler runs later on the main
        // thread, so this method returns before the parent sees the event.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity2_.super.onCharacteristicChanged(bluetoothDevice, status, characteristic, value);
            }
        });
    }

    @Override
    public void onDeviceDisconnected(final BluetoothDevice bluetoothDevice) {
        // Same main-thread forwarding as onCharacteristicChanged; the disconnect reaches the
        // parent only after events posted earlier.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity2_.super.onDeviceDisconnected(bluetoothDevice);
            }
        });
    }

    @Override
    public void onDeviceReady(final BluetoothDevice bluetoothDevice) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity2_.super.onDeviceReady(bluetoothDevice);
            }
        });
    }

    @Override
    public void onConnectFailed(final BluetoothDevice bluetoothDevice, final int status) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity2_.super.onConnectFailed(bluetoothDevice, status);
            }
        });
    }

    @Override
    public void onConnecting(final BluetoothDevice bluetoothDevice) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity2_.super.onConnecting(bluetoothDevice);
            }
        });
    }

    /**
     * Fluent builder for intents that open this activity from a Context, a platform Fragment or a
     * support Fragment; the fragment it keeps decides which startActivityForResult is used.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<MainActivity2_.IntentBuilder> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, MainActivity2_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context, and the fragment is kept so that
            // results are delivered back to it.
            super(fragment.getActivity(), MainActivity2_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MainActivity2_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Dispatch order is the support fragment, then the platform fragment, then the
            // context. A non-Activity context cannot receive a result, so it falls back to
            // startActivity and requestCode is not used.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    if ((context instanceof Activity)) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
        }

        /**
         * Stores the device under the key injectExtras_ reads, so the launched activity gets it in
         * bluetoothDevice.
         */
        public MainActivity2_.IntentBuilder setBluetoothDevice(BluetoothDevice bluetoothDevice) {
            return super.extra("mBluetoothDevice", bluetoothDevice);
        }

        /**
         * Stores the device under the key injectExtras_ reads back as a Serializable into
         * socketDevice.
         */
        public MainActivity2_.IntentBuilder setSocketDevice(SocketDevice socketDevice) {
            return super.extra("mSocketDevice", socketDevice);
        }

    }

}
