package com.yahoo.android.yconfig.internal.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Device facts sent to the config server and matched by "__device_type".
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * A large or extra-large screen counts as a tablet.
     */
    public static boolean isTablet(final Context context) {
        final int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        // The masked size runs from small up to extra large in that order, so this comparison
        // takes both large and extra large. An undefined size counts as not a tablet.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
