/*
 * Concrete subclass of LoginActivity, and the class that is launched, which binds the views,
 * injects intent extras and attaches the listeners described by LoginActivity's annotations.
 * onCreate installs its own OnViewChangedNotifier while init and the parent onCreate run, then
 * restores the previous one and sets the layout. Each setContentView override calls
 * notifyViewChanged, which leads to onViewChanged looking up views by id, wiring listeners, and
 * then calling initServices, onViewsReady and initViews in that order. IntentBuilder creates
 * launch intents from a Context, a framework Fragment or a support Fragment, optionally carrying a
 * Bluetooth device extra.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.util.ConfigService;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity implements HasViews, OnViewChangedListener {

    /**
     * Key shared by injectExtras and the builder's bluetoothDevice method.
     */
    public static final String EXTRA_BLUETOOTH_DEVICE = "mBluetoothDevice";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in viewNotifier makes the listener registration in init attach this activity to
        // this instance's notifier; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView fires onViewChanged here, so initViews runs after the
        // parent onCreate has finished.
        setContentView(R.layout.activity_login);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        configService = ConfigService.getInstance(this);
        injectExtras();
        // Called in init, before setContentView at the end of onCreate, since Android requires
        // window features to be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onInjected();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so views are rebound whichever overload a caller
        // uses.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static LoginActivity_.IntentBuilder intent(Context context) {
        return new LoginActivity_.IntentBuilder(context);
    }

    public static LoginActivity_.IntentBuilder intent(Fragment fragment) {
        return new LoginActivity_.IntentBuilder(fragment);
    }

    /**
     * Separate name because a support Fragment needs its own IntentBuilder constructor.
     */
    public static LoginActivity_.IntentBuilder intent2(android.support.v4.app.Fragment supportFragment) {
        return new LoginActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 the back key is routed to onBackPressed here; super.onKeyDown,
        // with LoginActivity's double-press logic, still runs afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Header fields that LoginActivity does not declare itself are bound here as well.
        thirdTitleText = ((TextView) finder.findViewById(R.id.header_title3));
        subtitleText = ((TextView) finder.findViewById(R.id.header_title2));
        leftButton = ((ImageButton) finder.findViewById(R.id.left));
        rightText = ((TextView) finder.findViewById(R.id.right));
        leftText = ((TextView) finder.findViewById(R.id.left2));
        titleText = ((TextView) finder.findViewById(R.id.header_title));
        // Several fields are bound to ids that differ from their names, e.g. passwordEdit to
        // R.id.pwEdit and weiboLoginTV to R.id.loginWeibo.
        weiboLoginTV = ((TextView) finder.findViewById(R.id.loginWeibo));
        usernameEdit = ((EditText) finder.findViewById(R.id.usernameEdit));
        passwordEdit = ((EditText) finder.findViewById(R.id.pwEdit));
        areaCodeTV = ((TextView) finder.findViewById(R.id.areaCodeTV));
        qqLoginTV = ((TextView) finder.findViewById(R.id.loginQQ));
        versionTV = ((TextView) finder.findViewById(R.id.versionName));
        forgetTV = ((TextView) finder.findViewById(R.id.forgetTV));
        // Each listener is attached only if the view exists in the current layout, so a missing id
        // is skipped rather than failing.
        if (leftButton != null) {
            leftButton.setOnClickListener(new LoginLeftButtonClickListener(this));
        }
        if (leftText != null) {
            leftText.setOnClickListener(new LoginLeftTextClickListener(this));
        }
        if (titleText != null) {
            titleText.setOnClickListener(new LoginTitleClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new LoginRightTextClickListener(this));
        }
        if (forgetTV != null) {
            forgetTV.setOnClickListener(new LoginForgetClickListener(this));
        }
        View view_btn_login_phone_or_email = finder.findViewById(R.id.btn_login_phone_or_email);
        if (view_btn_login_phone_or_email != null) {
            view_btn_login_phone_or_email.setOnClickListener(new LoginSignInClickListener(this));
        }
        View view_btn_new_user = finder.findViewById(R.id.btn_new_user);
        if (view_btn_new_user != null) {
            view_btn_new_user.setOnClickListener(new LoginNewUserClickListener(this));
        }
        if (areaCodeTV != null) {
            areaCodeTV.setOnClickListener(new LoginAreaCodeClickListener(this));
        }
        if (qqLoginTV != null) {
            qqLoginTV.setOnClickListener(new LoginQQClickListener(this));
        }
        if (weiboLoginTV != null) {
            weiboLoginTV.setOnClickListener(new LoginWeiboClickListener(this));
        }
        CompoundButton view_pwCheckbox = ((CompoundButton) finder.findViewById(R.id.pwCheckbox));
        if (view_pwCheckbox != null) {
            view_pwCheckbox.setOnCheckedChangeListener(new LoginCheckedChangeListener(this));
        }
        // The username field is looked up again as a TextView so a text watcher can be attached
        // for onUserNameTextChanged.
        TextView view_usernameEdit = ((TextView) finder.findViewById(R.id.usernameEdit));
        if (view_usernameEdit != null) {
            view_usernameEdit.addTextChangedListener(new UsernameTextWatcher(this));
        }
        // initViews runs last, after every field above has been assigned.
        initServices();
        onViewsReady();
        initViews();
    }

    private void injectExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // Without extras nothing is read and onExtrasLoaded is not called.
        if (extras_!= null) {
            if (extras_.containsKey("mBluetoothDevice")) {
                bluetoothDevice = ((BluetoothDevice) extras_.getParcelable("mBluetoothDevice"));
            }
            onExtrasLoaded();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading extras makes bluetoothDevice reflect the replacing intent.
        injectExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Routes the new intent through setIntent so its extras are injected too.
        setIntent(intent);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<LoginActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support Fragment takes precedence, then a framework Fragment, then an Activity
            // context; any other context can't receive results, so it starts normally and the
            // request code is dropped.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

        /**
         * Stored under the same key that injectExtras reads back into bluetoothDevice.
         */
        public LoginActivity_.IntentBuilder bluetoothDevice(BluetoothDevice bluetoothDevice) {
            return super.extra("mBluetoothDevice", bluetoothDevice);
        }

    }

}
