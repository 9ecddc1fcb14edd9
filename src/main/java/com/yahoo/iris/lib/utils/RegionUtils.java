package com.yahoo.iris.lib.utils;

import java.util.Locale;

/** The region that phone numbers without a country code are read in. */
public final class RegionUtils {
    private RegionUtils() {
    }

    /** The two-letter region code of the default locale, e.g. "US". */
    public static String getDefaultRegion() {
        // Locale.US casing avoids locale-specific rules; empty when the locale has no country.
        return Locale.getDefault().getCountry().toUpperCase(Locale.US);
    }
}
