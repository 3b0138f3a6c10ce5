/*
 * Runs ChangePWActivity's annotations at runtime. onCreate prepares the config service, the extras
 * and a title-less window before the parent's onCreate, then sets the password layout. Through the
 * overridden setContentView that reaches onViewChanged, which binds the header and password
 * fields, attaches the click and checkbox listeners, and runs the setup hooks, ending with
 * initViews. Callers build the launch intent with intentBuilder.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.util.ConfigService;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ChangePWActivity that binds its views, wires the header, the show-password toggle and
 * the submit button, and reads its extras. Start it through intentBuilder(...).
 */
public final class ChangePWActivity_
        extends ChangePWActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Key that callers must use to pass a Bluetooth device; it is the only extra this screen
     * reads.
     */
    public final static String EXTRA_BLUETOOTH_DEVICE = "mBluetoothDevice";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register this activity with its own notifier; the previous notifier
        // is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored still reaches onViewChanged, because
        // the setContentView overrides below notify this activity's own notifier directly.
        setContentView(R.layout.activity_change_password);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        configService = ConfigService.getInstance(this);
        loadExtras();
        // Must come before setContentView, which is why it runs in init_ before the layout is set.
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

    public static ChangePWActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new ChangePWActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        leftText = ((TextView) hasViews.findViewById(R.id.left2));
        titleText = ((TextView) hasViews.findViewById(R.id.header_title));
        subtitleText = ((TextView) hasViews.findViewById(R.id.header_title2));
        thirdTitleText = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        oldPasswordEdit = ((EditText) hasViews.findViewById(R.id.oldPasswordEdit));
        newPasswordEdit = ((EditText) hasViews.findViewById(R.id.newPasswordEdit));
        // Header views missing from the layout stay null and get no listener.
        if (leftButton!= null) {
            leftButton.setOnClickListener(new ChangePWBackClickListener(this));
        }
        if (leftText!= null) {
            leftText.setOnClickListener(new ChangePWLeftTextClickListener(this));
        }
        if (titleText!= null) {
            titleText.setOnClickListener(new ChangePWTitleClickListener(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new ChangePWRightTextClickListener(this));
        }
        {
            // The submit button and the show-password checkbox also get listeners only when the
            // layout contains them.
            View view = hasViews.findViewById(R.id.btn_submit);
            if (view!= null) {
                view.setOnClickListener(new ChangePWSubmitClickListener(this));
            }
        }
        {
            CompoundButton view = ((CompoundButton) hasViews.findViewById(R.id.pwCheckbox));
            if (view!= null) {
                view.setOnCheckedChangeListener(new ChangePWCheckedChangeListener(this));
            }
        }
        // initViews comes last, so the title and the API listener are set up only after the
        // services and the views-ready hook have run.
        initServices();
        onViewsReady();
        initViews();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras the device field is left as it was and onExtrasLoaded is skipped.
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_BLUETOOTH_DEVICE)) {
                bluetoothDevice = ((BluetoothDevice) extras_.getParcelable(EXTRA_BLUETOOTH_DEVICE));
            }
            onExtrasLoaded();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so bluetoothDevice follows the latest intent, including one
        // delivered through onNewIntent.
        loadExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ChangePWActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, ChangePWActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Only an Activity can receive a result, so the request code is used there; from any
            // other context the screen starts plainly and the code is dropped.
            if (context instanceof Activity) {
                android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
