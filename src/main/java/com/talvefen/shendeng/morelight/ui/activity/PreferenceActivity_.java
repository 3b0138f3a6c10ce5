/*
 * Subclass of PreferenceActivity that does the AndroidAnnotations wiring at runtime. onCreate
 * injects the config service and the optional Bluetooth device extra, then setting the content
 * view fires onViewChanged. That binds the header views and both switches, attaches header click
 * listeners, and runs the setup hooks ending with bindSettings. The device extra is read again
 * whenever the intent is replaced, and the nested IntentBuilder makes launch intents that carry
 * the same extra key.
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
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.util.ConfigService;
import com.talvefen.shendeng.morelight.ui.widget.SwitchItemView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreferenceActivity_
        extends PreferenceActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra key for the BluetoothDevice parcelable; it must match the literal in
     * IntentBuilder.setBluetoothDevice.
     */
    public final static String EXTRA_BLUETOOTH_DEVICE_ = "mBluetoothDevice";
    /**
     * Per-instance notifier: init_ registers onViewChanged on it, and each setContentView overload
     * fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that init_ registers this activity on this instance's
        // notifier, then restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content fires onViewChanged and then bindSettings, which needs both switches
        // bound first. This line must also follow requestWindowFeature in init_.
        setContentView(R.layout.activity_preference);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        configService = ConfigService.getInstance(this);
        // The extra is injected before super.onCreate, so bluetoothDevice is already set during
        // the parent's onCreate.
        injectExtras_();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onInjected();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the view tree is installed is what lets onViewChanged find views by id.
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

    public static PreferenceActivity_.IntentBuilder intentBuilder(Context context) {
        return new PreferenceActivity_.IntentBuilder(context);
    }

    public static PreferenceActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new PreferenceActivity_.IntentBuilder(fragment);
    }

    public static PreferenceActivity_.IntentBuilder intentBuilder2(android.support.v4.app.Fragment supportFragment) {
        return new PreferenceActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Older platforms: route the back key to onBackPressed()
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Only the first key-down triggers onBackPressed; repeats from a held key are
                    // skipped.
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
        rightText = (TextView) hasViews.findViewById(R.id.right);
        leftText = (TextView) hasViews.findViewById(R.id.left2);
        thirdTitleText = (TextView) hasViews.findViewById(R.id.header_title3);
        leftButton = (ImageButton) hasViews.findViewById(R.id.left);
        titleText = (TextView) hasViews.findViewById(R.id.header_title);
        subtitleText = (TextView) hasViews.findViewById(R.id.header_title2);
        // The switches are bound from switchMusic and switchVibration, the same ids
        // onSwitchChecked matches on. bindSettings and onDestroy use both without a null check.
        musicSwitch = (SwitchItemView) hasViews.findViewById(R.id.switchMusic);
        vibrationSwitch = (SwitchItemView) hasViews.findViewById(R.id.switchVibration);
        if (titleText != null) {
            titleText.setOnClickListener(new PreferenceTitleClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new PreferenceRightTextClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new PreferenceLeftButtonClickListener(this));
        }
        if (leftText != null) {
            leftText.setOnClickListener(new PreferenceLeftTextClickListener(this));
        }
        // Hook order here is onViewsReady, initServices, then bindSettings, so the stored settings
        // are shown only after every view field is assigned.
        onViewsReady();
        initServices();
        bindSettings();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras, bluetoothDevice keeps its value and onExtrasLoaded is skipped.
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_BLUETOOTH_DEVICE_)) {
                bluetoothDevice = extras_.getParcelable(EXTRA_BLUETOOTH_DEVICE_);
            }
            onExtrasLoaded();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading the extras again lets a new intent from onNewIntent replace the device.
        injectExtras_();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<PreferenceActivity_.IntentBuilder> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, PreferenceActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PreferenceActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PreferenceActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Dispatch order is the support fragment, then the platform fragment, then the
            // context. A non-Activity context falls back to startActivity, where requestCode goes
            // unused.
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
         * Writes the device under the key that injectExtras_ reads into bluetoothDevice.
         */
        public PreferenceActivity_.IntentBuilder setBluetoothDevice(BluetoothDevice bluetoothDevice) {
            return super.extra("mBluetoothDevice", bluetoothDevice);
        }

    }

}
