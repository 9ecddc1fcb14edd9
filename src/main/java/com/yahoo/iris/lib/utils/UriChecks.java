package com.yahoo.iris.lib.utils;

import android.content.ContentResolver;
import android.net.Uri;

/** Scheme checks for the uris handed to the library. */
public final class UriChecks {
    private UriChecks() {
    }

    /**
     * A null uri gives false in every check here.
     */
    public static boolean isFileUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme());
    }

    /** An android.resource:// uri. */
    public static boolean isResourceUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme());
    }

    /** A uri whose data is on this device: a file, a content provider or a resource. */
    public static boolean isLocalUri(Uri uri) {
        // Content uris count as local too, though they have no check of their own.
        return isFileUri(uri) || isResourceUri(uri)
                || (uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()));
    }
}
