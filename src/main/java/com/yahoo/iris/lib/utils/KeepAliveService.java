package com.yahoo.iris.lib.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the device awake (and optionally the Wi-Fi radio up) while the library or the app finishes
 * work in the background. Each lock times out on its own, so a lock that is never closed is only
 * held for its timeout.
 */
public final class KeepAliveService {
    /** Timeouts, in seconds, for {@link #acquire}. */
    public static final long DEFAULT_TIMEOUT = 30;
    /**
     * 30 seconds, the same as DEFAULT_TIMEOUT and DEFAULT_KEEP_ALIVE.
     */
    public static final long TIMEOUT_SECONDS = 30;
    public static final long DEFAULT_KEEP_ALIVE = 30;
    /** Used for connection and action work that may need a full sync round trip. */
    public static final long DEFAULT_OPTIONS = 60;

    private KeepAliveService() {
    }

    /** Something that is held until closed. */
    public interface KeepAliveToken extends AutoCloseable {
        @Override
        void close();
    }

    /** A held wake lock and, when a Wi-Fi tag was given, a Wi-Fi lock. Closing twice is harmless. */
    public static final class KeepAliveLock implements KeepAliveToken {
        private PowerManager.WakeLock wakeLock;
        private WifiManager.WifiLock wifiLock;

        KeepAliveLock(Context context, long timeoutMs, String wakeLockTag, String wifiLockTag) {
            // System services come from the application context when there is one.
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            PowerManager pm = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag(wakeLockTag));
                // Not reference counted: one release frees it however often it was acquired, so
                // close needs no count.
                wakeLock.setReferenceCounted(false);
                // Timed, so a lock that is never closed is let go by the system after timeoutMs.
                wakeLock.acquire(timeoutMs);
            }
            if (wifiLockTag != null) {
                WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
                if (wm != null) {
                    wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, wifiLockTag);
                    // Same for the Wi-Fi lock, which is acquired without a timeout.
                    wifiLock.setReferenceCounted(false);
                    wifiLock.acquire();
                }
            }
        }

        private static String tag(String name) {
            // A null name falls back to "KeepAlive", giving "iris:KeepAlive".
            return "iris:" + (name != null ? name : "KeepAlive");
        }

        @Override
        public final synchronized void close() {
            if (wakeLock != null) {
                // The timed wake lock may already have run out; only a held lock is released.
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
                // Nulling the field makes a second close a no-op.
                wakeLock = null;
            }
            if (wifiLock != null) {
                if (wifiLock.isHeld()) {
                    wifiLock.release();
                }
                wifiLock = null;
            }
        }
    }

    /** Holds a wake lock for at most timeoutSeconds, with a Wi-Fi lock when wifiLockTag is non-null. */
    public static KeepAliveLock acquire(Context context, long timeoutSeconds, String wakeLockTag, String wifiLockTag) {
        // E.g. 30 seconds becomes 30000 ms.
        return new KeepAliveLock(context, TimeUnit.SECONDS.toMillis(timeoutSeconds), wakeLockTag, wifiLockTag);
    }

    public static KeepAliveLock acquire(Context context, long timeoutSeconds, String wakeLockTag) {
        return acquire(context, timeoutSeconds, wakeLockTag, null);
    }

    public static KeepAliveLock acquireWithWifi(Context context, long timeoutSeconds, String wakeLockTag, String wifiLockTag) {
        return acquire(context, timeoutSeconds, wakeLockTag, wifiLockTag);
    }

    /** Holds a wake lock only, for at most timeoutMs milliseconds. */
    public static KeepAliveLock acquireLock(Context context, long timeoutMs, String name) {
        // Takes milliseconds, unlike acquire, which takes seconds.
        return new KeepAliveLock(context, timeoutMs, name, null);
    }
}
