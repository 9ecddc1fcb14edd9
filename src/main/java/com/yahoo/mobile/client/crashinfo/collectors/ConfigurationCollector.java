/*
 * Reads the Configuration of the context's resources and writes fourteen of its fields as "name =
 * value" lines in a fixed order.
 */
package com.yahoo.mobile.client.crashinfo.collectors;

import android.content.Context;
import android.content.res.Configuration;

/** Collects the current resource configuration of the application. */
public final class ConfigurationCollector {

    private ConfigurationCollector() {
    }

    public static String collect(final Context context) {
        final Configuration config = context.getResources().getConfiguration();
        final StringBuilder builder = new StringBuilder();
        builder.append("fontScale = ").append(config.fontScale).append('\n');
        builder.append("hardKeyboardHidden = ").append(config.hardKeyboardHidden).append('\n');
        builder.append("keyboard = ").append(config.keyboard).append('\n');
        builder.append("keyboardHidden = ").append(config.keyboardHidden).append('\n');
        // The locale is printed through Locale.toString, for example en_US.
        builder.append("locale = ").append(config.locale).append('\n');
        builder.append("mcc = ").append(config.mcc).append('\n');
        builder.append("mnc = ").append(config.mnc).append('\n');
        builder.append("navigation = ").append(config.navigation).append('\n');
        // Integer fields are written as raw platform constants, not names. For example,
        // orientation is 1 for portrait and 2 for landscape.
        builder.append("orientation = ").append(config.orientation).append('\n');
        builder.append("screenHeightDp = ").append(config.screenHeightDp).append('\n');
        builder.append("screenWidthDp = ").append(config.screenWidthDp).append('\n');
        // screenLayout packs size, long and layout-direction bits into one number, which is
        // printed undecoded.
        builder.append("screenLayout = ").append(config.screenLayout).append('\n');
        builder.append("touchscreen = ").append(config.touchscreen).append('\n');
        builder.append("uiMode = ").append(config.uiMode).append('\n');
        return builder.toString();
    }
}
