/*
 * Subclass that fills in what RegisterChooseActivity declares through annotations. onCreate
 * installs this instance's notifier, loads both string arrays, ConfigService and the intent
 * extras, and hides the title bar. After super.onCreate it sets the layout. Every setContentView
 * override notifies, which leads to onViewChanged: it finds the header views and tab host,
 * attaches click listeners, then runs onViewsReady, initServices and setUpViews in that order.
 * IntentBuilder starts the screen from a context, a framework fragment or a support fragment,
 * optionally carrying a Bluetooth device extra.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.sdk.ui.widget.AppFragmentTabHost;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.util.ConfigService;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterChooseActivity_
    extends RegisterChooseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key read by injectExtras; it matches the literal used by
     * IntentBuilder.bluetoothDevice.
     */
    public final static String EXTRA_BLUETOOTH_DEVICE = "mBluetoothDevice";
    /**
     * Per-instance notifier; only listeners registered while it is the current notifier receive
     * its notifyViewChanged calls.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current one and returns the old one. That way
        // registerOnViewChangedListener in injectResources registers into this instance's
        // notifier, and the old one is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Injection runs before super.onCreate, so the fields are filled when the base onCreate
        // runs and the window feature is requested before any content is set.
        injectResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier, which calls onViewChanged and ends in setUpViews.
        setContentView(R.layout.activity_register_choose);
    }

    private void injectResources(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        tabNames = resources_.getStringArray(R.array.register_tabhost);
        tabTitles = resources_.getStringArray(R.array.register_title);
        configService = ConfigService.getInstance(this);
        injectExtras();
        // FEATURE_NO_TITLE removes the window title bar; Android only accepts it before content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // onInjected runs after the string arrays, ConfigService and extras are in place.
        onInjected();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so onViewChanged, and with it setUpViews, runs
        // again each time content is replaced.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static RegisterChooseActivity_.IntentBuilder intent(Context context) {
        return new RegisterChooseActivity_.IntentBuilder(context);
    }

    public static RegisterChooseActivity_.IntentBuilder intent(Fragment fragment) {
        return new RegisterChooseActivity_.IntentBuilder(fragment);
    }

    /**
     * Takes a support-library fragment; the result comes back to that fragment.
     */
    public static RegisterChooseActivity_.IntentBuilder intent2(android.support.v4.app.Fragment fragment) {
        return new RegisterChooseActivity_.IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed exists from API level 5, so below it a first, non-repeated back press
        // calls it directly; super.onKeyDown still runs in every case.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these lookups gives null when the layout lacks that id, which is why each
        // listener below is attached only to a non-null view.
        subtitleText = ((TextView) hasViews.findViewById(R.id.header_title2));
        titleText = ((TextView) hasViews.findViewById(R.id.header_title));
        leftText = ((TextView) hasViews.findViewById(R.id.left2));
        thirdTitleText = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        tabHost = ((AppFragmentTabHost)hasViews.findViewById(R.id.tabhost));
        if (titleText!= null) {
            titleText.setOnClickListener(new RegisterChooseTitleClickListener(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new RegisterChooseRightTextClickListener(this));
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new RegisterChooseLeftButtonClickListener(this));
        }
        if (leftText!= null) {
            leftText.setOnClickListener(new RegisterChooseLeftTextClickListener(this));
        }
        // setUpViews comes last because it uses tabHost and the title view found above.
        onViewsReady();
        initServices();
        setUpViews();
    }

    private void injectExtras() {
        // getExtras returns null when the intent has no extras; in that case neither the device
        // nor onExtrasLoaded is processed.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_BLUETOOTH_DEVICE)) {
                bluetoothDevice = ((android.bluetooth.BluetoothDevice) extras_.getParcelable(EXTRA_BLUETOOTH_DEVICE));
            }
            onExtrasLoaded();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Extras are re-read so that bluetoothDevice follows the latest intent; onNewIntent goes
        // through here.
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<RegisterChooseActivity_.IntentBuilder>
    {

        /**
         * At most one of the two fragment fields is set, depending on the constructor used;
         * startForResult uses it so the result goes to that fragment.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, RegisterChooseActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the context for the intent.
            super(fragment.getActivity(), RegisterChooseActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), RegisterChooseActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of routing: support fragment first, then framework fragment, then the context.
            // A context that is not an Activity falls back to startActivity, so requestCode is
            // dropped and no result is delivered.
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

        public RegisterChooseActivity_.IntentBuilder bluetoothDevice(BluetoothDevice bluetoothDevice) {
            // Uses the same key as EXTRA_BLUETOOTH_DEVICE, so injectExtras reads the device back
            // on the started screen.
            return super.extra("mBluetoothDevice", bluetoothDevice);
        }

    }

}
