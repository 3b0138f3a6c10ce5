/*
 * Subclass that performs the AndroidAnnotations injection for ForgetChooseActivity. It fills the
 * string arrays and config service, reads the Bluetooth device extra, binds the header views and
 * tab host, and attaches click listeners before calling afterViews. onCreate installs its own
 * view-change notifier while the base onCreate runs. The following setContentView call then
 * triggers onViewChanged, which finds the views and runs initServices, onViewsReady and afterViews
 * in that order. IntentBuilder creates intents aimed at this subclass and starts them from a
 * context, a platform fragment or a support fragment.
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

public final class ForgetChooseActivity_
    extends ForgetChooseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extras key under which IntentBuilder stores the device and loadIntentExtras reads it back.
     */
    public static final String BLUETOOTH_DEVICE_EXTRA = "mBluetoothDevice";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the listener registration inside init_ lands
        // there. The previous notifier is restored after the base onCreate so later registrations
        // are not captured.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set last, so injection and the base onCreate have finished before
        // onViewChanged binds views and runs afterViews.
        setContentView(R.layout.activity_register_choose);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is onViewChangedNotifier_ because
        // onCreate swapped it in first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        titles = resources_.getStringArray(R.array.forget_title);
        tabNames = resources_.getStringArray(R.array.forget_tabhost);
        configService = ConfigService.getInstance(this);
        loadIntentExtras();
        // Android requires window features to be requested before content is set, so this call
        // runs in init_ ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onInjected();
    }

    /**
     * Every setContentView overload notifies the listener, so the views are rebound whenever the
     * content is replaced.
     */
    @Override
    public void setContentView(int layoutResID) {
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

    public static ForgetChooseActivity_.IntentBuilder intent(Context context) {
        return new ForgetChooseActivity_.IntentBuilder(context);
    }

    public static ForgetChooseActivity_.IntentBuilder intent(Fragment fragment) {
        return new ForgetChooseActivity_.IntentBuilder(fragment);
    }

    /**
     * Variant for support-library fragments; startForResult then starts the activity through that
     * fragment.
     */
    public static ForgetChooseActivity_.IntentBuilder intent2(android.support.v4.app.Fragment supportFragment) {
        return new ForgetChooseActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, a first back-key press is routed to onBackPressed here, and the
        // event still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up the header views; any of them may be absent from the layout, so listeners are
        // attached only to views that were found.
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        titleText = ((TextView) hasViews.findViewById(R.id.header_title));
        thirdTitleText = ((TextView) hasViews.findViewById(R.id.header_title3));
        subtitleText = ((TextView) hasViews.findViewById(R.id.header_title2));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        leftText = ((TextView) hasViews.findViewById(R.id.left2));
        tabHost = ((AppFragmentTabHost) hasViews.findViewById(R.id.tabhost));
        if (leftButton != null) {
            leftButton.setOnClickListener(new ForgetChooseLeftButtonClickListener(this));
        }
        if (leftText != null) {
            leftText.setOnClickListener(new ForgetChooseLeftTextClickListener(this));
        }
        if (titleText != null) {
            titleText.setOnClickListener(new ForgetChooseTitleClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new ForgetChooseRightTextClickListener(this));
        }
        // The tabHost field is assigned above, which afterViews depends on when it runs last.
        initServices();
        onViewsReady();
        afterViews();
    }

    /**
     * bluetoothDevice is assigned only when the key is present. onExtrasLoaded runs whenever any
     * extras bundle exists, even without that key.
     */
    private void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("mBluetoothDevice")) {
                bluetoothDevice = ((BluetoothDevice) extras.getParcelable("mBluetoothDevice"));
            }
            onExtrasLoaded();
        }
    }

    /**
     * Reloading the extras lets a device sent through onNewIntent replace the stored one.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<ForgetChooseActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ForgetChooseActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ForgetChooseActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ForgetChooseActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Launch priority is the support fragment, then the platform fragment, then an activity
         * context. A non-activity context falls back to a plain startActivity, which returns no
         * result.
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
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

        /**
         * Stores the device under the same key that loadIntentExtras reads.
         */
        public ForgetChooseActivity_.IntentBuilder withBluetoothDevice(BluetoothDevice mBluetoothDevice) {
            return super.extra("mBluetoothDevice", mBluetoothDevice);
        }

    }

}
