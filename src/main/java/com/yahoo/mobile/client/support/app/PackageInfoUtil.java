package com.yahoo.mobile.client.support.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Package info of the running application. */
public final class PackageInfoUtil {

    private PackageInfoUtil() {
    }

    /** The application's own PackageInfo, or null when the package manager does not know it. */
    public static PackageInfo getPackageInfo(final Context context) {
        try {
            // Flags 0 asks for no optional sections. RuntimeException is caught too, so a failure
            // here reaches the caller as null, not an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
