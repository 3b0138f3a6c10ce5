/*
 * onCreate registers the fragment on its own notifier. onCreateView keeps the root view, and
 * onViewCreated fires the notifier, so onViewChanged fills the chart, label and tab fields, hooks
 * both tabs to onTabClick and then calls initServices. Each overridden Bluetooth callback, and
 * delayUpdateUI, only posts a runnable to a main-looper handler. That runnable later calls back
 * into a static bridge and then a private wrapper, which invokes the DataFragment method of the
 * same name on the main thread.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.talvefen.shendeng.morelight.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views and clicks that DataFragment declares through annotations and moves every
 * Bluetooth callback, and the delayed redraw, onto the main thread. The posted runnables come back
 * through the runSuper* method named after the callback they replay.
 * Instances come from builder().
 */
public final class DataFragmentBinder extends DataFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread makes the
     * call.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * The runnables need these static bridges because the wrappers are private. The bridges must
     * call the super* wrappers and not the overridden methods; calling the overridden method would
     * post the same work again, and it would never reach DataFragment.
     */
    static void runSuperDelayUpdateUI(DataFragmentBinder fragment) {
        fragment.superDelayUpdateUI();
    }

    static void runSuperOnConnected(DataFragmentBinder fragment, BluetoothDevice device) {
        fragment.superOnConnected(device);
    }

    static void runSuperOnRssiRead(DataFragmentBinder fragment, BluetoothDevice device, int rssi) {
        fragment.superOnRssiRead(device, rssi);
    }

    static void runSuperOnCharacteristicChanged(DataFragmentBinder fragment, BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] data) {
        fragment.superOnCharacteristicChanged(device, status, characteristic, data);
    }

    static void runSuperOnDisconnected(DataFragmentBinder fragment, BluetoothDevice device) {
        fragment.superOnDisconnected(device);
    }

    static void runSuperOnServicesDiscovered(DataFragmentBinder fragment, BluetoothDevice device) {
        fragment.superOnServicesDiscovered(device);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The same notifier swap the activities use: registration in init_ lands on this
        // fragment's notifier, and the previous notifier is restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups then return
        // null instead of failing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view; fragment_data is inflated only when it returns
        // null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_data, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown, so any lookup made from here on returns null.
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
        // Fires only after the base onViewCreated has run, and it drives onViewChanged with this
        // fragment as the view source.
        viewNotifier.notifyViewChanged(this);
    }

    public static DataFragmentBuilder builder() {
        return new DataFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; a view of another type under the id
        // would throw ClassCastException at the cast.
        this.tabLearnTime = ((TextView) hasViews.findViewById(R.id.tv_tab_learnTime));
        this.tabSitting = ((TextView) hasViews.findViewById(R.id.tv_tab_sitting));
        this.tabLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_tab));
        this.learnChart = ((LineChart) hasViews.findViewById(R.id.lineChartLearn));
        this.sitChart = ((LineChart) hasViews.findViewById(R.id.lineChartSit));
        this.yesterdayLearnTitle = ((TextView) hasViews.findViewById(R.id.yesterdayLearnTitle));
        this.yesterdayLearnValue = ((TextView) hasViews.findViewById(R.id.yesterdayLearnValue));
        this.todayLearnTitle = ((TextView) hasViews.findViewById(R.id.todayLearnTitle));
        this.todayLearnValue = ((TextView) hasViews.findViewById(R.id.todayLearnValue));
        this.lastWeekLearnTitle = ((TextView) hasViews.findViewById(R.id.lastWeekLearnTitle));
        this.lastWeekLearnValue = ((TextView) hasViews.findViewById(R.id.lastWeekLearnValue));
        this.thisWeekLearnTitle = ((TextView) hasViews.findViewById(R.id.thisWeekLearnTitle));
        this.thisWeekLearnValue = ((TextView) hasViews.findViewById(R.id.thisWeekLearnValue));
        // One listener serves both tabs; onTabClick gets the clicked view so it can tell the two
        // apart.
        View.OnClickListener tabClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTabClick(view);
            }
        };
        if (tabLearnTime != null) {
            tabLearnTime.setOnClickListener(tabClick);
        }
        if (tabSitting != null) {
            tabSitting.setOnClickListener(tabClick);
        }
        // Called only after every view field above is assigned and the tab clicks are bound.
        initServices();
        logViewsCreated();
    }

    @Override
    void delayUpdateUI() {
        // Each call queues its own redraw 3000 ms later, so two calls in quick succession give two
        // redraws.
        uiHandler.postDelayed(new DataDelayUpdateRunnable(this), 3000L);
    }

    @Override
    public void onConnected(BluetoothDevice device) {
        // Posting hands the event to the main thread whichever thread delivered it; the device is
        // captured in the runnable.
        uiHandler.post(new DataConnectedRunnable(this, device));
    }

    @Override
    public void onRssiRead(BluetoothDevice device, int rssi) {
        uiHandler.post(new DeviceRssiRunnable(this, device, rssi));
    }

    @Override
    public void onCharacteristicChanged(BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] data) {
        // The byte array goes to the runnable by reference, so the main-thread handler sees
        // whatever the array holds when the runnable runs.
        uiHandler.post(new CharacteristicDataRunnable(this, device, status, characteristic, data));
    }

    @Override
    public void onDisconnected(BluetoothDevice device) {
        uiHandler.post(new DataDisconnectedRunnable(this, device));
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device) {
        uiHandler.post(new DataServicesDiscoveredRunnable(this, device));
    }

    public static class DataFragmentBuilder extends FragmentBuilder<DataFragmentBuilder, DataFragment> {

        @Override
        public DataFragment build() {
            // Builds the binding subclass, not the bare DataFragment, so the view binding and
            // main-thread posting apply; args is the bundle collected by FragmentBuilder.
            DataFragmentBinder fragment_ = new DataFragmentBinder();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    /**
     * These private wrappers are the only route to DataFragment's own implementations, since the
     * public overrides above just post work.
     */
    private void superDelayUpdateUI() {
        super.delayUpdateUI();
    }

    private void superOnConnected(BluetoothDevice device) {
        super.onConnected(device);
    }

    private void superOnRssiRead(BluetoothDevice device, int rssi) {
        super.onRssiRead(device, rssi);
    }

    private void superOnCharacteristicChanged(BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] data) {
        super.onCharacteristicChanged(device, status, characteristic, data);
    }

    private void superOnDisconnected(BluetoothDevice device) {
        super.onDisconnected(device);
    }

    private void superOnServicesDiscovered(BluetoothDevice device) {
        super.onServicesDiscovered(device);
    }
}
