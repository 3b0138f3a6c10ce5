/*
 * Subclass that fills in what ScanWifiAPListActiivty declares through annotations. onCreate
 * installs this instance's notifier, loads ConfigService and the intent extras, and hides the
 * title bar before super.onCreate. It then sets the layout, which triggers onViewChanged.
 * onViewChanged finds the header views, the pull-to-refresh view and the list, attaches click and
 * item-click listeners, then runs initServices, onViewsReady and setUpViews in that order.
 * IntentBuilder starts the screen from a context, a framework fragment or a support fragment,
 * optionally carrying a Bluetooth device extra.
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
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.util.ConfigService;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScanWifiAPListActiivty_
    extends ScanWifiAPListActiivty
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key read by injectExtras; it matches the literal used by
     * IntentBuilder.bluetoothDevice.
     */
    public final static String EXTRA_BLUETOOTH_DEVICE = "mBluetoothDevice";
    /**
     * Per-instance notifier; only listeners registered while it is the current notifier hear its
     * notifyViewChanged calls.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current one and returns the old one, so the
        // registration in injectResources lands here. The old notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Runs before super.onCreate so the fields are filled and the window feature is requested
        // before any content is set.
        injectResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier, which calls onViewChanged and ends in setUpViews.
        setContentView(R.layout.activity_wifiaplist);
    }

    private void injectResources(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        configService = ConfigService.getInstance(this);
        injectExtras();
        // FEATURE_NO_TITLE removes the window title bar; Android only accepts it before content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onInjected();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so views are re-bound and setUpViews runs again
        // each time content is replaced.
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

    public static ScanWifiAPListActiivty_.IntentBuilder intent(Context context) {
        return new ScanWifiAPListActiivty_.IntentBuilder(context);
    }

    public static ScanWifiAPListActiivty_.IntentBuilder intent(Fragment fragment) {
        return new ScanWifiAPListActiivty_.IntentBuilder(fragment);
    }

    /**
     * Takes a support-library fragment; the result comes back to that fragment.
     */
    public static ScanWifiAPListActiivty_.IntentBuilder intent2(android.support.v4.app.Fragment fragment) {
        return new ScanWifiAPListActiivty_.IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed exists from API level 5, so below it a first, non-repeated back press
        // calls it directly; super.onKeyDown runs in every case.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup gives null when the layout lacks that id, so listeners are attached only to
        // non-null views.
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        thirdTitleText = ((TextView) hasViews.findViewById(R.id.header_title3));
        titleText = ((TextView) hasViews.findViewById(R.id.header_title));
        leftText = ((TextView) hasViews.findViewById(R.id.left2));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        subtitleText = ((TextView) hasViews.findViewById(R.id.header_title2));
        pullToRefreshView = ((PullToRefreshView) hasViews.findViewById(R.id.apListPullView));
        listView = ((ListView) hasViews.findViewById(R.id.apListView));
        if (leftButton!= null) {
            leftButton.setOnClickListener(new ScanWifiApLeftButtonClickListener(this));
        }
        if (leftText!= null) {
            leftText.setOnClickListener(new ScanWifiApLeftTextClickListener(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new ScanWifiApRightTextClickListener(this));
        }
        if (titleText!= null) {
            titleText.setOnClickListener(new ScanWifiApTitleClickListener(this));
        }
        if (listView!= null) {
            // Item taps are routed through this listener to the activity.
            listView.setOnItemClickListener(new ScanWifiApItemClickListener(this));
        }
        // Here initServices runs before onViewsReady, and setUpViews runs last because it needs
        // the list and refresh view found above.
        initServices();
        onViewsReady();
        setUpViews();
    }

    private void injectExtras() {
        // getExtras returns null when the intent has no extras; then neither the device nor
        // onExtrasLoaded is processed.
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
        // Extras are re-read so bluetoothDevice follows the latest intent; onNewIntent goes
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
        extends ActivityIntentBuilder<ScanWifiAPListActiivty_.IntentBuilder>
    {

        /**
         * At most one of the two fragment fields is set, by the constructor used; startForResult
         * routes through it.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ScanWifiAPListActiivty_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the context for the intent.
            super(fragment.getActivity(), ScanWifiAPListActiivty_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ScanWifiAPListActiivty_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of routing: support fragment, then framework fragment, then the context. A
            // context that is not an Activity falls back to startActivity, so requestCode is
            // dropped.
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

        public ScanWifiAPListActiivty_.IntentBuilder bluetoothDevice(BluetoothDevice bluetoothDevice) {
            // Uses the same key as EXTRA_BLUETOOTH_DEVICE, so injectExtras reads it back on the
            // started screen.
            return super.extra("mBluetoothDevice", bluetoothDevice);
        }

    }

}
