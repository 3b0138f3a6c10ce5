/*
 * Subclass of CslResultActivity that sets it up at runtime: it reads the device and the two
 * correct-answer counts from the launch intent, binds the result views and buttons, and offers a
 * builder that fills those same extras. onCreate makes this activity's notifier the active one
 * while init_ registers the listener and reads extras, and only then sets the layout. That
 * setContentView call fires onViewChanged, which binds views, attaches click handlers and ends by
 * calling initServices, onViewsReady and showResult. The result is therefore computed, reported
 * and saved as a direct part of onCreate.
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

public final class CslResultActivity_
    extends CslResultActivity
    implements HasViews, OnViewChangedListener
{

    public final static String BLUETOOTH_DEVICE_KEY = "mBluetoothDevice";
    public final static String DEVICE_KEY = "mDevice";
    /**
     * These keys match the strings used by the builder's withRightCorrectNum and
     * withLeftCorrectNum and the names of the fields they fill.
     */
    public final static String RIGHT_CORRECT_NUM_KEY = "mRightCorrectNum";
    public final static String LEFT_CORRECT_NUM_KEY = "mLeftCorrectNum";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active, so it can be put back once
        // super.onCreate has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content view last means showResult runs with the counts already read. Any
        // later setContentView call notifies again, which would run showResult a second time and
        // send and save the result again.
        setContentView(R.layout.activity_vision_result);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        configService = ConfigService.getInstance(this);
        readIntentExtras();
        // Must come before any content view is set, and that happens only at the end of onCreate.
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

    public static CslResultIntentBuilder intentFor(Context context) {
        return new CslResultIntentBuilder(context);
    }

    public static CslResultIntentBuilder intentFor(Fragment fragment) {
        return new CslResultIntentBuilder(fragment);
    }

    public static CslResultIntentBuilder intentForSupportFragment(android.support.v4.app.Fragment fragment) {
        return new CslResultIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform did not call onBackPressed for the back key, so the
        // first non-repeated press calls it here; the superclass still receives the event.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A view missing from the layout comes back null and gets no listener. Every found button,
     * including left2, right and the header title, is routed to onButtonClick, whose switch acts
     * only on left and btn_cslok, so taps on the others do nothing there. The three calls at the
     * end run in this order, with showResult last, once every result view is bound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        subtitleText = ((TextView) hasViews.findViewById(R.id.header_title2));
        thirdTitleText = ((TextView) hasViews.findViewById(R.id.header_title3));
        leftText = ((TextView) hasViews.findViewById(R.id.left2));
        titleText = ((TextView) hasViews.findViewById(R.id.header_title));
        rightEyeCorrectView = ((TextView) hasViews.findViewById(R.id.tv_rightEye_correct));
        leftEyeCorrectView = ((TextView) hasViews.findViewById(R.id.tv_leftEye_correct));
        correctRateView = ((TextView) hasViews.findViewById(R.id.tv_CorrectRate));
        leftEyeWrongView = ((TextView) hasViews.findViewById(R.id.tv_leftEye_wrong));
        rightEyeWrongView = ((TextView) hasViews.findViewById(R.id.tv_rightEye_wrong));
        if (leftButton!= null) {
            leftButton.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CslResultActivity_ .this.onButtonClick(view);
                }

            }
            );
            leftButton.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CslResultActivity_ .this.onButtonClick(view);
                }

            }
            );
        }
        if (leftText!= null) {
            leftText.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CslResultActivity_ .this.onButtonClick(view);
                }

            }
            );
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CslResultActivity_ .this.onButtonClick(view);
                }

            }
            );
        }
        if (titleText!= null) {
            titleText.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CslResultActivity_ .this.onButtonClick(view);
                }

            }
            );
        }
        {
            // This button is not kept in a field, so it is looked up in its own block and given a
            // listener only if the layout has it.
            View view = hasViews.findViewById(R.id.btn_cslok);
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CslResultActivity_ .this.onButtonClick(view);
                    }

                }
                );
            }
        }
        initServices();
        onViewsReady();
        showResult();
    }

    /**
     * With no bundle nothing is read and both counts stay 0, so showResult shows 10 wrong for each
     * eye, a 0% rate and a failed test. Each key is also optional on its own, and an absent count
     * keeps its current value.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_ .containsKey(BLUETOOTH_DEVICE_KEY)) {
                // This key fills the inherited bluetoothDevice field, while DEVICE_KEY fills
                // mDevice, the device that showResult reports and stores.
                bluetoothDevice = ((BluetoothDevice) extras_ .getParcelable(BLUETOOTH_DEVICE_KEY));
            }
            if (extras_ .containsKey(DEVICE_KEY)) {
                mDevice = ((BluetoothDevice) extras_ .getParcelable(DEVICE_KEY));
            }
            if (extras_ .containsKey(RIGHT_CORRECT_NUM_KEY)) {
                mRightCorrectNum = extras_ .getInt(RIGHT_CORRECT_NUM_KEY);
            }
            if (extras_ .containsKey(LEFT_CORRECT_NUM_KEY)) {
                mLeftCorrectNum = extras_ .getInt(LEFT_CORRECT_NUM_KEY);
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
     * Builder for intents to this activity. Its with... methods write under the keys
     * readIntentExtras reads, so withLeftCorrectNum(8).withRightCorrectNum(7) leads to a 75% rate.
     */
    public static class CslResultIntentBuilder
        extends ActivityIntentBuilder<CslResultActivity_.CslResultIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public CslResultIntentBuilder(Context context) {
            super(context, CslResultActivity_.class);
        }

        /**
         * fragment.getActivity() supplies the context, so the fragment must be attached to an
         * activity when the builder is created.
         */
        public CslResultIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CslResultActivity_.class);
            this.fragment = fragment;
        }

        public CslResultIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CslResultActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Starts through whichever caller can get the result back: a support fragment, then a
         * platform fragment, then an activity context. A plain context just starts the activity
         * and ignores the request code.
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

        public CslResultActivity_.CslResultIntentBuilder withBluetoothDevice(BluetoothDevice mBluetoothDevice) {
            return super.extra("mBluetoothDevice", mBluetoothDevice);
        }

        public CslResultActivity_.CslResultIntentBuilder withDevice(BluetoothDevice mDevice) {
            return super.extra("mDevice", mDevice);
        }

        public CslResultActivity_.CslResultIntentBuilder withRightCorrectNum(int mRightCorrectNum) {
            return super.extra("mRightCorrectNum", mRightCorrectNum);
        }

        public CslResultActivity_.CslResultIntentBuilder withLeftCorrectNum(int mLeftCorrectNum) {
            return super.extra("mLeftCorrectNum", mLeftCorrectNum);
        }

    }

}
