/*
 * Subclass of HomeActivity that wires it to the AndroidAnnotations runtime. It reads the launch
 * extras into the superclass fields, and once content is set it finds the layout's views and
 * attaches click listeners. It also routes the city picker's result and moves each of the five
 * Bluetooth callbacks it overrides onto the main thread before the superclass handles it. Control
 * runs from onCreate to init_ (extras, config, window feature), then super.onCreate, then
 * setContentView. The notification from setContentView calls onViewChanged, which binds the views
 * and ends with initServices and onViewsReady. The nested IntentBuilder starts this activity and
 * writes the same extra keys that initLocation reads back.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.util.ConfigService;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeActivity_
        extends HomeActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * IntentBuilder writes these extra keys and initLocation reads them, so renaming only one side
     * leaves the field unset.
     */
    public final static String KEY_BLUETOOTH_DEVICE = "mBluetoothDevice";
    public final static String KEY_IS_TO_CITY = "isToCity";
    /**
     * Result extra that onActivityResult reads for the city picker's request code.
     */
    public final static String KEY_PICKED_CITY = "picked_city";
    /**
     * Per-activity notifier: onCreate installs it as the current one while the listener registers,
     * and each setContentView fires it so onViewChanged runs once the views exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper so Bluetooth callbacks, which may arrive on another thread, reach
     * the superclass on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Let the posted runnables reach the superclass implementations.
    static void callSuperOnConnecting(HomeActivity_ activity, BluetoothDevice bluetoothDevice) {
        activity.superOnConnecting(bluetoothDevice);
    }

    static void callSuperOnConnectFailed(HomeActivity_ activity, BluetoothDevice bluetoothDevice, int status) {
        activity.superOnConnectFailed(bluetoothDevice, status);
    }

    static void callSuperOnCharacteristicChanged(HomeActivity_ activity, BluetoothDevice bluetoothDevice, int status,
            BluetoothGattCharacteristic characteristic, byte[] value) {
        activity.superOnCharacteristicChanged(bluetoothDevice, status, characteristic, value);
    }

    static void callSuperOnDeviceReady(HomeActivity_ activity, BluetoothDevice bluetoothDevice) {
        activity.superOnDeviceReady(bluetoothDevice);
    }

    static void callSuperOnDeviceDisconnected(HomeActivity_ activity, BluetoothDevice bluetoothDevice) {
        activity.superOnDeviceDisconnected(bluetoothDevice);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Install this activity's notifier so registerOnViewChangedListener in init_ attaches to
        // it; the previous notifier is restored right after, so other instances are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the extras and configService are already set, and so the
        // window feature is requested before any content view exists.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, so onViewChanged binds the views and
        // calls onViewsReady only after super.onCreate has finished.
        setContentView(R.layout.activity_device);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        configService = ConfigService.getInstance(this);
        initLocation();
        requestWindowFeature(1);
        // onInjected runs after the extras and configService are set but before the views are
        // bound, so the view fields are still null at this point.
        onInjected();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so replacing the content rebinds all view fields,
        // reattaches the listeners and runs initServices and onViewsReady again.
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
     * Entry points for starting this activity; with the fragment variants, results from
     * startForResult go back to the fragment rather than to its activity.
     */
    public static HomeActivity_.IntentBuilder createBuilder(Context context) {
        return new HomeActivity_.IntentBuilder(context);
    }

    public static HomeActivity_.IntentBuilder createBuilder(Fragment fragment) {
        return new HomeActivity_.IntentBuilder(fragment);
    }

    public static HomeActivity_.IntentBuilder createSupportBuilder(android.support.v4.app.Fragment fragment) {
        return new HomeActivity_.IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first back-key press (repeat count 0) is routed to onBackPressed;
        // the event still reaches super.onKeyDown in every case.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up again on each notification. Any ID missing from the current layout
        // leaves its field null, which is why each listener below is attached only under a null
        // check.
        thirdTitleText = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        subtitleText = ((TextView) hasViews.findViewById(R.id.header_title2));
        leftText = ((TextView) hasViews.findViewById(R.id.left2));
        titleText = ((TextView) hasViews.findViewById(R.id.header_title));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        cityButton = ((RadioButton) hasViews.findViewById(R.id.sc_button));
        dataButton = ((RadioButton) hasViews.findViewById(R.id.data_button));
        cityLayout = ((LinearLayout) hasViews.findViewById(R.id.city_view));
        // leftButton2 refers to the same ImageButton as leftButton, not to a separate view.
        leftButton2 = leftButton;
        locationText = ((TextView) hasViews.findViewById(R.id.city_button));
        tabGroup = ((RadioGroup) hasViews.findViewById(R.id.bottom_group));
        titleView = ((TextView) hasViews.findViewById(R.id.title_top));
        homeButton = ((RadioButton) hasViews.findViewById(R.id.home_button));
        cslButton = ((RadioButton) hasViews.findViewById(R.id.csl_button));
        rightTitle = ((TextView) hasViews.findViewById(R.id.title_right));
        if (rightText != null) {
            rightText.setOnClickListener(new HomeRightTextClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new HomeLeftButtonClickListener(this));
            leftButton.setOnClickListener(new HomeBackNavigationClickListener(this));
        }
        if (leftText != null) {
            leftText.setOnClickListener(new HomeLeftTextClickListener(this));
        }
        if (titleText != null) {
            titleText.setOnClickListener(new HomeTitleClickListener(this));
        }
        if (cityLayout != null) {
            cityLayout.setOnClickListener(new HomeCityPickerClickListener(this));
        }
        if (homeButton != null) {
            homeButton.setOnClickListener(new HomeHomeTabClickListener(this));
        }
        if (cslButton != null) {
            cslButton.setOnClickListener(new HomeCslTabClickListener(this));
        }
        if (dataButton != null) {
            dataButton.setOnClickListener(new HomeDataTabClickListener(this));
        }
        if (cityButton != null) {
            cityButton.setOnClickListener(new HomeCityTabClickListener(this));
        }
        if (rightTitle != null) {
            rightTitle.setOnClickListener(new HomeHistoryClickListener(this));
        }
        // initServices and then onViewsReady run last, so both can rely on the view fields and
        // listeners set above.
        initServices();
        onViewsReady();
    }

    private void initLocation() {
        // Called from init_ and again from setIntent. With no extras nothing is read and
        // onExtrasLoaded is not called; an absent key leaves the field's previous value in place.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(KEY_BLUETOOTH_DEVICE)) {
                bluetoothDevice = ((BluetoothDevice) extras_.getParcelable(KEY_BLUETOOTH_DEVICE));
            }
            if (extras_.containsKey(KEY_IS_TO_CITY)) {
                pendingScreenSwitch = ((Boolean) extras_.getSerializable(KEY_IS_TO_CITY));
            }
            onExtrasLoaded();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so a new intent replaces the device and flag that were read at
        // creation.
        initLocation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code of the city picker; other codes are left to super.onActivityResult
            // alone.
            case 136:
                Bundle resultExtras_;
                // A missing result intent or missing extras become an empty Bundle, so getString
                // yields null and onCityPicked still runs, for example with a cancel result code
                // and a null city.
                if (data!= null) {
                    Bundle extras_ = data.getExtras();
                    if (extras_!= null) {
                        resultExtras_ = extras_;
                    } else {
                        resultExtras_ = new Bundle();
                    }
                } else {
                    resultExtras_ = new Bundle();
                }
                final String pickedCity = resultExtras_.getString(KEY_PICKED_CITY);
                onCityPicked(resultCode, pickedCity);
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent by itself does not change what getIntent returns; setIntent does, and its
        // override re-reads the extras.
        setIntent(intent);
    }

    @Override
    public void onCharacteristicChanged(BluetoothDevice bluetoothDevice, int status, BluetoothGattCharacteristic characteristic, byte[] value) {
        // Each callback only posts. The runnable later invokes the superclass version on the main
        // looper, so the activity's handling runs after this method returns, in the order the
        // callbacks were posted.
        handler.post(new HomeGattCharacteristicRunnable(this, bluetoothDevice, status, characteristic, value));
    }

    @Override
    public void onConnecting(BluetoothDevice bluetoothDevice) {
        handler.post(new HomeConnectRunnable(this, bluetoothDevice));
    }

    @Override
    public void onDeviceReady(BluetoothDevice bluetoothDevice) {
        handler.post(new HomeDeviceReadyRunnable(this, bluetoothDevice));
    }

    @Override
    public void onConnectFailed(BluetoothDevice bluetoothDevice, int status) {
        handler.post(new HomeConnectFailedRunnable(this, bluetoothDevice, status));
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice bluetoothDevice) {
        handler.post(new HomeDisconnectRunnable(this, bluetoothDevice));
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<HomeActivity_.IntentBuilder> {

        /**
         * At most one of these is set, depending on the constructor used; startForResult checks
         * them in this order: support fragment, framework fragment, then context.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, HomeActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), HomeActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HomeActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so it falls back to a plain
                    // startActivity and requestCode is dropped.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

        /**
         * Stores the device under KEY_BLUETOOTH_DEVICE, which initLocation reads back as a
         * Parcelable.
         */
        public HomeActivity_.IntentBuilder bluetoothDevice(BluetoothDevice bluetoothDevice) {
            return super.extra(KEY_BLUETOOTH_DEVICE, bluetoothDevice);
        }

        /**
         * isToCity is stored as a Serializable Boolean, matching the getSerializable cast in
         * initLocation.
         */
        public HomeActivity_.IntentBuilder isToCity(Boolean isToCity) {
            return super.extra(KEY_IS_TO_CITY, isToCity);
        }

    }

    /**
     * These call the superclass directly. Calling the public overrides instead would only post
     * again, so the runnables would loop without ever reaching HomeActivity.
     */
    private void superOnConnecting(BluetoothDevice bluetoothDevice) {
        super.onConnecting(bluetoothDevice);
    }

    private void superOnConnectFailed(BluetoothDevice bluetoothDevice, int status) {
        super.onConnectFailed(bluetoothDevice, status);
    }

    private void superOnCharacteristicChanged(BluetoothDevice bluetoothDevice, int status,
            BluetoothGattCharacteristic characteristic, byte[] value) {
        super.onCharacteristicChanged(bluetoothDevice, status, characteristic, value);
    }

    private void superOnDeviceReady(BluetoothDevice bluetoothDevice) {
        super.onDeviceReady(bluetoothDevice);
    }

    private void superOnDeviceDisconnected(BluetoothDevice bluetoothDevice) {
        super.onDeviceDisconnected(bluetoothDevice);
    }

}
