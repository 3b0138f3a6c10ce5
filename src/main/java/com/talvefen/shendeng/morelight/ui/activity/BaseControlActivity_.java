/*
 * Fills in BaseControlActivity's fields at runtime. Before the parent's onCreate it takes the
 * config service, reads the device extras and drops the window title. Once content is set, each
 * setContentView variant reports to this activity's own notifier, which calls onViewChanged to
 * bind the header views, attach their click listeners and run the setup hooks. A new intent
 * re-reads the extras.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.bean.SocketDevice;
import com.talvefen.shendeng.morelight.util.ConfigService;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that carries out the injection declared on BaseControlActivity: extras, header views,
 * their click handlers and the agents. It sets no layout; views bind once setContentView is
 * called.
 */
public final class BaseControlActivity_
        extends BaseControlActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Keys that callers must use when they put the Bluetooth and socket devices into the intent.
     */
    public final static String EXTRA_BLUETOOTH_DEVICE = "mBluetoothDevice";
    public final static String EXTRA_SOCKET_DEVICE = "mSocketDevice";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier as the current one so that init_ registers
        // onViewChanged with it, then puts the previous notifier back after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        configService = ConfigService.getInstance(this);
        injectExtras_();
        // Runs here, before super.onCreate and before any content is set, because the platform
        // throws if a window feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onInjected();
    }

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

    @Override
    public void onViewChanged(HasViews hasViews) {
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        leftText = ((TextView) hasViews.findViewById(R.id.left2));
        titleText = ((TextView) hasViews.findViewById(R.id.header_title));
        subtitleText = ((TextView) hasViews.findViewById(R.id.header_title2));
        thirdTitleText = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        // Any header view may be absent from a layout; only the views that are found get a
        // listener.
        if (leftButton != null) {
            leftButton.setOnClickListener(new BaseControlBackClickListener(this));
        }
        if (leftText != null) {
            leftText.setOnClickListener(new BaseControlLeftTextClickListener(this));
        }
        if (titleText != null) {
            titleText.setOnClickListener(new BaseControlTitleClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new BaseControlRightTextClickListener(this));
        }
        // Services first, then the views-ready hook, then the agents, all after the views above
        // are bound.
        initServices();
        onViewsReady();
        initAgents();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras at all, the fields keep their values and onExtrasLoaded is not called.
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_BLUETOOTH_DEVICE)) {
                bluetoothDevice = ((BluetoothDevice) extras_.getParcelable(EXTRA_BLUETOOTH_DEVICE));
            }
            if (extras_.containsKey(EXTRA_SOCKET_DEVICE)) {
                socketDevice = ((SocketDevice) extras_.getSerializable(EXTRA_SOCKET_DEVICE));
            }
            onExtrasLoaded();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the device fields follow the newest intent; keys missing from it
        // leave the old values in place.
        injectExtras_();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes the new intent the one getIntent returns, which also re-injects its extras.
        setIntent(intent);
    }
}
