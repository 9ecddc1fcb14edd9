package com.yahoo.iris.lib.internal;

import android.content.Context;

/** Loads the native chat engine library, once per process. */
public final class LibraryLoader {
    private static final String LIBRARY_NAME = "iris";
    private static boolean loaded;

    private LibraryLoader() {
    }

    public static synchronized void load(Context context) {
        if (loaded) {
            return;
        }
        System.loadLibrary(LIBRARY_NAME);
        // Set only after a successful load, so a failed load can be tried again.
        loaded = true;
    }
}
