/*
 * Converts the binder to an IRemoteService when the connection is made and writes null when it
 * drops, so code reading owner.service must expect null after a disconnect.
 */
package com.talvefen.shendeng.morelight.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talvefen.sdk.service.IRemoteService;

/**
 * Keeps the bound remote service on the owner while it is connected.
 */
class BoundServiceConnection implements ServiceConnection {

    final BleServiceHolder owner;

    BoundServiceConnection(BleServiceHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        owner.service = IRemoteService.Stub.asInterface(iBinder);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Android calls this when a live connection is lost, not on an ordinary unbind.
        owner.service = null;
    }
}
