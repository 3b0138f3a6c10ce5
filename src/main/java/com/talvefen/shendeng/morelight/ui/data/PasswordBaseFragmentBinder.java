/*
 * Concrete BluetoothFragment on the AndroidAnnotations view API that binds no views: it keeps the
 * root for findViewById and, once the view exists, only logs and sets up services. onCreate swaps
 * in this instance's notifier while registering as its listener, and onViewCreated fires it with
 * this fragment. Each Bluetooth callback is posted as a task to a main-looper Handler, and the
 * superOn methods give those tasks access to the inherited handlers.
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PasswordBaseFragmentBinder extends BluetoothFragment
        implements HasViews, OnViewChangedListener {
    /**
     * Root from onCreateView; it is null before creation, after onDestroyView, or when the
     * superclass returns none, and findViewById then yields null.
     */
    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so each posted callback task runs on the main thread in posting order.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped so that the registration in initFragment targets this instance's notifier; the
        // previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        this.initFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // There is no fallback inflation here, so whether a view exists depends entirely on the
        // superclass.
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    private void initFragment(Bundle savedInstanceState) {
        this.logInjection();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged with this fragment once the root has been stored.
        this.notifier.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new PasswordBaseFragmentBinder.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No views or listeners are bound; only logging and service setup run.
        this.logViewsCreated();
        this.initServices();
    }

    public static class Builder extends org.androidannotations.api.builder.FragmentBuilder<PasswordBaseFragmentBinder.Builder, BluetoothFragment> {
        public Builder() {
        }

        @Override
        public BluetoothFragment build() {
            return this.create();
        }

        /**
         * Returns a new binder carrying the builder's arguments; build makes the same call.
         */
        public BluetoothFragment create() {
            PasswordBaseFragmentBinder PasswordBaseFragmentBinder_ = new PasswordBaseFragmentBinder();
            PasswordBaseFragmentBinder_.setArguments(this.args);
            return PasswordBaseFragmentBinder_;
        }
    }

    @Override
    public void onDisconnected(BluetoothDevice device) {
        // Every Bluetooth callback below defers its work to the main looper instead of handling it
        // on the calling thread.
        this.mainHandler.post(new PasswordBaseDisconnectedRunnable(this, device));
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device) {
        this.mainHandler.post(new ServicesDiscoveredForwarder(this, device));
    }

    @Override
    public void onRssiRead(BluetoothDevice device, int rssi) {
        this.mainHandler.post(new PasswordBaseRssiReadRunnable(this, device, rssi));
    }

    @Override
    public void onConnected(BluetoothDevice device) {
        this.mainHandler.post(new PasswordBaseConnectedRunnable(this, device));
    }

    @Override
    public void onCharacteristicChanged(BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] data) {
        // The data array is handed to the task as the same reference, not a copy.
        this.mainHandler.post(new PasswordBaseCharacteristicChangedRunnable(this, device, status, characteristic, data));
    }

    // Run the inherited handlers; called from the tasks posted to the main thread.
    void superOnDeviceDisconnected(BluetoothDevice device) {
        super.onDisconnected(device);
    }

    void superOnRssiRead(BluetoothDevice device, int rssi) {
        super.onRssiRead(device, rssi);
    }

    void superOnCharacteristicChanged(BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] data) {
        super.onCharacteristicChanged(device, status, characteristic, data);
    }

    void superOnServicesDiscovered(BluetoothDevice device) {
        super.onServicesDiscovered(device);
    }

    void superOnDeviceConnected(BluetoothDevice device) {
        super.onConnected(device);
    }

}
