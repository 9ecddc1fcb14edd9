package com.valvatec.core;

/**
 * Constants of the privacy client.
 */
public final class PrivacyConstants {

    /** Used for the parts of the device locale that are empty. */
    public static final class LocaleDefaults {
        /**
         * The language is in lower case and the country in upper case, as in locale tags.
         */
        public static final String LANGUAGE = "en";
        public static final String COUNTRY = "US";

        private LocaleDefaults() {
        }
    }

    private PrivacyConstants() {
    }
}
