/*
 * Stand-in for the maker's SDK AIDL interface com.talvefen.sdk.service.IPushService, which no
 * registry serves: the binder interface of PushService. Only a local binder (same process) is
 * supported.
 */
package com.talvefen.sdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPushService extends IInterface {

    void registerListener(String key, PushListener listener) throws RemoteException;

    void unregisterListener(String key) throws RemoteException;

    void startPush() throws RemoteException;

    void stopPush() throws RemoteException;

    abstract class Stub extends Binder implements IPushService {
        private static final String DESCRIPTOR = "com.talvefen.sdk.service.IPushService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind a local binder, or null. */
        public static IPushService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPushService ? (IPushService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
