/*
 * Builds a user agent string once, in the constructor, from the package name and version, Build
 * fields, and the default display's pixel size and diagonal in inches. The result is stored in the
 * package-private userAgent field, which ApplicationCore later cleans of irregular characters.
 */
package com.yahoo.mobile.client.share.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.TransactionTooLargeException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Builds the user agent string from the package, build and screen information.
 * 
 * This is used to construct the UA in {@link ApplicationCore}.
 */
public final class UserAgent {

    String userAgent;

    /**
     * Constructor
     * 
     * @param context
     *            the context
     */
    public UserAgent(Context context) {
        String pname = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        String version = null;
        // With no package manager the version stays null and appears as "null"; otherwise it
        // defaults to "unknown", which is kept when the package is missing or the lookup fails
        // with a dead object or an oversized transaction. Other runtime exceptions propagate out
        // of the constructor.
        if (pm != null) {
            version = "unknown";
            try {
                version = pm.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // Unlikely to happen
            } catch (RuntimeException e) {
                // The package manager may be dead or the transaction too large
                if ((e.getCause() instanceof DeadObjectException) || (e.getCause() instanceof TransactionTooLargeException)) {
                    // leave the version as unknown
                } else {
                    throw e;
                }
            }
        }
        String android = Build.VERSION.RELEASE;
        String build = Build.ID;
        String product = Build.DEVICE;
        String vendor = Build.MANUFACTURER;
        String model = Build.MODEL;

        // Without a window manager or display, these defaults appear in the string as "0.0;
        // -1x-1".
        int screenHeight = -1;
        int screenWidth = -1;
        double screenInch = 0;

        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            if (display != null) {

                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                screenHeight = metrics.heightPixels;
                screenWidth = metrics.widthPixels;
                // Each side in inches is pixels divided by that axis's dpi; 1080 by 2340 pixels at
                // 420 dpi gives about 2.571 and 5.571, so the diagonal is about 6.136.
                screenInch = Math.sqrt(Math.pow(screenHeight / metrics.ydpi, 2) + Math.pow(screenWidth / metrics.xdpi, 2));
                // Rounds to two decimals, so 6.136 becomes 6.14.
                screenInch = ((double)Math.round(screenInch * 100)) / 100;

                // Always present Height x Width in Portrait mode
                if (screenWidth > screenHeight) {
                    int temp = screenHeight;
                    screenHeight = screenWidth;
                    screenWidth = temp;
                }
            }
        }

        StringBuilder sb = new StringBuilder(128);
        // The fields are separated by "; " and the string ends with ";)", for example ending "...;
        // 6.14; 2340x1080;)".
        sb.append("YMobile/1.0 (").append(pname).append('/').append(version).append("; Android/").append(android).append("; ").append(build).append("; ").append(product).append("; ").append(vendor).append("; ").append(model).append("; ").append(screenInch).append("; ").append(screenHeight).append('x').append(screenWidth).append(";)");

        userAgent = sb.toString();
    }
}
