/*
 * Writes one line for each system feature the package manager reports; a null array gives an empty
 * string.
 */
package com.yahoo.mobile.client.crashinfo.collectors;

import android.content.Context;
import android.content.pm.FeatureInfo;

/** Lists the system features the package manager reports. */
public final class SystemFeatureCollector {

    private SystemFeatureCollector() {
    }

    public static String collect(final Context context) {
        final StringBuilder builder = new StringBuilder();
        final FeatureInfo[] features = context.getPackageManager().getSystemAvailableFeatures();
        if (features != null) {
            for (final FeatureInfo feature : features) {
                // A FeatureInfo with no name describes the OpenGL ES version, so it is written as,
                // for example, "glEsVersion = 3.0".
                builder.append(feature.name != null ? feature.name : "glEsVersion = " + feature.getGlEsVersion())
                        .append('\n');
            }
        }
        return builder.toString();
    }
}
