/*
 * Wiring subclass for ForgetEmailFragment that binds its views, runs its annotated setup methods
 * and moves Bluetooth callbacks onto the main thread. onCreate registers the fragment with a
 * temporarily installed notifier and runs logInjection. Once the view exists, onViewChanged binds
 * the email field and submit button, then runs logViewsCreated, initServices and
 * registerApiListener. Each BluetoothCallback override posts a Runnable to a main-looper Handler,
 * and that Runnable calls the superclass method, so the @UiThread hooks run on the UI thread
 * whatever thread the client calls from.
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
import android.widget.EditText;

import com.talvefen.shendeng.morelight.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForgetEmailFragmentImpl extends ForgetEmailFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Bound to the main looper. Posts always queue, even when the caller is already on the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only for the length of onCreate, so the listener registration in
        // injectState targets this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null outside the view's lifetime.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflates fragment_forget_email itself when the superclass returns no view.
            rootView = inflater.inflate(R.layout.fragment_forget_email, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, which goes on to unregister the API listener in
        // ForgetEmailFragment.
        rootView = null;
        super.onDestroyView();
    }

    private void injectState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // className is set here during onCreate, so the later "after views" log line already has
        // it.
        logInjection();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    public static ForgetEmailFragmentBuilder newBuilder() {
        return new ForgetEmailFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound before registerApiListener and any click, because onSubmitClicked reads this
        // field.
        emailEdit = (EditText) hasViews.findViewById(R.id.emailEdittext);
        {
            View view = hasViews.findViewById(R.id.btn_submit);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSubmitClicked(view);
                    }
                });
            }
        }
        logViewsCreated();
        // initServices must come before registerApiListener, which dereferences the userAgent that
        // initServices creates; swapping the two throws NullPointerException.
        initServices();
        registerApiListener();
    }

    public static class ForgetEmailFragmentBuilder extends FragmentBuilder {

        @Override
        public ForgetEmailFragment build() {
            ForgetEmailFragmentImpl fragment_ = new ForgetEmailFragmentImpl();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void onConnected(final BluetoothDevice device) {
        // The superclass call runs on a later turn of the main loop, not before this method
        // returns; the device is captured as a final for the Runnable.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ForgetEmailFragmentImpl.super.onConnected(device);
            }
        });
    }

    @Override
    public void onServicesDiscovered(final BluetoothDevice device) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ForgetEmailFragmentImpl.super.onServicesDiscovered(device);
            }
        });
    }

    @Override
    public void onDisconnected(final BluetoothDevice device) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ForgetEmailFragmentImpl.super.onDisconnected(device);
            }
        });
    }

    @Override
    public void onRssiRead(final BluetoothDevice device, final int rssi) {
        // The rssi value is captured when the callback arrives, so the posted call sees that
        // reading even if later ones follow.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ForgetEmailFragmentImpl.super.onRssiRead(device, rssi);
            }
        });
    }

    @Override
    public void onCharacteristicChanged(final BluetoothDevice device, final int status, final BluetoothGattCharacteristic characteristic, final byte[] characteristicValue) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The array reference is posted, not a copy of its contents.
                ForgetEmailFragmentImpl.super.onCharacteristicChanged(device, status, characteristic, characteristicValue);
            }
        });
    }

}
