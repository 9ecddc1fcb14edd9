/*
 * Builds one string of seven "name = value" lines from the display metrics of the context's
 * resources.
 */
package com.yahoo.mobile.client.crashinfo.collectors;

import android.content.Context;
import android.util.DisplayMetrics;

/** Collects the display metrics of the default display. */
public final class DisplayCollector {

    private DisplayCollector() {
    }

    public static String collect(final Context context) {
        // For example, density 2.0 with widthPixels 1080 means a width of 540 dp.
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return "density = " + metrics.density + '\n'
                + "densityDpi = " + metrics.densityDpi + '\n'
                + "heightPixels = " + metrics.heightPixels + '\n'
                + "widthPixels = " + metrics.widthPixels + '\n'
                + "scaledDensity = " + metrics.scaledDensity + '\n'
                + "xdpi = " + metrics.xdpi + '\n'
                + "ydpi = " + metrics.ydpi + '\n';
    }
}
