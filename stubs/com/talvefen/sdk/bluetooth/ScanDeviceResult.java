/*
 * Stand-in for the maker's SDK type com.talvefen.sdk.bluetooth.ScanDeviceResult, which no registry
 * serves: one device a scan found, with its signal strength. Two results are equal when they are
 * the same device, so a list keeps each device once however often the radio reports it.
 */
package com.talvefen.sdk.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class ScanDeviceResult implements Parcelable {
    private final BluetoothDevice device;
    private final int rssi;

    public ScanDeviceResult(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ScanDeviceResult
                && device.getAddress().equals(((ScanDeviceResult) o).device.getAddress());
    }

    @Override
    public int hashCode() {
        return device.getAddress().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the address travels; the device is taken back from the adapter.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(device.getAddress());
        dest.writeInt(rssi);
    }

    public static final Parcelable.Creator<ScanDeviceResult> CREATOR = new Parcelable.Creator<ScanDeviceResult>() {
        @Override
        public ScanDeviceResult createFromParcel(Parcel in) {
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(in.readString());
            return new ScanDeviceResult(device, in.readInt());
        }

        @Override
        public ScanDeviceResult[] newArray(int size) {
            return new ScanDeviceResult[size];
        }
    };
}
