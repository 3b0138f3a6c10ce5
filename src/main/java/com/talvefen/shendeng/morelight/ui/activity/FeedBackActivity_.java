/*
 * Runtime subclass of FeedBackActivity that sets its layout, binds its views and click listeners,
 * and reads an optional BluetoothDevice extra. onCreate registers this activity with its own
 * OnViewChangedNotifier during init_ and super.onCreate, then sets activity_feedback. Each
 * setContentView overload fires the notifier, whose onViewChanged binds the header and form
 * fields, wires the submit button and calls initServices, onViewsReady and init in that order.
 * IntentBuilder_ creates launch intents from a Context or either kind of Fragment.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.util.ConfigService;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackActivity_
        extends FeedBackActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Key for the optional BluetoothDevice extra, shared by initExtras_ and
     * IntentBuilder_.bluetoothDevice.
     */
    public final static String EXTRA_BLUETOOTH_DEVICE = "mBluetoothDevice";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_ and super.onCreate so the registration goes to this screen's
        // notifier. Restoring it before setContentView leaves the static notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged through the override below, which ends by calling init.
        setContentView(R.layout.activity_feedback);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        configService = ConfigService.getInstance(this);
        initExtras_();
        // Requested before any content view is set, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onInjected();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets onViewChanged find the newly inflated views. A
        // later call rebinds the fields and calls init again.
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

    public static FeedBackActivity_.IntentBuilder_ intent(Context context) {
        return new FeedBackActivity_.IntentBuilder_(context);
    }

    public static FeedBackActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FeedBackActivity_.IntentBuilder_(fragment);
    }

    /**
     * Support fragments use this separately named factory rather than an intent overload.
     */
    public static FeedBackActivity_.IntentBuilder_ intentFromSupportFragment(android.support.v4.app.Fragment supportFragment) {
        return new FeedBackActivity_.IntentBuilder_(supportFragment);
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
        // Header fields are inherited. Any id absent from the layout leaves its field null and
        // skips its listener.
        thirdTitleText = ((TextView) hasViews.findViewById(R.id.header_title3));
        titleText = ((TextView) hasViews.findViewById(R.id.header_title));
        subtitleText = ((TextView) hasViews.findViewById(R.id.header_title2));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        leftText = ((TextView) hasViews.findViewById(R.id.left2));
        // contactEdit must be bound before init runs, since init attaches the focus listener to
        // it.
        contactEdit = ((EditText) hasViews.findViewById(R.id.contactEdit));
        feedbackEdit = ((EditText) hasViews.findViewById(R.id.feedbackEdit));
        if (leftButton!= null) {
            leftButton.setOnClickListener(new FeedBackLeftButtonClickListener(this));
        }
        if (leftText!= null) {
            leftText.setOnClickListener(new FeedBackLeftTextClickListener(this));
        }
        if (titleText!= null) {
            titleText.setOnClickListener(new FeedBackTitleClickListener(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new FeedBackRightTextClickListener(this));
        }
        {
            // The submit button is not kept in a field; it is looked up once only to attach its
            // listener.
            View view = hasViews.findViewById(R.id.btn_submit);
            if (view!= null) {
                view.setOnClickListener(new FeedBackSubmitClickListener(this));
            }
        }
        // init runs last, after the listeners and base setup, so it sees every bound field.
        initServices();
        onViewsReady();
        init();
    }

    private void initExtras_() {
        // getExtras returns null when no extras were sent; then bluetoothDevice is untouched and
        // onExtrasLoaded is skipped.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_BLUETOOTH_DEVICE)) {
                bluetoothDevice = ((BluetoothDevice) extras_.getParcelable(EXTRA_BLUETOOTH_DEVICE));
            }
            onExtrasLoaded();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras so a new intent delivered via onNewIntent updates bluetoothDevice; a
        // missing key keeps the old value.
        super.setIntent(newIntent);
        initExtras_();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class IntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<FeedBackActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, FeedBackActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FeedBackActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), FeedBackActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Adds the device under EXTRA_BLUETOOTH_DEVICE and returns the builder for chaining.
         */
        public FeedBackActivity_.IntentBuilder_ bluetoothDevice(BluetoothDevice bluetoothDevice) {
            return super.extra(EXTRA_BLUETOOTH_DEVICE, bluetoothDevice);
        }

        /**
         * Tries the support fragment first (options not passed), then the platform fragment, then
         * an activity context. From a non-activity Context the screen starts with requestCode
         * ignored and no result returned.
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
