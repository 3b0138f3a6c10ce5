/*
 * Binds CslTestFragment to its views and moves its Bluetooth callbacks onto the main thread, in
 * the AndroidAnnotations style. onCreate registers this object with its own OnViewChangedNotifier,
 * and onViewCreated fires that notifier. onViewChanged then looks up each view through rootView,
 * attaches the click and touch listeners and calls initServices. Each Bluetooth callback is
 * wrapped in a runnable posted to uiHandler, which calls back through a static runSuper method and
 * a private superOn method into the base class. CslTestFragmentBuilder creates instances carrying
 * FragmentBuilder's arguments.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvefen.shendeng.morelight.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CslTestFragmentBinder
    extends CslTestFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so the posted callbacks below reach the base class on the main
     * thread whatever thread calls the overrides.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    // Entry points for the UI-thread runnables to reach the base implementations.
    static void runSuperOnServicesDiscovered(CslTestFragmentBinder fragment, BluetoothDevice device) {
        fragment.superOnServicesDiscovered(device);
    }

    static void runSuperOnRssiRead(CslTestFragmentBinder fragment, BluetoothDevice device, int rssi) {
        fragment.superOnRssiRead(device, rssi);
    }

    static void runSuperOnCharacteristicChanged(CslTestFragmentBinder fragment, BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] data) {
        fragment.superOnCharacteristicChanged(device, status, characteristic, data);
    }

    static void runSuperOnConnected(CslTestFragmentBinder fragment, BluetoothDevice device) {
        fragment.superOnConnected(device);
    }

    static void runSuperOnDisconnected(CslTestFragmentBinder fragment, BluetoothDevice device) {
        fragment.superOnDisconnected(device);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in for the span of init_ and super.onCreate, so
        // registerOnViewChangedListener in init_ adds this fragment to viewNotifier; the previous
        // notifier is restored afterwards for other registrations.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView this returns null, so onViewChanged would
        // leave every view field null and its null checks would skip the listeners.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply the view; fragment_vision is inflated here only when it
        // returns null, unattached to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vision, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so findViewById stops returning views from the
        // destroyed hierarchy.
        rootView = null;

        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        logInjection();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the base onViewCreated, once rootView has been set by
        // onCreateView.
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Creates a builder for new instances of this fragment.
     */
    public static CslTestFragmentBuilder builder() {
        return new CslTestFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids used here are those of the layout: the four direction layouts come from layout_*
        // ids and backgroundLayout from layout_csl_background.
        this.topImageView = ((ImageView) hasViews.findViewById(R.id.iv_top));
        this.leftLayout = ((RelativeLayout) hasViews.findViewById(R.id.layout_left));
        this.bottomImageView = ((ImageView) hasViews.findViewById(R.id.iv_bottom));
        this.leftArrow = ((ImageView) hasViews.findViewById(R.id.left_arrow));
        this.bottomLayout = ((LinearLayout) hasViews.findViewById(R.id.layout_bottom));
        this.rightImageView = ((ImageView) hasViews.findViewById(R.id.iv_right));
        this.backgroundLayout = ((LinearLayout) hasViews.findViewById(R.id.layout_csl_background));
        this.beginTestButton = ((Button) hasViews.findViewById(R.id.begin_test));
        this.topArrow = ((ImageView) hasViews.findViewById(R.id.top_arrow));
        this.rightLayout = ((RelativeLayout) hasViews.findViewById(R.id.layout_right));
        this.bottomArrow = ((ImageView) hasViews.findViewById(R.id.bottom_arrow));
        this.rightArrow = ((ImageView) hasViews.findViewById(R.id.right_arrow));
        this.readyImage = ((ImageView) hasViews.findViewById(R.id.iv_ready));
        this.leftImageView = ((ImageView) hasViews.findViewById(R.id.iv_left));
        this.topLayout = ((LinearLayout) hasViews.findViewById(R.id.layout_top));
        // Each listener is attached only when its view was found; the image views get both a click
        // and a touch listener, the four layouts only a touch listener.
        if (beginTestButton != null) {
            beginTestButton.setOnClickListener(new CslBeginTestClickListener(this));
        }
        if (topImageView != null) {
            topImageView.setOnClickListener(new CslTopImageClickListener(this));
            topImageView.setOnTouchListener(new CslTopImageTouchListener(this));
        }
        if (leftImageView != null) {
            leftImageView.setOnClickListener(new CslLeftImageClickListener(this));
            leftImageView.setOnTouchListener(new CslLeftImageTouchListener(this));
        }
        if (rightImageView != null) {
            rightImageView.setOnClickListener(new CslRightImageClickListener(this));
            rightImageView.setOnTouchListener(new CslRightImageTouchListener(this));
        }
        if (bottomImageView != null) {
            bottomImageView.setOnClickListener(new CslBottomImageClickListener(this));
            bottomImageView.setOnTouchListener(new CslBottomImageTouchListener(this));
        }
        if (topLayout != null) {
            topLayout.setOnTouchListener(new CslTopLayoutTouchListener(this));
        }
        if (leftLayout != null) {
            leftLayout.setOnTouchListener(new CslLeftLayoutTouchListener(this));
        }
        if (rightLayout != null) {
            rightLayout.setOnTouchListener(new CslRightLayoutTouchListener(this));
        }
        if (bottomLayout != null) {
            bottomLayout.setOnTouchListener(new CslBottomLayoutTouchListener(this));
        }
        logViewsCreated();
        // initServices runs last because setButtonsEnabled dereferences the view fields assigned
        // above.
        initServices();
    }

    @Override
    public void onServicesDiscovered(final BluetoothDevice bluetoothDevice) {
        // Posting rather than calling directly moves the base handling onto the main thread, so
        // the event is handled later, not before this method returns.
        uiHandler.post(new CslServicesDiscoveredRunnable(this, bluetoothDevice));
    }

    @Override
    public void onConnected(final BluetoothDevice bluetoothDevice) {
        uiHandler.post(new CslConnectedRunnable(this, bluetoothDevice));
    }

    @Override
    public void onRssiRead(final BluetoothDevice bluetoothDevice, final int rssi) {
        uiHandler.post(new CslRssiReadRunnable(this, bluetoothDevice, rssi));
    }

    @Override
    public void onDisconnected(final BluetoothDevice bluetoothDevice) {
        uiHandler.post(new CslDisconnectedRunnable(this, bluetoothDevice));
    }

    @Override
    public void onCharacteristicChanged(final BluetoothDevice bluetoothDevice, final int status, final BluetoothGattCharacteristic characteristic, final byte[] data) {
        uiHandler.post(new CslCharacteristicChangedRunnable(this, bluetoothDevice, status, characteristic, data));
    }

    public static class CslTestFragmentBuilder
        extends FragmentBuilder
    {

        @Override
        public CslTestFragment build() {
            CslTestFragmentBinder fragment_ = new CslTestFragmentBinder();
            // args is the bundle FragmentBuilder collects; build always returns a
            // CslTestFragmentBinder, typed as CslTestFragment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    /**
     * These private methods let the static runSuper methods reach the base implementations;
     * calling the public callback on the object would instead go back to the posting overrides
     * above.
     */
    private void superOnServicesDiscovered(BluetoothDevice device) {
        super.onServicesDiscovered(device);
    }

    private void superOnRssiRead(BluetoothDevice device, int rssi) {
        super.onRssiRead(device, rssi);
    }

    private void superOnCharacteristicChanged(BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] data) {
        super.onCharacteristicChanged(device, status, characteristic, data);
    }

    private void superOnConnected(BluetoothDevice device) {
        super.onConnected(device);
    }

    private void superOnDisconnected(BluetoothDevice device) {
        super.onDisconnected(device);
    }

}
