/*
 * Supplies the four GATT UUIDs of a second BLE profile: service and notify both resolve to the
 * fff0 UUID, while write and read reuse the ffe4 and ffe9 UUIDs of CommonGattProfile.
 */
package com.talvefen.shendeng.morelight.constants;

import com.talvefen.sdk.bluetooth.GattProfile;

import java.util.UUID;

final class AlternateGattProfile extends GattProfile {
    @Override
    public UUID getServiceUuid() {
        // A new UUID is parsed on every call; nothing is cached.
        return UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    }

    @Override
    public UUID getNotifyUuid() {
        return UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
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
