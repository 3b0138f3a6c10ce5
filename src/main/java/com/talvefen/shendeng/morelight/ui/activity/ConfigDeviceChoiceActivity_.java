/*
 * Adds the AndroidAnnotations wiring to ConfigDeviceChoiceActivity. onCreate installs its own
 * notifier, and init registers the activity, injects the ConfigService singleton, reads extras and
 * requests a window feature before super.onCreate; the previous notifier is restored afterwards.
 * Setting the content view triggers onViewChanged. That method binds the header views, routes the
 * smartConfig and commonConfig clicks through listener objects, and then runs initServices,
 * onViewsReady and initTitle. The nested IntentBuilder writes the extras readExtras expects,
 * including the Wi-Fi names that this screen later forwards to the configuration screen.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.util.ConfigService;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfigDeviceChoiceActivity_
        extends ConfigDeviceChoiceActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Only listeners registered while this is the current notifier, which is during init, receive
     * the notifyViewChanged calls below.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        configService = ConfigService.getInstance(this);
        readExtras();
        // Requested before super.onCreate and before any content view is set, as Android requires
        // for window features.
        requestWindowFeature(1);
        onInjected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned previous notifier is put back after super.onCreate, which limits this
        // notifier's registrations to this activity's init.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Goes through the override below, so views are bound only once the earlier steps of
        // onCreate are done.
        setContentView(R.layout.activity_connectdevice_choice);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is attached lets onViewChanged find its views; the other two
        // overloads follow the same order.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    public static ConfigDeviceChoiceActivity_.IntentBuilder intentBuilder(Context context) {
        return new ConfigDeviceChoiceActivity_.IntentBuilder(context);
    }

    public static ConfigDeviceChoiceActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new ConfigDeviceChoiceActivity_.IntentBuilder(fragment);
    }

    public static ConfigDeviceChoiceActivity_.IntentBuilder supportIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new ConfigDeviceChoiceActivity_.IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Route the back key to onBackPressed on SDK versions below 5
        if (SdkVersionHelper.getSdkInt() < 5) {
            // On those old versions only the first key-down of the back key triggers
            // onBackPressed; the event still reaches super.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.findViewById(R.id.header_title));
        subtitleText = ((TextView) hasViews.findViewById(R.id.header_title2));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        leftText = ((TextView) hasViews.findViewById(R.id.left2));
        thirdTitleText = ((TextView) hasViews.findViewById(R.id.header_title3));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        
        if (titleText != null) {
            titleText.setOnClickListener(new ChoiceTitleClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new ChoiceLeftButtonClickListener(this));
        }
        if (leftText != null) {
            leftText.setOnClickListener(new ChoiceLeftTextClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new ChoiceRightClickListener(this));
        }
        // The two option views are not kept in fields; they are looked up only to attach the
        // listeners that handle the choice clicks.
        View view = hasViews.findViewById(R.id.smartConfig);
        if (view!= null) {
            view.setOnClickListener(new SmartConfigClickListener(this));
        }
        View view_1 = hasViews.findViewById(R.id.commonConfig);
        if (view_1 != null) {
            view_1.setOnClickListener(new CommonConfigClickListener(this));
        }
        // Called once the header fields are assigned, so initTitle can set the title on the bound
        // header.
        initServices();
        onViewsReady();
        initTitle();
    }

    private void readExtras() {
        // Fields change only for keys that are present; with no extras, fields keep their values
        // and onExtrasLoaded is skipped. There is no company id or device type key here, because
        // this screen supplies those itself when it launches the configuration screen.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mBluetoothDevice")) {
                bluetoothDevice = ((BluetoothDevice) extras_.getParcelable("mBluetoothDevice"));
            }
            if (extras_.containsKey("deviceSSID")) {
                deviceSsid = extras_.getString("deviceSSID");
            }
            if (extras_.containsKey("SCAN_QRCODE_CODE")) {
                scanQrCode = extras_.getString("SCAN_QRCODE_CODE");
            }
            if (extras_.containsKey("allSSID")) {
                allSsid = extras_.getStringArray("allSSID");
            }
            if (extras_.containsKey("currentNetworkId")) {
                currentNetworkId = extras_.getInt("currentNetworkId");
            }
            onExtrasLoaded();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading extras lets onNewIntent refresh deviceSsid, allSsid and the other fields.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<ConfigDeviceChoiceActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ConfigDeviceChoiceActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Uses the fragment's activity as context, so the fragment must be attached when the
            // builder is made.
            super(fragment.getActivity(), ConfigDeviceChoiceActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ConfigDeviceChoiceActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Results go to the support fragment, the platform fragment or an Activity context, in
            // that order; a non-Activity context starts the screen without a result.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

        /**
         * Keys must stay identical to the ones readExtras checks; for example, setAllSsid stores
         * "allSSID", which is read back with getStringArray into allSsid.
         */
        public ConfigDeviceChoiceActivity_.IntentBuilder setBluetoothDevice(BluetoothDevice mBluetoothDevice) {
            return super.extra("mBluetoothDevice", mBluetoothDevice);
        }

        public ConfigDeviceChoiceActivity_.IntentBuilder setDeviceSsid(String deviceSsid) {
            return super.extra("deviceSSID", deviceSsid);
        }

        public ConfigDeviceChoiceActivity_.IntentBuilder setScanQrCodeCode(String scanQrCode) {
            return super.extra("SCAN_QRCODE_CODE", scanQrCode);
        }

        public ConfigDeviceChoiceActivity_.IntentBuilder setAllSsid(String[] allSsid) {
            return super.extra("allSSID", allSsid);
        }

        public ConfigDeviceChoiceActivity_.IntentBuilder setCurrentNetworkId(int currentNetworkId) {
            return super.extra("currentNetworkId", currentNetworkId);
        }

    }

    /**
     * Public mirrors of the extra keys; the builder and readExtras use literal strings, so both
     * must change along with these.
     */
    public final static String EXTRA_BLUETOOTH_DEVICE = "mBluetoothDevice";
    public final static String EXTRA_DEVICE_SSID = "deviceSSID";
    public final static String EXTRA_SCAN_QRCODE_CODE = "SCAN_QRCODE_CODE";
    public final static String EXTRA_ALL_SSID = "allSSID";
    public final static String EXTRA_CURRENT_NETWORK_ID = "currentNetworkId";
}
