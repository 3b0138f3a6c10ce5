/*
 * A subclass that wires UserHelpActivity at run time. It finds the header views, attaches click
 * listeners to them and reads an optional Bluetooth device extra from the launching intent. After
 * binding, it runs initServices, onViewsReady and setHelpTitle, in that order. onCreate swaps in
 * this instance's view notifier around init_ and the base onCreate, then sets the help layout,
 * which calls onViewChanged. IntentBuilder_ builds the launch intent and starts the screen from a
 * context or a fragment.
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserHelpActivity_
    extends UserHelpActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key. loadExtras and withBluetoothDevice repeat the same text as literals.
     */
    public final static String EXTRA_BLUETOOTH_DEVICE = "mBluetoothDevice";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier attaches the listener registered in init_ to this instance.
        // The previous notifier is restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate and before any content is set, because
        // requestWindowFeature fails once content exists.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout calls onViewChanged. The header fields stay unbound until then.
        setContentView(R.layout.activity_help);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        configService = ConfigService.getInstance(this);
        loadExtras();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onInjected();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies after the base call, so replacing the content binds the views
        // again.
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

    public static UserHelpActivity_.IntentBuilder_ intent(Context context) {
        return new UserHelpActivity_.IntentBuilder_(context);
    }

    public static UserHelpActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new UserHelpActivity_.IntentBuilder_(fragment);
    }

    public static UserHelpActivity_.IntentBuilder_ intent2(android.support.v4.app.Fragment supportFragment) {
        return new UserHelpActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK below 5, the first back press calls onBackPressed. The key still goes on to
        // super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A header view missing from the layout leaves its field null, and that view gets no
        // listener.
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        leftText = ((TextView) hasViews.findViewById(R.id.left2));
        thirdTitleText = ((TextView) hasViews.findViewById(R.id.header_title3));
        subtitleText = ((TextView) hasViews.findViewById(R.id.header_title2));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        titleText = ((TextView) hasViews.findViewById(R.id.header_title));
        {
            if (leftButton != null) {
                leftButton.setOnClickListener(new UserHelpLeftButtonClickListener(this));
            }
        }
        {
            if (leftText != null) {
                leftText.setOnClickListener(new UserHelpLeftTextClickListener(this));
            }
        }
        {
            if (rightText != null) {
                rightText.setOnClickListener(new UserHelpRightClickListener(this));
            }
        }
        {
            if (titleText != null) {
                titleText.setOnClickListener(new UserHelpTitleClickListener(this));
            }
        }
        // initServices runs before onViewsReady, and setHelpTitle runs last, once the subtitle
        // view is bound.
        initServices();
        onViewsReady();
        setHelpTitle();
    }

    private void loadExtras() {
        // Only the Bluetooth device is read. onExtrasLoaded runs only when the intent carries an
        // extras bundle.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mBluetoothDevice")) {
                bluetoothDevice = ((BluetoothDevice) extras_.getParcelable("mBluetoothDevice"));
            }
            onExtrasLoaded();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replaced intent has its extras read again. A key missing from it leaves the earlier
        // value.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents pass through setIntent so their extras are loaded.
        setIntent(intent);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<UserHelpActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, UserHelpActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), UserHelpActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UserHelpActivity_ .class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Chooses the launcher in this order: support fragment, then platform fragment, then
            // an activity context. A context that is not an activity starts the screen with no
            // result.
            if (supportFragment_ != null) {
                supportFragment_ .startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_ .startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

        /**
         * Puts the device under the key that loadExtras reads.
         */
        public UserHelpActivity_ .IntentBuilder_ withBluetoothDevice(BluetoothDevice bluetoothDevice) {
            return super.extra("mBluetoothDevice", bluetoothDevice);
        }

    }

}
