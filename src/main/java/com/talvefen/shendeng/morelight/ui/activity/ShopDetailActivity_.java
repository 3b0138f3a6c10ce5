/*
 * Extends ShopDetailActivity to inject its extras, views and click listeners, and to build intents
 * that open it. onCreate loads the extras and requests a window without a title bar before the
 * parent onCreate runs, and then sets the layout. Every setContentView overload fires the holder
 * notifier, which calls back onViewChanged to look up views, attach listeners and run
 * onViewsReady, initServices and setUpViews in that order. Extras are read again whenever the
 * intent is replaced, including through onNewIntent, and ShopDetailBuilder writes them under the
 * same two keys that loadExtras reads.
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

import com.talvefen.shendeng.morelight.bean.ShopInfo;
import com.talvefen.shendeng.morelight.util.ConfigService;
import com.talvefen.shendeng.morelight.ui.widget.MarqueeView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopDetailActivity_ extends ShopDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * These keys are shared by loadExtras and ShopDetailBuilder; if only one side changes, the
     * extra is silently absent on arrival.
     */
    public final static String EXTRA_BLUETOOTH_DEVICE = "mBluetoothDevice";
    public final static String EXTRA_SHOP_INFO = "mShopInfo";

    /**
     * Each activity has its own notifier; onViewChanged is reached only because initInjection
     * registers this activity while holder is the current notifier.
     */
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes holder current and returns the earlier notifier, so the
        // registration in initInjection lands on holder; the earlier one is restored right after
        // the parent onCreate.
        OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(holder);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHolder);
        // Setting the layout fires holder.notifyViewChanged, so view lookup and setup run here,
        // after the extras are already loaded.
        setContentView(com.talvefen.shendeng.morelight.R.layout.activity_shopdetail);
    }

    /**
     * Extras are read before onInjected, and requestWindowFeature must come before any
     * setContentView, which Android otherwise rejects with an exception.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        configService = ConfigService.getInstance(this);
        loadExtras();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onInjected();
    }

    /**
     * The notifier fires only after the view is set, so findViewById in onViewChanged sees the new
     * hierarchy; a second call repeats lookup, listener wiring and setup.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        holder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        holder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        holder.notifyViewChanged(this);
    }

    /**
     * The Context form uses the context directly; the fragment forms take the fragment's activity
     * as context and also send startForResult through the fragment.
     */
    public static ShopDetailBuilder intent(Context context) {
        return new ShopDetailBuilder(context);
    }

    public static ShopDetailBuilder intent(Fragment fragment) {
        return new ShopDetailBuilder(fragment);
    }

    public static ShopDetailBuilder intent2(android.support.v4.app.Fragment supportFragment) {
        return new ShopDetailBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed is called here only below SDK level 5 and only for a first, non-repeated
        // back press; the event still reaches the parent in every case.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        leftButton = ((ImageButton) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.left));
        rightText = ((TextView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.right));
        leftText = ((TextView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.left2));
        titleText = ((TextView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.header_title));
        thirdTitleText = ((TextView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.header_title3));
        subtitleText = ((TextView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.header_title2));
        nameText = ((TextView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.tv_shopdetail_name));
        banner = ((MarqueeView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.shopDetailMarqueeView));
        phoneText = ((TextView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.tv_shopdetail_contact));
        addressText = ((TextView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.tv_shopdetail_address));
        if (rightText != null) {
            rightText.setOnClickListener(new ShopDetailRightTextClickListener(this));
        }
        if (titleText != null) {
            titleText.setOnClickListener(new ShopDetailTitleClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new ShopDetailLeftButtonClickListener(this));
        }
        if (leftText != null) {
            leftText.setOnClickListener(new ShopDetailLeftTextClickListener(this));
        }
        if (phoneText != null) {
            phoneText.setOnClickListener(new ShopDetailPhoneClickListener(this));
        }
        {
            View view = hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.iv_location);
            if (view != null) {
                view.setOnClickListener(new ShopDetailMapClickListener(this));
            }
        }
        // These run only after every view field and listener above is assigned.
        onViewsReady();
        initServices();
        setUpViews();
    }

    private void loadExtras() {
        // With no extras bundle nothing is assigned and onExtrasLoaded is not called; with a
        // bundle, a missing key leaves that field at its earlier value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_BLUETOOTH_DEVICE)) {
                bluetoothDevice = ((android.bluetooth.BluetoothDevice) extras_.getParcelable(EXTRA_BLUETOOTH_DEVICE));
            }
            if (extras_.containsKey(EXTRA_SHOP_INFO)) {
                shop = ((com.talvefen.shendeng.morelight.bean.ShopInfo)(com.talvefen.shendeng.morelight.bean.ShopInfo) extras_.getSerializable(EXTRA_SHOP_INFO));
            }
            onExtrasLoaded();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class ShopDetailBuilder
        extends ActivityIntentBuilder<ShopDetailBuilder>
    {

        /**
         * At most one of these is set, by whichever constructor ran; the Context constructor sets
         * neither.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ShopDetailBuilder(Context context) {
            super(context, ShopDetailActivity_.class);
        }

        public ShopDetailBuilder(Fragment fragment) {
            super(fragment.getActivity(), ShopDetailActivity_.class);
            this.fragment = fragment;
        }

        public ShopDetailBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ShopDetailActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Results go to the fragment that built the intent when there is one; a context that
            // is not an Activity can't receive a result, so it falls back to startActivity and
            // requestCode is dropped.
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
         * Each setter stores its value under the key loadExtras reads, so the value is injected
         * before setup runs.
         */
        public ShopDetailBuilder withBluetoothDevice(BluetoothDevice bluetoothDevice) {
            return super.extra(EXTRA_BLUETOOTH_DEVICE, bluetoothDevice);
        }

        public ShopDetailBuilder withShopInfo(ShopInfo shop) {
            return super.extra(EXTRA_SHOP_INFO, shop);
        }

    }

}
