/*
 * Supplies the default BLE profile's UUIDs, service ffe0, notify ffe5, write ffe4 and read ffe9,
 * the same values BleConstants holds as strings; each getter parses a fresh UUID per call.
 */
package com.talvefen.shendeng.morelight.constants;

import com.talvefen.sdk.bluetooth.GattProfile;

import java.util.UUID;

final class CommonGattProfile extends GattProfile {
    @Override
    public UUID getServiceUuid() {
        return UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    }

    @Override
    public UUID getNotifyUuid() {
        return UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
    }

    @Override
    public UUID getWriteUuid() {
        return UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");
    }

    @Override
    public UUID getReadUuid() {
        return UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb");
    }

}
