/*
 * Extends SocketHistoryActivity to inject the socket device extra and the header, list and
 * pull-to-refresh views, and to build intents that open it. During onCreate the holder notifier is
 * made current so this activity registers on it, and extras are loaded and a window without a
 * title bar is requested before the parent onCreate. Setting the layout then drives onViewChanged,
 * which fills the view fields, wires the header click listeners and finally calls onViewsReady,
 * initServices and setupView. setupView therefore sees both the views and the device, and
 * SocketHistoryBuilder puts extras under the keys loadExtras reads.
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
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.shendeng.morelight.bean.SocketDevice;
import com.talvefen.shendeng.morelight.util.ConfigService;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SocketHistoryActivity_ extends SocketHistoryActivity implements HasViews, OnViewChangedListener {

    public final static String EXTRA_BLUETOOTH_DEVICE = "mBluetoothDevice";
    /**
     * The socket device travels under this key, not under its field's name; the builder and
     * loadExtras must agree on it.
     */
    public final static String EXTRA_SOCKET_DEVICE = "mSocketDevice";

    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // holder stays current only while initInjection and the parent onCreate run, then the
        // earlier notifier is put back.
        OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(holder);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHolder);
        // This call fires onViewChanged, which runs setupView and so sends the first history
        // request.
        setContentView(com.talvefen.shendeng.morelight.R.layout.activity_sockethistory);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        configService = ConfigService.getInstance(this);
        loadExtras();
        // requestWindowFeature has to precede every setContentView, which Android otherwise
        // rejects with an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onInjected();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after the view is set lets onViewChanged find the new views; calling any
        // overload again reruns setupView, which sends another request.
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

    public static SocketHistoryBuilder intent(Context context) {
        return new SocketHistoryBuilder(context);
    }

    public static SocketHistoryBuilder intent(Fragment fragment) {
        return new SocketHistoryBuilder(fragment);
    }

    public static SocketHistoryBuilder intent2(android.support.v4.app.Fragment supportFragment) {
        return new SocketHistoryBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5, and only for a non-repeated back press, is onBackPressed called
        // here; the parent still receives the key.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        thirdTitleText = ((TextView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.header_title3));
        leftText = ((TextView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.left2));
        leftButton = ((ImageButton) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.left));
        rightText = ((TextView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.right));
        subtitleText = ((TextView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.header_title2));
        titleText = ((TextView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.header_title));
        // The list views get no listeners here; setupView attaches the refresh and load-more
        // listeners and the adapter.
        pullToRefreshView = ((PullToRefreshView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.historyListPullView));
        listView = ((ListView) hasViews.findViewById(com.talvefen.shendeng.morelight.R.id.historyListView));
        if (rightText != null) {
            rightText.setOnClickListener(new SocketHistoryRightTextClickListener(this));
        }
        if (titleText != null) {
            titleText.setOnClickListener(new SocketHistoryTitleClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new SocketHistoryLeftButtonClickListener(this));
        }
        if (leftText != null) {
            leftText.setOnClickListener(new SocketHistoryLeftTextClickListener(this));
        }
        // The setup hooks run last, after every field and header listener above is assigned.
        onViewsReady();
        initServices();
        setupView();
    }

    private void loadExtras() {
        // Without a bundle or the device key, device stays null while setupView reads its id, so
        // launching requires withSocketDevice.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_BLUETOOTH_DEVICE)) {
                bluetoothDevice = ((android.bluetooth.BluetoothDevice) extras_.getParcelable(EXTRA_BLUETOOTH_DEVICE));
            }
            if (extras_.containsKey(EXTRA_SOCKET_DEVICE)) {
                device = ((com.talvefen.shendeng.morelight.bean.SocketDevice)(com.talvefen.shendeng.morelight.bean.SocketDevice) extras_.getSerializable(EXTRA_SOCKET_DEVICE));
            }
            onExtrasLoaded();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only the fields change here; no new history request is sent for the new device.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class SocketHistoryBuilder
        extends ActivityIntentBuilder<SocketHistoryBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public SocketHistoryBuilder(Context context) {
            super(context, SocketHistoryActivity_.class);
        }

        public SocketHistoryBuilder(Fragment fragment) {
            super(fragment.getActivity(), SocketHistoryActivity_.class);
            this.fragment = fragment;
        }

        public SocketHistoryBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SocketHistoryActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is checked first, then the framework fragment, then the
            // context; a context that is not an Activity starts without a request code and gets no
            // result.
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

        public SocketHistoryBuilder withBluetoothDevice(BluetoothDevice bluetoothDevice) {
            return super.extra(EXTRA_BLUETOOTH_DEVICE, bluetoothDevice);
        }

        /**
         * Stores the device under the key that loadExtras reads into the device field.
         */
        public SocketHistoryBuilder withSocketDevice(SocketDevice socketDevice) {
            return super.extra(EXTRA_SOCKET_DEVICE, socketDevice);
        }

    }

}
