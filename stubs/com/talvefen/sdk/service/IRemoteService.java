/*
 * Stand-in for the maker's SDK AIDL interface com.talvefen.sdk.service.IRemoteService, which no
 * registry serves. The app only stores it; only a local binder (same process) is supported.
 */
package com.talvefen.sdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IRemoteService extends IInterface {

    abstract class Stub extends Binder implements IRemoteService {
        private static final String DESCRIPTOR = "com.talvefen.sdk.service.IRemoteService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind a local binder, or null. */
        public static IRemoteService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRemoteService ? (IRemoteService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
