/*
 * Stand-in for the maker's SDK type com.talvefen.sdk.bluetooth.BluetoothClient, which no registry
 * serves. Every client is a thin handle on one process-wide radio: connections, callbacks and the
 * scan are shared, so a callback added through any client hears every device's events. The radio
 * reaches the stand-in lamps of LampStandIn in place of real ones; Bluetooth being on is read from
 * the platform BluetoothAdapter. Every event is posted to the main looper: those the phone causes
 * at once, those that need the lamp (found, ready, answers) after LATENCY_MS. As a phone's GATT
 * client, a connection carries one write at a time: an accepted write holds it until the lamp has
 * had the frame (LATENCY_MS, when its answer, if any, is delivered), and a write in that time is
 * dropped.
 */
package com.talvefen.sdk.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BluetoothClient {

    /**
     * Device-level events. type 3 in onCharacteristicChanged is a notification from the device;
     * failCode 3 in onConnectFailed is a timeout.
     */
    public interface BluetoothCallback {
        void onDeviceReady(BluetoothDevice device);

        void onDeviceDisconnected(BluetoothDevice device);

        void onConnectFailed(BluetoothDevice device, int failCode);

        void onConnecting(BluetoothDevice device);

        void onCharacteristicChanged(BluetoothDevice device, int type, BluetoothGattCharacteristic characteristic, byte[] value);
    }

    public static final int REQUEST_ENABLE_BLUETOOTH = 129;
    private static final int TYPE_NOTIFICATION = 3;
    private static final int FAIL_TIMEOUT = 3;
    public static final long LATENCY_MS = 20;
    private static final long ADVERTISING_INTERVAL_MS = 1000;
    private static final long DEFAULT_CONNECT_TIMEOUT_MS = 10000;

    // the radio
    private static final List<BluetoothCallback> deviceCallbacks = new ArrayList<>();
    private static final List<com.talvefen.sdk.bluetooth.callback.BluetoothCallback> gattCallbacks = new ArrayList<>();
    private static final List<BluetoothScanner.ScanListener> scanListeners = new ArrayList<>();
    private static final Set<String> connected = new HashSet<>();
    // connections whose last accepted write the lamp hasn't had yet
    private static final Set<String> writing = new HashSet<>();
    private static boolean scanning;
    private static Handler handler;

    private final GattProfile[] profiles;
    // what was added through this client, dropped by close()
    private final List<Object> added = new ArrayList<>();

    BluetoothClient(GattProfile[] profiles) {
        this.profiles = profiles;
    }

    public void addCallback(BluetoothCallback callback) {
        add(deviceCallbacks, callback);
    }

    public void removeCallback(BluetoothCallback callback) {
        deviceCallbacks.remove(callback);
        added.remove(callback);
    }

    public void registerCallback(com.talvefen.sdk.bluetooth.callback.BluetoothCallback callback) {
        add(gattCallbacks, callback);
    }

    public void unregisterCallback(com.talvefen.sdk.bluetooth.callback.BluetoothCallback callback) {
        gattCallbacks.remove(callback);
        added.remove(callback);
    }

    public void registerCallback(BluetoothCallback callback) {
        addCallback(callback);
    }

    public void unregisterCallback(BluetoothCallback callback) {
        removeCallback(callback);
    }

    public void addScanListener(BluetoothScanner.ScanListener listener) {
        add(scanListeners, listener);
    }

    public void removeScanListener(BluetoothScanner.ScanListener listener) {
        scanListeners.remove(listener);
        added.remove(listener);
    }

    /**
     * Drops the callbacks and scan listeners added through this client; connections stay.
     */
    public void close() {
        for (Object o : added) {
            deviceCallbacks.remove(o);
            gattCallbacks.remove(o);
            scanListeners.remove(o);
        }
        added.clear();
    }

    public void release() {
        close();
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * The answer comes to activity.onActivityResult with REQUEST_ENABLE_BLUETOOTH.
     */
    public void requestEnableBluetooth(Activity activity) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH);
    }

    /**
     * True when Bluetooth is on; otherwise asks the user to switch it on and returns false.
     */
    public boolean checkBluetoothEnabled(Activity activity) {
        if (isBluetoothEnabled()) {
            return true;
        }
        requestEnableBluetooth(activity);
        return false;
    }

    public BluetoothDevice getRemoteDevice(String address) {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    }

    public boolean isConnected(BluetoothDevice device) {
        return device != null && connected.contains(device.getAddress());
    }

    public void connect(BluetoothDevice device) {
        connect(device, DEFAULT_CONNECT_TIMEOUT_MS);
    }

    public void connect(String address, int timeoutMs) {
        connect(getRemoteDevice(address), timeoutMs);
    }

    /**
     * onConnecting, then onDeviceReady (onConnected, onServicesDiscovered) when Bluetooth is on
     * and a lamp with that address is in range, else onConnectFailed(device, FAIL_TIMEOUT) after
     * the timeout.
     */
    private void connect(final BluetoothDevice device, long timeoutMs) {
        post(new Runnable() {
            @Override
            public void run() {
                for (BluetoothCallback callback : new ArrayList<>(deviceCallbacks)) {
                    callback.onConnecting(device);
                }
            }
        }, 0);
        if (isBluetoothEnabled() && LampStandIn.get(device.getAddress()) != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    connected.add(device.getAddress());
                    for (BluetoothCallback callback : new ArrayList<>(deviceCallbacks)) {
                        callback.onDeviceReady(device);
                    }
                    for (com.talvefen.sdk.bluetooth.callback.BluetoothCallback callback : new ArrayList<>(gattCallbacks)) {
                        callback.onConnected(device);
                        callback.onServicesDiscovered(device);
                    }
                }
            }, LATENCY_MS);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    for (BluetoothCallback callback : new ArrayList<>(deviceCallbacks)) {
                        callback.onConnectFailed(device, FAIL_TIMEOUT);
                    }
                }
            }, timeoutMs);
        }
    }

    public void disconnect(BluetoothDevice device) {
        if (device != null) {
            dropConnection(device.getAddress());
        }
    }

    public void disconnect(String address) {
        dropConnection(address);
    }

    /**
     * Delivers the frame to the connected lamp; after LATENCY_MS the connection is free again and
     * the answer, if any, comes as onCharacteristicChanged(device, TYPE_NOTIFICATION,
     * characteristic, frame). Nothing happens for a device not connected, or while the connection
     * still carries an earlier write.
     */
    public void write(final BluetoothDevice device, byte[] bytes) {
        if (!isConnected(device) || !writing.add(device.getAddress())) {
            return;
        }
        final byte[] answer = LampStandIn.get(device.getAddress()).receive(bytes);
        final BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(profiles[0].getNotifyUuid(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.setValue(answer);
        post(new Runnable() {
            @Override
            public void run() {
                writing.remove(device.getAddress());
                if (answer == null || !connected.contains(device.getAddress())) {
                    return;
                }
                for (BluetoothCallback callback : new ArrayList<>(deviceCallbacks)) {
                    callback.onCharacteristicChanged(device, TYPE_NOTIFICATION, characteristic, answer);
                }
                for (com.talvefen.sdk.bluetooth.callback.BluetoothCallback callback : new ArrayList<>(gattCallbacks)) {
                    callback.onCharacteristicChanged(device, TYPE_NOTIFICATION, characteristic, answer);
                }
            }
        }, LATENCY_MS);
    }

    /**
     * showScanning, then onDeviceFound for each lamp in range (again every second, as lamps keep
     * advertising) while Bluetooth is on, and showScanIdle when timeoutMs pass or stopScan is
     * called.
     */
    public void startScan(long timeoutMs) {
        handler().removeCallbacks(ADVERTISING);
        handler().removeCallbacks(SCAN_TIMEOUT);
        scanning = true;
        post(new Runnable() {
            @Override
            public void run() {
                for (BluetoothScanner.ScanListener listener : new ArrayList<>(scanListeners)) {
                    listener.showScanning();
                }
            }
        }, 0);
        post(ADVERTISING, LATENCY_MS);
        post(SCAN_TIMEOUT, timeoutMs);
    }

    public void stopScan() {
        if (scanning) {
            endScan();
        }
    }

    public boolean isScanning() {
        return scanning;
    }

    private static final Runnable ADVERTISING = new Runnable() {
        @Override
        public void run() {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter.isEnabled()) {
                for (LampStandIn lamp : LampStandIn.inRange()) {
                    ScanDeviceResult result = new ScanDeviceResult(adapter.getRemoteDevice(lamp.address), lamp.rssi);
                    for (BluetoothScanner.ScanListener listener : new ArrayList<>(scanListeners)) {
                        listener.onDeviceFound(result);
                    }
                }
            }
            post(this, ADVERTISING_INTERVAL_MS);
        }
    };

    private static final Runnable SCAN_TIMEOUT = new Runnable() {
        @Override
        public void run() {
            endScan();
        }
    };

    private static void endScan() {
        scanning = false;
        handler().removeCallbacks(ADVERTISING);
        handler().removeCallbacks(SCAN_TIMEOUT);
        post(new Runnable() {
            @Override
            public void run() {
                for (BluetoothScanner.ScanListener listener : new ArrayList<>(scanListeners)) {
                    listener.showScanIdle();
                }
            }
        }, 0);
    }

    /**
     * Ends a connection (onDeviceDisconnected, onDisconnected); nothing if there is none.
     */
    static void dropConnection(String address) {
        if (!connected.remove(address)) {
            return;
        }
        final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        post(new Runnable() {
            @Override
            public void run() {
                for (BluetoothCallback callback : new ArrayList<>(deviceCallbacks)) {
                    callback.onDeviceDisconnected(device);
                }
                for (com.talvefen.sdk.bluetooth.callback.BluetoothCallback callback : new ArrayList<>(gattCallbacks)) {
                    callback.onDisconnected(device);
                }
            }
        }, 0);
    }

    static void resetRadio() {
        deviceCallbacks.clear();
        gattCallbacks.clear();
        scanListeners.clear();
        connected.clear();
        writing.clear();
        scanning = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private <T> void add(List<T> list, T item) {
        if (!list.contains(item)) {
            list.add(item);
        }
        if (!added.contains(item)) {
            added.add(item);
        }
    }

    private static void post(Runnable runnable, long delayMs) {
        handler().postDelayed(runnable, delayMs);
    }

    private static Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
