package com.yahoo.mobile.client.android.libs.feedback;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The platform and app version sent along with a feedback.
 */
public final class DeviceDetails {
    public final String platform;
    public final String appVersion;
    public final int buildNumber;

    public DeviceDetails(Context context) {
        // Reads as "Android <release> (<manufacturer> <model>)", taken from the Build fields of
        // the device.
        platform = "Android " + Build.VERSION.RELEASE + " (" + Build.MANUFACTURER + " " + Build.MODEL + ")";
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // the running app always finds itself; without it the version stays unknown
        }
        // Without package info the version stays empty and the build number 0.
        appVersion = info == null ? "" : info.versionName;
        buildNumber = info == null ? 0 : info.versionCode;
    }
}
