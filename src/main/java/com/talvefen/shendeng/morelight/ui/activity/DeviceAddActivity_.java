/*
 * Runtime subclass of DeviceAddActivity that injects its views and extras, sets its layout and
 * moves scan callbacks onto the main thread. onCreate registers this activity with its own
 * OnViewChangedNotifier, loads extras and requests a title-less window, then sets the layout.
 * Setting the layout triggers onViewChanged, which binds the header and scan views, attaches click
 * listeners and calls initServices, onViewsReady and setupScan in that order. The three scan
 * callbacks post the base behaviour to a main-looper Handler. IntentBuilder_ builds launch
 * intents, optionally carrying a BluetoothDevice extra.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.sdk.bluetooth.ScanDeviceResult;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.util.ConfigService;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeviceAddActivity_
        extends DeviceAddActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread the scanner
     * calls back on.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    /**
     * Extra key read by initExtras_ and written by IntentBuilder_.bluetoothDevice.
     */
    public final static String EXTRA_BLUETOOTH_DEVICE = "mBluetoothDevice";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so registrations made
        // there reach this screen's notifier. The previous one is restored before setContentView.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after super.onCreate, is what fires onViewChanged and so starts
        // the scan.
        setContentView(R.layout.activity_deviceadd);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        configService = ConfigService.getInstance(this);
        initExtras_();
        // Must run before any content is set, since the platform rejects window features requested
        // afterwards. Doing it in init_, ahead of setContentView, meets that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onInjected();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the view is in place, so every content change rebinds the
        // fields and reruns setupScan.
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

    public static DeviceAddActivity_.IntentBuilder_ intent(Context context) {
        return new DeviceAddActivity_.IntentBuilder_(context);
    }

    public static DeviceAddActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DeviceAddActivity_.IntentBuilder_(fragment);
    }

    /**
     * Named differently from the Context and Fragment overloads; used as
     * DeviceAddActivity_.intentFromSupportFragment(fragment).
     */
    public static DeviceAddActivity_.IntentBuilder_ intentFromSupportFragment(android.support.v4.app.Fragment supportFragment) {
        return new DeviceAddActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back key handling for platforms older than API 5
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields from leftText to thirdTitleText are header views declared outside this file.
        // An id missing from the layout leaves its field null and skips its listener.
        leftText = ((TextView) hasViews.findViewById(R.id.left2));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        titleText = ((TextView) hasViews.findViewById(R.id.header_title));
        subtitleText = ((TextView) hasViews.findViewById(R.id.header_title2));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        thirdTitleText = ((TextView) hasViews.findViewById(R.id.header_title3));
        titleView = ((TextView) hasViews.findViewById(R.id.device_add_title));
        listView = ((ListView) hasViews.findViewById(R.id.device_add_list));
        if (leftButton!= null) {
            leftButton.setOnClickListener(new DeviceAddLeftButtonClickListener(this));
        }
        if (leftText!= null) {
            leftText.setOnClickListener(new DeviceAddLeftTextClickListener(this));
        }
        if (titleText!= null) {
            titleText.setOnClickListener(new DeviceAddTitleClickListener(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new DeviceAddRightTextClickListener(this));
        }
        if (titleView!= null) {
            // Title taps go to a DeviceAddScanClickListener and list row taps go to a
            // DeviceAddScanItemClickListener.
            titleView.setOnClickListener(new DeviceAddScanClickListener(this));
        }
        if (listView!= null) {
            listView.setOnItemClickListener(new DeviceAddScanItemClickListener(this));
        }
        // setupScan comes last because it needs listView bound; initServices and onViewsReady run
        // before it.
        initServices();
        onViewsReady();
        setupScan();
    }

    private void initExtras_() {
        Intent intent_ = getIntent();
        // getExtras is null for an intent sent without extras; then nothing is read and
        // onExtrasLoaded is not called.
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_BLUETOOTH_DEVICE)) {
                // If the key is absent, bluetoothDevice keeps its previous value, which matters
                // when a new intent arrives.
                bluetoothDevice = ((BluetoothDevice) extras_.getParcelable(EXTRA_BLUETOOTH_DEVICE));
            }
            onExtrasLoaded();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading extras here keeps bluetoothDevice in step with the intent after onNewIntent
        // or any direct setIntent call.
        super.setIntent(newIntent);
        initExtras_();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void showScanIdle() {
        // Always posted, even when already on the main thread, so the title changes after the
        // current message finishes rather than at once.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                DeviceAddActivity_.super.showScanIdle();
            }
        });
    }

    @Override
    public void showScanning() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                DeviceAddActivity_.super.showScanning();
            }
        });
    }

    @Override
    public void onDeviceFound(final ScanDeviceResult result) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                DeviceAddActivity_.super.onDeviceFound(result);
            }
        });
    }

    public static class IntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<DeviceAddActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, DeviceAddActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DeviceAddActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), DeviceAddActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Stores the device under EXTRA_BLUETOOTH_DEVICE and returns the builder for chaining,
         * e.g. intent(ctx).bluetoothDevice(device).start().
         */
        public DeviceAddActivity_.IntentBuilder_ bluetoothDevice(BluetoothDevice bluetoothDevice) {
            return super.extra(EXTRA_BLUETOOTH_DEVICE, bluetoothDevice);
        }

        /**
         * Tries the support fragment first (without options), then the platform fragment, then an
         * activity context. From any other Context the screen starts with requestCode ignored and
         * no result returned.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
