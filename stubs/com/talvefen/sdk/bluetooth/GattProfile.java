/*
 * Stand-in for the maker's SDK type com.talvefen.sdk.bluetooth.GattProfile, which no registry
 * serves: the service and characteristic UUIDs of one lamp profile.
 */
package com.talvefen.sdk.bluetooth;

import java.util.UUID;

public abstract class GattProfile {
    public abstract UUID getServiceUuid();

    public abstract UUID getNotifyUuid();

    public abstract UUID getWriteUuid();

    public abstract UUID getReadUuid();
}
