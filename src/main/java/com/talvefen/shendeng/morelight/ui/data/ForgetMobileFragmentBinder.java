/*
 * Concrete fragment built on the AndroidAnnotations view API that binds ForgetMobileFragment's
 * views and listeners and moves Bluetooth callbacks onto the main thread. onCreate installs this
 * instance's notifier while registering as its listener; once the view exists, onViewCreated fires
 * the notifier. onViewChanged then looks up each view through findViewById on the stored root,
 * wires click and checked listeners, and calls initServices and initViews. Each Bluetooth callback
 * posts a small task to a main-looper Handler, and that task calls a superOn method that runs the
 * inherited handler.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForgetMobileFragmentBinder extends ForgetMobileFragment
        implements HasViews, OnViewChangedListener {
    /**
     * Root from onCreateView that findViewById searches; it is null before creation and after
     * onDestroyView.
     */
    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted event task runs on the main thread in the order it
     * was posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only for the registration in initFragment and the
        // superclass onCreate, then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        this.initFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null when no root exists, so lookups after onDestroyView yield null rather than
        // stale views.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the fragment's own layout when the superclass returns no view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_forget_mobile, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass runs, so lookups from then on return null.
        this.rootView = null;
        super.onDestroyView();
    }

    private void initFragment(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.logInjection();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after onCreateView has stored the root, which every lookup
        // there depends on.
        this.notifier.notifyViewChanged(this);
    }

    public static ForgetMobileFragmentBinder.Builder builder() {
        return new ForgetMobileFragmentBinder.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Layout ids differ from the field names; for example passwordEdit is read from
        // registerPWEdit and mobileEdit from mobileNumberEdit.
        this.validateButton = (Button) hasViews.findViewById(R.id.btn_validate);
        this.passwordEdit = (EditText) hasViews.findViewById(R.id.registerPWEdit);
        this.areaCodeView = (TextView) hasViews.findViewById(R.id.areaCodeTV);
        this.countryNameView = (TextView) hasViews.findViewById(R.id.countryNameTV);
        this.confirmPasswordEdit = (EditText) hasViews.findViewById(R.id.registerConfirmPW);
        this.validateCodeEdit = (EditText) hasViews.findViewById(R.id.validateMessageEdit);
        this.mobileEdit = (EditText) hasViews.findViewById(R.id.mobileNumberEdit);
        View btn_submit =  hasViews.findViewById(R.id.btn_submit);
        // Each listener is set only when its view exists in the layout, so a missing id is skipped
        // without error.
        if(btn_submit!=null){
            btn_submit.setOnClickListener(new SubmitClickListener(this));
        }

        if (this.validateButton != null) {
            this.validateButton.setOnClickListener(new ValidateClickListener(this));
        }

        View btn_register =  hasViews.findViewById(R.id.btn_register);
        if(btn_register!=null){
            btn_register.setOnClickListener(new RegisterClickListener(this));
        }

        View changeCountry =  hasViews.findViewById(R.id.chose_country);
        if(changeCountry!=null){
            changeCountry.setOnClickListener(new CountryClickListener(this));
        }

        CompoundButton checkBox = (CompoundButton) hasViews.findViewById(R.id.pwCheckbox);
        if(checkBox!=null){
            checkBox.setOnCheckedChangeListener(new PasswordCheckListener(this));
        }

        // initViews runs last, after every field is assigned, because it reads areaCodeView and
        // countryNameView.
        this.logViewsCreated();
        this.initServices();
        this.initViews();
    }

    public static class Builder extends org.androidannotations.api.builder.FragmentBuilder<ForgetMobileFragmentBinder.Builder, ForgetMobileFragment> {
        public Builder() {
        }

        @Override
        public ForgetMobileFragment build() {
            return this.create();
        }

        /**
         * Returns a new binder carrying the builder's arguments; build makes the same call.
         */
        public ForgetMobileFragment create() {
            ForgetMobileFragmentBinder ForgetMobileFragmentBinder_ = new ForgetMobileFragmentBinder();
            ForgetMobileFragmentBinder_.setArguments(this.args);
            return ForgetMobileFragmentBinder_;
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device) {
        // Posting means the inherited handler runs later on the main thread, whatever thread
        // delivered the event.
        this.mainHandler.post(new ServicesDiscoveredEventTask(this, device));
    }

    @Override
    public void onConnected(BluetoothDevice device) {
        this.mainHandler.post(new DeviceConnectedEventTask(this, device));
    }

    @Override
    public void onCharacteristicChanged(BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] data) {
        // The data array travels to the task as the same reference, not a copy.
        this.mainHandler.post(new CharacteristicEventTask(this, device, status, characteristic, data));
    }

    @Override
    public void onRssiRead(BluetoothDevice device, int rssi) {
        this.mainHandler.post(new DeviceRssiEventTask(this, device, rssi));
    }
    @Override
    public void onDisconnected(BluetoothDevice device) {
        this.mainHandler.post(new DeviceDisconnectedEventTask(this, device));
    }

    // Run the inherited handlers; called from the tasks posted to the main thread.
    void superOnServicesDiscovered(BluetoothDevice device) {
        super.onServicesDiscovered(device);
    }

    void superOnRssiRead(BluetoothDevice device, int rssi) {
        super.onRssiRead(device, rssi);
    }

    void superOnCharacteristicChanged(BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] data) {
        super.onCharacteristicChanged(device, status, characteristic, data);
    }

    void superOnDeviceConnected(BluetoothDevice device) {
        super.onConnected(device);
    }

    void superOnDeviceDisconnected(BluetoothDevice device) {
        super.onDisconnected(device);
    }

}
