/*
 * Loads the native crash library at most once per process, trying System.loadLibrary first and the
 * LibraryLoader route second, then passes the report directory, the two shared buffers and the
 * unwind flag to native setup. The outcome is cached in a static status, so later init calls
 * return the first result without loading or setting up again. The test crash helper reads the
 * same status.
 */
package com.yahoo.mobile.client.share.crashmanager;

import android.app.Application;
import android.os.Build;

import com.yahoo.mobile.client.lib.util.LibraryLoader;
import com.yahoo.mobile.client.crash.CrashLogger;

import java.nio.Buffer;

class YNativeCrashManager {
    /**
     * Starts as UNINITIALIZED and becomes ENABLED or DISABLED on the first init, never changing
     * afterward, so a failed attempt is not retried.
     */
    private enum NativeStatus {UNINITIALIZED, DISABLED, ENABLED}
    private static final String[] DEFAULT_NATIVE_LIBRARIES = {"yahoo_crashmanager"};

    /**
     * loadLibrary uses only the first entry, while the workaround loader gets the whole array.
     */
    private static String[] sNativeLibraries = DEFAULT_NATIVE_LIBRARIES;
    private static NativeStatus sNativeStatus = NativeStatus.UNINITIALIZED;


    /**
     * Class-level locking keeps two callers from loading and setting up at the same time;
     * config.reportDir must be non-null.
     */
    protected static synchronized boolean init(
        Application app,
        YCrashManagerConfig.FrozenConfig config,
        Buffer breadcrumbs,
        Buffer crashSession)
    {
        // Attempt to load our libraries if necessary.
        if (sNativeStatus == NativeStatus.UNINITIALIZED) {
            // The || short-circuits, so the workaround runs only when the plain load fails. Below
            // API 21 the plain load always fails.
            final boolean success = loadLibrary() || loadLibraryWorkaround(app);

            // Setup runs only after a library loaded; if it returns false or throws, the status is
            // DISABLED.
            if (success && setUpBreakpad(config.reportDir.getAbsolutePath(), breadcrumbs, crashSession, config.enableNativeUnwind)) {
                sNativeStatus = NativeStatus.ENABLED;
            }
            else {
                sNativeStatus = NativeStatus.DISABLED;
            }
        }

        return (sNativeStatus == NativeStatus.ENABLED);
    }

    private static boolean loadLibrary() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                System.loadLibrary(sNativeLibraries[0]);
                return true;
            }
            catch (UnsatisfiedLinkError ule) {
                CrashLogger.logThrowable(ule, "in YNativeCrashManager.loadLibrary");
            }
        }
        return false;
    }

    private static boolean loadLibraryWorkaround(Application app) {
        try {
            LibraryLoader.loadLibraries(app, sNativeLibraries);
            return true;
        } catch (UnsatisfiedLinkError ule) {
            CrashLogger.logThrowable(ule, "in YNativeCrashManager.loadLibraryWorkaround");
        }
        return false;
    }

    /**
     * Helper method to check if native crash reporting is enabled.
     *
     * @return True if native crash reporting is enabled.
     */
    public static boolean isNativeEnabled() {
        return (sNativeStatus == NativeStatus.ENABLED);
    }

    /**
     * Test-only method to induce a native crash in-process.
     */
    public static void induceNativeCrashForTesting() {
        // Without this guard, calling the native method with no library loaded would throw
        // UnsatisfiedLinkError instead of crashing natively.
        if (isNativeEnabled()) {
            native_induceCrash();
        }
    }

    private static boolean setUpBreakpad(String crashPath, Buffer breadcrumbs, Buffer crashSession, boolean unwindingEnabled) {
        try {
            // Catching LinkageError also covers a loaded library that lacks this native symbol.
            return native_setUpBreakpad(crashPath, breadcrumbs, crashSession, unwindingEnabled);
        }
        catch (LinkageError | RuntimeException ex) {
            // Log and return failure on problems.
            CrashLogger.logThrowable(ex, "in YNativeCrashManager.setUpBreakpad");

            return false;
        }
    }

    private native static boolean native_setUpBreakpad(String crashPath,
                                                       Buffer breadcrumbs,
                                                       Buffer crashSession,
                                                       boolean unwindingEnabled);
    private native static void native_induceCrash();
}
