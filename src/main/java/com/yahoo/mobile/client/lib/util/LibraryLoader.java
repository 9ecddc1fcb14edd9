package com.yahoo.mobile.client.lib.util;

import android.app.Application;

import java.io.File;

/**
 * Loads native libraries straight from the app's native library directory, for devices where
 * System.loadLibrary does not find them.
 */
public final class LibraryLoader {

    private LibraryLoader() {
    }

    /**
     * Maps each name to a file name, e.g. "foo" becomes libfoo.so in nativeLibraryDir. When that
     * file is missing, the normal loadLibrary lookup is used, which throws UnsatisfiedLinkError if
     * it also fails.
     */
    public static void loadLibraries(final Application app, final String[] names) {
        final String dir = app.getApplicationInfo().nativeLibraryDir;
        for (final String name : names) {
            final File file = new File(dir, System.mapLibraryName(name));
            if (file.exists()) {
                System.load(file.getAbsolutePath());
            } else {
                System.loadLibrary(name);
            }
        }
    }
}
