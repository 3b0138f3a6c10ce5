/*
 * Subclass of CslHistoryActivity that sets it up at runtime: it reads the launch extras, binds the
 * layout's views and click handlers, and offers an intent builder for starting it. In onCreate,
 * init_ runs while this activity's own notifier is the active one, so its listener registration
 * goes there. setContentView then makes that notifier call onViewChanged, which looks up the
 * views, attaches click listeners and finally calls onViewsReady, initServices and loadHistory.
 * Extras are read again whenever the intent is replaced, so a reused instance sees the new device.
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

import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.util.ConfigService;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CslHistoryActivity_
    extends CslHistoryActivity
    implements HasViews, OnViewChangedListener
{

    public final static String BLUETOOTH_DEVICE_KEY = "mBluetoothDevice";
    public final static String DEVICE_KEY = "mDevice";
    /**
     * Holds the listeners registered during init_; each setContentView overload fires it once the
     * content view is in place, and that is what drives onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active, which is restored once
        // super.onCreate returns, so the swap covers only this activity's setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after init_ has read the extras and set configService, so
        // onViewChanged, reached from here, runs with both already in place.
        setContentView(R.layout.fragment_vision_history);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        configService = ConfigService.getInstance(this);
        readIntentExtras();
        // requestWindowFeature must be called before any content view is set, which is why it runs
        // here, ahead of the setContentView at the end of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onInjected();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static CslHistoryIntentBuilder intentFor(Context context) {
        return new CslHistoryIntentBuilder(context);
    }

    public static CslHistoryIntentBuilder intentFor(Fragment fragment) {
        return new CslHistoryIntentBuilder(fragment);
    }

    public static CslHistoryIntentBuilder intentForSupportFragment(android.support.v4.app.Fragment fragment) {
        return new CslHistoryIntentBuilder(fragment);
    }

    /**
     * Before API level 5 the platform did not route the back key to onBackPressed, so on those
     * versions a first, non-repeated press calls it here; the event still goes on to the
     * superclass either way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs each time a setContentView overload notifies. Any lookup returns null when the layout
     * lacks that id, and listeners are attached only to views that were found. Views are bound
     * before onViewsReady, initServices and loadHistory are called, in that order, so those
     * methods can use them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        leftText = ((TextView) hasViews.findViewById(R.id.left2));
        titleText = ((TextView) hasViews.findViewById(R.id.header_title));
        subtitleText = ((TextView) hasViews.findViewById(R.id.header_title2));
        thirdTitleText = ((TextView) hasViews.findViewById(R.id.header_title3));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        titleView = ((TextView) hasViews.findViewById(R.id.title_top));
        historyList = ((ListView) hasViews.findViewById(R.id.lv_vision));
        if (leftButton!= null) {
            leftButton.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CslHistoryActivity_ .this.onLeftClicked(view);
                }

            }
            );
            leftButton.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CslHistoryActivity_ .this.onLeftClicked(view);
                }

            }
            );
        }
        if (leftText!= null) {
            leftText.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CslHistoryActivity_ .this.onLeftClick();
                }

            }
            );
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CslHistoryActivity_ .this.onRightClick(view);
                }

            }
            );
        }
        if (titleText!= null) {
            titleText.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CslHistoryActivity_ .this.onTitleClick();
                }

            }
            );
        }
        onViewsReady();
        initServices();
        loadHistory();
    }

    /**
     * Extras are optional: with no bundle nothing is read and onExtrasLoaded is not called. Both
     * keys fill bluetoothDevice2, and DEVICE_KEY is checked second, so when an intent carries
     * both, its device is the one kept.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_ .containsKey(BLUETOOTH_DEVICE_KEY)) {
                bluetoothDevice2 = ((BluetoothDevice) extras_ .getParcelable(BLUETOOTH_DEVICE_KEY));
            }
            if (extras_ .containsKey(DEVICE_KEY)) {
                bluetoothDevice2 = ((BluetoothDevice) extras_ .getParcelable(DEVICE_KEY));
            }
            onExtrasLoaded();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Fluent builder for intents that target this activity; the with... methods put the device
     * under the same keys that readIntentExtras looks up.
     */
    public static class CslHistoryIntentBuilder
        extends ActivityIntentBuilder<CslHistoryActivity_.CslHistoryIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public CslHistoryIntentBuilder(Context context) {
            super(context, CslHistoryActivity_.class);
        }

        /**
         * getActivity supplies the context, so the fragment has to be attached to an activity when
         * the builder is made.
         */
        public CslHistoryIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CslHistoryActivity_.class);
            this.fragment = fragment;
        }

        public CslHistoryIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CslHistoryActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Picks a starter that lets the result come back to the caller: a support fragment first,
         * then a platform fragment, then an activity context. Any other context cannot receive a
         * result, so it just starts the activity with the options and does not use the request
         * code. The support-fragment path passes no options.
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

        public CslHistoryActivity_.CslHistoryIntentBuilder withBluetoothDevice(BluetoothDevice mBluetoothDevice) {
            return super.extra("mBluetoothDevice", mBluetoothDevice);
        }

        public CslHistoryActivity_.CslHistoryIntentBuilder withDevice(BluetoothDevice mDevice) {
            return super.extra("mDevice", mDevice);
        }

    }

}
