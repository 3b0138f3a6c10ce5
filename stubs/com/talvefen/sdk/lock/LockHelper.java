/*
 * Stand-in for the SDK's com.talvefen.sdk.lock.LockHelper, which no registry serves: a partial
 * wake lock that keeps the CPU running while the Wi-Fi setup task sends its packets.
 */
package com.talvefen.sdk.lock;

import android.content.Context;
import android.os.PowerManager;

public final class LockHelper {
    private static PowerManager.WakeLock wakeLock;

    private LockHelper() {
    }

    public static synchronized void acquire(Context context) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "sdk:wifi-config");
            wakeLock.setReferenceCounted(false);
        }
        wakeLock.acquire();
    }

    public static synchronized void release() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
