/*
 * Static null helpers in a nested holder class that cannot be instantiated.
 */
package com.valvatec.events;

public final class CheckUtils {

    public static class Checks {
        private static final String TAG = "g" + "$a";

        private Checks() {
            throw new UnsupportedOperationException();
        }

        public static <T> T checkNotNull(T param, Object invalidParam) {
            if (param == null) {
                // The message is String.valueOf of the second argument, so a null argument gives
                // the text "null".
                throw new NullPointerException(String.valueOf(invalidParam));
            }
            return param;
        }

        public static <T> T firstNonNull(T param1, T param2) {
            // Returns param2 even when it is also null.
            return param1 != null ? param1 : param2;
        }
    }
}
