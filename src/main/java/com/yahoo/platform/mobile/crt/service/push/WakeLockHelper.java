/*
 * Hands out integer ids for partial wake locks so a caller can release a lock later by id alone.
 * acquireWakeLock returns 0 when the WAKE_LOCK permission is missing, and releaseWakeLock treats 0
 * as nothing to release. A static SparseArray, guarded by synchronizing on itself, holds the locks
 * that are currently out.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;
import android.util.SparseArray;

import com.yahoo.platform.mobile.push.Logger;

final class WakeLockHelper
{
    /**
     * Entries are removed only by releaseWakeLock. A lock whose 60-second timeout has passed stays
     * here until it is released by id.
     */
    private static final SparseArray<PowerManager.WakeLock> activeWakeLocks = new SparseArray();
    private static int nextWakeLockId = 1;

    static int acquireWakeLock(Context context, String tag)
    {
        // checkPermission returns 0 (PERMISSION_GRANTED) when the package holds the permission.
        boolean permissionGranted = context.getPackageManager().checkPermission("android.permission.WAKE_LOCK", context.getPackageName()) == 0;

        if (!permissionGranted)
        {
            if (Logger.level <= Log.INFO)
            {
                Logger.logInfo("WakeLockHelper", "acquireWakeLock(), permission not granted, will not keep CPU on");
            }
            return 0;
        }

        int wakeLockId;
        synchronized (activeWakeLocks)
        {
            wakeLockId = nextWakeLockId;
            nextWakeLockId += 1;
            // Id 0 means "no wake lock", so wrap around to 1
            if (nextWakeLockId <= 0)
            {
                nextWakeLockId = 1;
            }

            PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);

            PowerManager.WakeLock wakeLock = powerManager
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
            // Not reference counted, so a single release() undoes the acquire.
            wakeLock.setReferenceCounted(false);
            // The system releases the lock by itself after 60 seconds, even if releaseWakeLock is
            // never called.
            wakeLock.acquire(60000L);

            activeWakeLocks.put(wakeLockId, wakeLock);
            if (Logger.level <= Log.DEBUG)
            {
                Logger.logDebug("WakeLockHelper", new StringBuilder().append("acquireWakeLock(), id #").append(wakeLockId).toString());
            }

        }

        return wakeLockId;
    }

    static void releaseWakeLock(int wakeLockId)
    {
        PowerManager.WakeLock wakeLock;
        if (wakeLockId != 0)
            synchronized (activeWakeLocks)
            {
                wakeLock = activeWakeLocks.get(wakeLockId);
                if (wakeLock != null)
                {
                    if (Logger.level <= Log.DEBUG)
                    {
                        Logger.logDebug("WakeLockHelper", new StringBuilder().append("releaseWakeLock(), will release wakelock with id #").append(wakeLockId).toString());
                    }

                    wakeLock.release();
                    // Removing the id makes a second release of the same id log a warning instead
                    // of calling release() again.
                    activeWakeLocks.remove(wakeLockId);
                }
                else if (Logger.level <= Log.WARN)
                {
                    Logger.logWarn("WakeLockHelper", new StringBuilder().append("releaseWakeLock(), no active wakelock id #").append(wakeLockId).toString());
                }

            }

        else if (Logger.level <= Log.INFO)
            Logger.logInfo("WakeLockHelper", "acquireWakeLock(), permission not granted, no wake lock to release");
    }
}
