package com.yahoo.platform.mobile.messaging.analytics;

/**
 * Formats values for YWA event parameters.
 */
final class YWAConnectorUtil {

    private YWAConnectorUtil() {
    }

    /**
     * A YWA string value is sent on one line: line breaks and tabs become spaces, and the ends are
     * trimmed. Null stays null.
     */
    static String formatYWAStrValue(final String value) {
        if (value == null) {
            return null;
        }
        // Runs of these characters collapse to one space, so "a\r\n\tb " becomes "a b".
        return value.replaceAll("[\\r\\n\\t]+", " ").trim();
    }
}
