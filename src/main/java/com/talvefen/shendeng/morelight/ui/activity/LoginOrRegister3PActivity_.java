/*
 * Backs a third-party login or register screen by subclassing LoginOrRegister3PActivity and
 * filling its fields before and after the layout is set. onCreate installs this activity's view
 * notifier and runs initialize, which injects ConfigService, copies intent extras into the
 * parent's fields and requests a title-less window. setContentView then triggers onViewChanged,
 * which binds the header, input and submit views, attaches click listeners and calls the parent's
 * initServices, onViewsReady and initViews in that order. The nested builder puts the same extras
 * into an Intent and starts the screen from a context, a framework fragment or a support fragment.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.util.ConfigService;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginOrRegister3PActivity_
    extends LoginOrRegister3PActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the view-changed signal from each setContentView override and forwards it to every
     * registered listener, this activity included.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Extra keys read by readExtras; the builder setters below write the same strings as literals,
     * so a key changed here must also change there.
     */
    public final static String KEY_BLUETOOTH_DEVICE = "mBluetoothDevice";
    public final static String KEY_THIRD_PARTY_ID = "thirdPartyId";
    public final static String KEY_OPEN_ID = "openId";
    public final static String KEY_ACCESS_TOKEN = "accessToken";
    public final static String KEY_REGISTERED = "registered";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be current while initialize runs so that registerOnViewChangedListener
        // attaches this activity to onViewChangedNotifier_ rather than to another notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier after super.onCreate stops listeners registered later by
        // other components from landing on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires notifyViewChanged, so view binding and the parent's view
        // setup all happen inside onCreate.
        setContentView(R.layout.activity_3p_loginregister);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        configService = ConfigService.getInstance(this);
        // Extras are copied before onInjected and before any view exists, so parent code run from
        // onViewChanged can rely on bluetoothDevice, openId and the rest.
        readExtras();
        // Android only accepts window features before content is added, which is why this runs in
        // initialize ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onInjected();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the parent call so that findViewById can
        // already see the new hierarchy.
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
     * Entry points for callers: pick the overload matching where the launch comes from, then chain
     * extra setters and start.
     */
    public static LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder intent(Context context) {
        return new LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder(context);
    }

    public static LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder intent(Fragment fragment) {
        return new LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder(fragment);
    }

    public static LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder intent2(android.support.v4.app.Fragment fragment) {
        return new LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 is a first, non-repeated back key press routed to
        // onBackPressed; the event still goes on to the parent afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Lookups may return null when a layout lacks an id, so every listener below is attached
        // only to views that were found.
        subtitleText = ((TextView) finder.findViewById(R.id.header_title2));
        rightText = ((TextView) finder.findViewById(R.id.right));
        thirdTitleText = ((TextView) finder.findViewById(R.id.header_title3));
        leftButton = ((ImageButton) finder.findViewById(R.id.left));
        titleText = ((TextView) finder.findViewById(R.id.header_title));
        leftText = ((TextView) finder.findViewById(R.id.left2));
        passwordEdit = ((EditText) finder.findViewById(R.id.passwd3p));
        submitButton = ((Button) finder.findViewById(R.id.ok3p));
        usernameEdit = ((EditText) finder.findViewById(R.id.userName3p));
        passwordLayout = ((RelativeLayout) finder.findViewById(R.id.userName3pLayout));
        if (titleText!= null) {
            titleText.setOnClickListener(new LoginOrRegister3PTitleClickListener(this));
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new LoginOrRegister3PLeftButtonClickListener(this));
        }
        if (leftText!= null) {
            leftText.setOnClickListener(new LoginOrRegister3PLeftTextClickListener(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new LoginOrRegister3PRightTextClickListener(this));
        }
        if (submitButton!= null) {
            submitButton.setOnClickListener(new LoginOrRegister3PSubmitClickListener(this));
        }
        // These three parent hooks run after binding and listener setup, so they can use every
        // view field.
        initServices();
        onViewsReady();
        initViews();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle, all fields keep their current values and onExtrasLoaded is not
        // called.
        if (extras_!= null) {
            // Each field is overwritten only when its key is present; a missing key leaves the
            // earlier value, for example one set by a previous intent.
            if (extras_.containsKey(KEY_BLUETOOTH_DEVICE)) {
                bluetoothDevice = ((BluetoothDevice) extras_.getParcelable(KEY_BLUETOOTH_DEVICE));
            }
            if (extras_.containsKey(KEY_THIRD_PARTY_ID)) {
                thirdPartyType = extras_.getInt(KEY_THIRD_PARTY_ID);
            }
            if (extras_.containsKey(KEY_OPEN_ID)) {
                openId = extras_.getString(KEY_OPEN_ID);
            }
            if (extras_.containsKey(KEY_ACCESS_TOKEN)) {
                accessToken = extras_.getString(KEY_ACCESS_TOKEN);
            }
            // The registered extra sets the parent's isLogin flag.
            if (extras_.containsKey(KEY_REGISTERED)) {
                isLogin = extras_.getBoolean(KEY_REGISTERED);
            }
            onExtrasLoaded();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading extras again here makes a replacement intent update the injected fields.
        readExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passing the new intent through setIntent is what makes onNewIntent refresh the extras.
        setIntent(intent);
    }

    /**
     * Records which kind of caller it was built from so startForResult can route the launch
     * through that caller.
     */
    public static class LoginOrRegister3PIntentBuilder
        extends ActivityIntentBuilder<LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public LoginOrRegister3PIntentBuilder(Context context) {
            super(context, LoginOrRegister3PActivity_.class);
        }

        public LoginOrRegister3PIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), LoginOrRegister3PActivity_.class);
            this.fragment = fragment;
        }

        public LoginOrRegister3PIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginOrRegister3PActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment wins over a framework fragment, and either wins over the context,
            // so results go back to the fragment that started the screen.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity context can receive a result; the ActivityCompat call
                    // passes along the request code and lastOptions.
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Any other context starts the screen without a request code, so no result
                        // is delivered.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

        /**
         * Each setter stores one extra and returns the builder for chaining.
         */
        public LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder setBluetoothDevice(BluetoothDevice bluetoothDevice) {
            return super.extra("mBluetoothDevice", bluetoothDevice);
        }

        public LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder setThirdPartyId(int thirdPartyId) {
            return super.extra("thirdPartyId", thirdPartyId);
        }

        public LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder setOpenId(String openId) {
            return super.extra("openId", openId);
        }

        public LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder setAccessToken(String accessToken) {
            return super.extra("accessToken", accessToken);
        }

        public LoginOrRegister3PActivity_.LoginOrRegister3PIntentBuilder setRegistered(boolean registered) {
            return super.extra("registered", registered);
        }

    }

}
