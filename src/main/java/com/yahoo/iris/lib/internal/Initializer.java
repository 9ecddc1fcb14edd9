package com.yahoo.iris.lib.internal;

import android.content.Context;

import org.chromium.base.CalledByNative;

/** One-time process setup: keeps the application context for the native side to ask for. */
final class Initializer {
    private static Context applicationContext;

    private Initializer() {
    }

    static synchronized void init(Context context) {
        // The first context wins; later init calls change nothing.
        if (applicationContext == null) {
            // Uses the application context when there is one, so no activity is held for the
            // process.
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    @CalledByNative
    private static synchronized Context getApplicationContext() {
        return applicationContext;
    }
}
