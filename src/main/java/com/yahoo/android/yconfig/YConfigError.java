package com.yahoo.android.yconfig;

/**
 * Error class returned through {@link YConfigCallback} onError.
 */
public final class YConfigError {
    public ErrorCode code;
    String message;

    public YConfigError(ErrorCode code, String msg) {
        this.code = code;
        message = msg;
    }

    @Override
    public final String toString() {
        // Throws NullPointerException if code is null.
        return "[Error:" + code.name() + "] " + message;
    }

    /**
     * Numeric values are negative so they never collide with a non-negative success code.
     */
    public enum ErrorCode {
        /**
         * Error due to IO.
         */
        IO(-1),
        /**
         * Data is not valid JSON.
         */
        NOT_VALID_JSON(-2),
        /**
         * Other Errors.
         */
        OTHER(-3);
        public int value;

        ErrorCode(int val) {
            value = val;
        }
    }
}
