/*
 * Subclass of MineActivity that does the AndroidAnnotations wiring at runtime. onCreate injects
 * the config service and the optional Bluetooth device extra, then setting the content view fires
 * onViewChanged. That binds the header, avatar and nickname views, attaches click listeners to the
 * header and the six menu rows, and calls the setup hooks, ending with bindUserInfo. The device
 * extra is read again whenever the intent is replaced. The nested IntentBuilder makes launch
 * intents that carry the same extra key.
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
import com.talvefen.shendeng.morelight.ui.widget.CircleNetworkImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MineActivity_
        extends MineActivity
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
        // Setting the content fires onViewChanged and, through it, bindUserInfo, which needs
        // avatarView and nicknameView bound first. This line must also follow requestWindowFeature
        // in init_.
        setContentView(R.layout.activity_mine);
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

    public static MineActivity_.IntentBuilder intentBuilder(Context context) {
        return new MineActivity_.IntentBuilder(context);
    }

    public static MineActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new MineActivity_.IntentBuilder(fragment);
    }

    public static MineActivity_.IntentBuilder intentBuilder2(android.support.v4.app.Fragment supportFragment) {
        return new MineActivity_.IntentBuilder(supportFragment);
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
        leftButton = (ImageButton) hasViews.findViewById(R.id.left);
        leftText = (TextView) hasViews.findViewById(R.id.left2);
        thirdTitleText = (TextView) hasViews.findViewById(R.id.header_title3);
        subtitleText = (TextView) hasViews.findViewById(R.id.header_title2);
        rightText = (TextView) hasViews.findViewById(R.id.right);
        titleText = (TextView) hasViews.findViewById(R.id.header_title);
        // These fields are bound from menuUserNickname and menuUserAvatar, not from ids matching
        // their names. bindUserInfo uses both without a null check, so the layout must contain
        // them.
        nicknameView = (TextView) hasViews.findViewById(R.id.menuUserNickname);
        avatarView = (CircleNetworkImageView) hasViews.findViewById(R.id.menuUserAvatar);
        if (leftButton != null) {
            leftButton.setOnClickListener(new MineLeftButtonClickListener(this));
        }
        if (leftText != null) {
            leftText.setOnClickListener(new MineLeftTextClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new MineRightTextClickListener(this));
        }
        if (titleText != null) {
            titleText.setOnClickListener(new MineTitleClickListener(this));
        }
        // Each menu row is looked up only to attach its own listener; a row missing from the
        // layout simply gets none.
        View view_itemAccount_container = hasViews.findViewById(R.id.itemAccount);
        if (view_itemAccount_container != null) {
            view_itemAccount_container.setOnClickListener(new MineAccountClickListener(this));
        }
        View view_itemChangePsw_container = hasViews.findViewById(R.id.itemChangePsw);
        if (view_itemChangePsw_container != null) {
            view_itemChangePsw_container.setOnClickListener(new MineChangePswClickListener(this));
        }
        View view_itemNickname_container = hasViews.findViewById(R.id.itemNickname);
        if (view_itemNickname_container != null) {
            view_itemNickname_container.setOnClickListener(new MineNicknameClickListener(this));
        }
        View view_itemHelp_container = hasViews.findViewById(R.id.itemHelp);
        if (view_itemHelp_container != null) {
            view_itemHelp_container.setOnClickListener(new MineHelpClickListener(this));
        }
        View view_itemAbout_container = hasViews.findViewById(R.id.itemAbout);
        if (view_itemAbout_container != null) {
            view_itemAbout_container.setOnClickListener(new MineAboutClickListener(this));
        }
        View view_itemLogout_container = hasViews.findViewById(R.id.itemLogout);
        if (view_itemLogout_container != null) {
            view_itemLogout_container.setOnClickListener(new MineLogoutClickListener(this));
        }
        // Hook order here is initServices, onViewsReady, then bindUserInfo, so the user info is
        // bound after services are set up and every view field is assigned.
        initServices();
        onViewsReady();
        bindUserInfo();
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
            extends ActivityIntentBuilder<MineActivity_.IntentBuilder> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, MineActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MineActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MineActivity_.class);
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
        public MineActivity_.IntentBuilder setBluetoothDevice(BluetoothDevice bluetoothDevice) {
            return super.extra("mBluetoothDevice", bluetoothDevice);
        }

    }

}
