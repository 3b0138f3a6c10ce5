/*
 * Extends ConfigDeviceActivity with the AndroidAnnotations wiring for one device-setup screen.
 * During onCreate it makes its own OnViewChangedNotifier the current one. While it is current,
 * init registers the activity, injects the ConfigService singleton, copies intent extras into
 * fields and requests a window feature, all before super.onCreate runs; the previous notifier is
 * then restored. Each setContentView overload notifies viewInjector, which calls onViewChanged to
 * bind views and click listeners and then runs initServices, onViewsReady and initTitle. The
 * nested IntentBuilder writes extras under the same keys readExtras reads, and launches the screen
 * from an Activity, a platform Fragment or a support Fragment.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.util.ConfigService;
import com.talvefen.shendeng.morelight.ui.widget.CircleProgressBar;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfigDeviceActivity_
        extends ConfigDeviceActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; only listeners registered while it is the current notifier, which is
     * during init, are told when the content view is set.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Runs before super.onCreate, so the extras fields and configService are already set when the
     * parent's onCreate executes. The window feature is requested here because Android only
     * accepts requestWindowFeature before content is added, and setContentView comes later in
     * onCreate.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        configService = ConfigService.getInstance(this);
        readExtras();
        requestWindowFeature(1);
        onInjected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and it is put back after init and
        // super.onCreate so that registrations made elsewhere afterwards do not attach to this
        // activity's notifier.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout goes through the overridden setContentView, which triggers
        // onViewChanged; views are therefore bound only after super.onCreate has finished.
        setContentView(R.layout.activity_connectdevice);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the view hierarchy is attached lets findViewById in onViewChanged find
        // the layout's views; the two overloads below follow the same order.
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

    /**
     * Static entry points for launching this screen; with the Fragment variants, startForResult
     * delivers the result to that fragment instead of its activity.
     */
    public static ConfigDeviceActivity_.IntentBuilder intentBuilder(Context context) {
        return new ConfigDeviceActivity_.IntentBuilder(context);
    }

    public static ConfigDeviceActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new ConfigDeviceActivity_.IntentBuilder(fragment);
    }

    public static ConfigDeviceActivity_.IntentBuilder supportIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new ConfigDeviceActivity_.IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Route the back key to onBackPressed on SDK versions below 5
        if (SdkVersionHelper.getSdkInt() < 5) {
            // A repeat count of 0 limits the call to the first press, so holding the key does not
            // call onBackPressed repeatedly; the event is passed to super either way.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the layout lacks that id; the listeners below are attached
        // only to views that were found.
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        subtitleText = ((TextView) hasViews.findViewById(R.id.header_title2));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        titleText = ((TextView) hasViews.findViewById(R.id.header_title));
        thirdTitleText = ((TextView) hasViews.findViewById(R.id.header_title3));
        leftText = ((TextView) hasViews.findViewById(R.id.left2));
        pwCheckbox = ((CheckBox) hasViews.findViewById(R.id.pwCheckbox));
        ssidSpinner = ((Spinner) hasViews.findViewById(R.id.ssidSpinner));
        ssidEdit = ((EditText) hasViews.findViewById(R.id.ssidEdit));
        connectProgress = ((CircleProgressBar) hasViews.findViewById(R.id.connectProgress));
        connectConfig = ((LinearLayout) hasViews.findViewById(R.id.connectConfig));
        connectStart = ((Button) hasViews.findViewById(R.id.connectStart));
        pwEdit = ((EditText) hasViews.findViewById(R.id.pwEdit));
        connectWaiting = ((LinearLayout) hasViews.findViewById(R.id.connectWaiting));
        
        if (rightText != null) {
            rightText.setOnClickListener(new ConfigRightClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new ConfigLeftButtonClickListener(this));
        }
        if (leftText != null) {
            leftText.setOnClickListener(new ConfigLeftTextClickListener(this));
        }
        if (titleText != null) {
            titleText.setOnClickListener(new ConfigTitleClickListener(this));
        }
        if (connectStart != null) {
            connectStart.setOnClickListener(new ConfigStartClickListener(this));
        }
        if (pwCheckbox != null) {
            pwCheckbox.setOnCheckedChangeListener(new ConfigPwCheckedListener(this));
        }
        if (ssidSpinner != null) {
            ssidSpinner.setOnItemSelectedListener(new ConfigSsidSelectedListener(this));
        }
        // These run after every field above is assigned, so they can use the bound views;
        // initTitle comes last.
        initServices();
        onViewsReady();
        initTitle();
    }

    /**
     * Only keys present in the bundle overwrite fields, so a missing extra leaves its field at its
     * existing value; for example, configDeviceType keeps its default when the caller never sets
     * it. With no extras at all, onExtrasLoaded is not called.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mBluetoothDevice")) {
                bluetoothDevice = ((BluetoothDevice) extras_.getParcelable("mBluetoothDevice"));
            }
            if (extras_.containsKey("allSSID")) {
                allSsid = extras_.getStringArray("allSSID");
            }
            if (extras_.containsKey("SCAN_QRCODE_CODE")) {
                scanQrCode = extras_.getString("SCAN_QRCODE_CODE");
            }
            if (extras_.containsKey("configDeviceType")) {
                configDeviceType = extras_.getInt("configDeviceType");
            }
            if (extras_.containsKey("companyId")) {
                companyId = extras_.getString("companyId");
            }
            if (extras_.containsKey("currentNetworkId")) {
                currentNetworkId = extras_.getInt("currentNetworkId");
            }
            if (extras_.containsKey("deviceSSID")) {
                deviceSsid = extras_.getString("deviceSSID");
            }
            onExtrasLoaded();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading here means a new intent delivered through onNewIntent refreshes the fields
        // and calls onExtrasLoaded again.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<ConfigDeviceActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ConfigDeviceActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // getActivity() supplies the context, so the fragment must already be attached to an
            // activity when the builder is created.
            super(fragment.getActivity(), ConfigDeviceActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ConfigDeviceActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order is the support fragment, then the platform fragment, then an Activity
            // context. A plain Context cannot receive results, so it falls back to startActivity
            // and requestCode is dropped.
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
         * Each setter stores its value under the key readExtras looks up; for example,
         * setDeviceSsid writes "deviceSSID", which is read back into deviceSsid. Renaming a key
         * means changing the setter, readExtras and the matching EXTRA_ constant together.
         */
        public ConfigDeviceActivity_.IntentBuilder setBluetoothDevice(BluetoothDevice mBluetoothDevice) {
            return super.extra("mBluetoothDevice", mBluetoothDevice);
        }

        public ConfigDeviceActivity_.IntentBuilder setAllSsid(String[] allSsid) {
            return super.extra("allSSID", allSsid);
        }

        public ConfigDeviceActivity_.IntentBuilder setScanQrCodeCode(String scanQrCode) {
            return super.extra("SCAN_QRCODE_CODE", scanQrCode);
        }

        public ConfigDeviceActivity_.IntentBuilder setConfigDeviceType(int configDeviceType) {
            return super.extra("configDeviceType", configDeviceType);
        }

        public ConfigDeviceActivity_.IntentBuilder setCompanyId(String companyId) {
            return super.extra("companyId", companyId);
        }

        public ConfigDeviceActivity_.IntentBuilder setCurrentNetworkId(int currentNetworkId) {
            return super.extra("currentNetworkId", currentNetworkId);
        }

        public ConfigDeviceActivity_.IntentBuilder setDeviceSsid(String deviceSsid) {
            return super.extra("deviceSSID", deviceSsid);
        }

    }

    /**
     * Public copies of the extra keys; the builder and readExtras use the same literals rather
     * than these constants.
     */
    public final static String EXTRA_BLUETOOTH_DEVICE = "mBluetoothDevice";
    public final static String EXTRA_ALL_SSID = "allSSID";
    public final static String EXTRA_SCAN_QRCODE_CODE = "SCAN_QRCODE_CODE";
    public final static String EXTRA_CONFIG_DEVICE_TYPE = "configDeviceType";
    public final static String EXTRA_COMPANY_ID = "companyId";
    public final static String EXTRA_CURRENT_NETWORK_ID = "currentNetworkId";
    public final static String EXTRA_DEVICE_SSID = "deviceSSID";
}
