/*
 * Pairs a StatusCode with an optional description. A static initializer builds one shared Status
 * per code in byCode, indexed by each code's value, and the public constants and toStatus read
 * from that array. fromCode turns a raw integer into a shared instance, or into a new UNKNOWN
 * status that carries the number.
 */
package com.yahoo.iris.lib;

/**
 * Defines an outcome of a library operation. Each success/failure status has
 * a machine-readable code and a human-readable description.
 * <p>
 * A {@link Status} object is immutable.
 */
public final class Status {

    /** A known status code. */
    public enum StatusCode {
        SUCCESS(0),
        CANCELED(1),
        DEADLINE_EXCEEDED(2),
        OFFLINE(3),
        NOT_AUTHORIZED(4),
        UNAUTHENTICATED(5),
        NOT_SUPPORTED(6),
        UNKNOWN(7),
        USER_MUST_ACTIVATE(8),
        ;

        /**
         * Each value is also the index into byCode, so values must stay unique and run from 0 to
         * the number of codes minus one.
         */
        final int value;
        StatusCode(int value) {
            this.value = value;
        }

        public Status toStatus() {
            // Works only once Status's static initializer has filled byCode.
            return byCode[value];
        }
    }

    // Populate the known status codes.
    private static Status[] byCode;
    static {
        // This block sits above the public constants, so byCode is filled before their
        // initializers call toStatus. Moving the constants above it would leave byCode null when
        // they run.
        final StatusCode[] allCodes = StatusCode.values();
        byCode = new Status[allCodes.length];
        for (StatusCode code : allCodes) {  // Unique value for each known status.
            byCode[code.value] = new Status(code);
        }
    }

    /**
     * Returns a {@link Status} object for a given code.
     * <p>
     * Callers should always be prepared to handle unknown codes.
     *
     * @param code the status code
     * @return a {@link Status}
     */
    public static Status fromCode(int code) {
        // Known codes return shared instances, so == works for them but not for unknown codes.
        if (code >= 0 && code < byCode.length) {
            // Example: fromCode(4) returns the shared NOT_AUTHORIZED instance, while fromCode(9)
            // or fromCode(-1) builds a new UNKNOWN status.
            return byCode[code];
        }
        // An unknown code maps to the UNKNOWN code with the raw number in its description, not to
        // a shared instance.
        return new Status(Status.UNKNOWN.code, "Unknown code: " + code);
    }

    /** Success, and there is no error to report. */
    public static final Status OK = StatusCode.SUCCESS.toStatus();

    /** The operation was cancelled, typically by the caller. */
    public static final Status CANCELLED = StatusCode.CANCELED.toStatus();

    /** Indicates that the deadline expired before the operation could complete. */
    public static final Status DEADLINE_EXCEEDED = StatusCode.DEADLINE_EXCEEDED.toStatus();

    /** Indicates the device is offline. */
    public static final Status OFFLINE = StatusCode.OFFLINE.toStatus();

    /** Indicates the requesting user does not have permission. */
    public static final Status NOT_AUTHORIZED = StatusCode.NOT_AUTHORIZED.toStatus();

    /** Indicates the requesting user is unauthenticated. */
    public static final Status UNAUTHENTICATED = StatusCode.UNAUTHENTICATED.toStatus();

    /** Indicates that the server doesn't support the requested feature. */
    public static final Status NOT_SUPPORTED = StatusCode.NOT_SUPPORTED.toStatus();

    /** Received an error status that was not understood by the client. */
    public static final Status UNKNOWN = StatusCode.UNKNOWN.toStatus();

    /**
     * Indicates the requesting user must activate his or her account to perform
     * this operation.
     */
    public static final Status USER_MUST_ACTIVATE = StatusCode.USER_MUST_ACTIVATE.toStatus();

    /** The machine-readable status code. */
    private final StatusCode code;

    /** A human-readable description of this error. */
    private final String description;

    /**
     * Constructor for known status objects.
     *
     * @param code the status code
     */
    private Status(StatusCode code) {
        // Known statuses carry a null description, which toString leaves out.
        this(code, null);
    }

    /**
     * Private constructor, which allows a status with a custom description.
     *
     * @param code the {@link StatusCode} constant
     * @param description the text to describe the status
     */
    private Status(StatusCode code, String description) {
        this.code = code;
        this.description = description;
    }

    /** @return whether the status describes a successful operation. */
    public boolean isOk() {
        // Compares only the code, so every unknown status, whatever its description, reports not
        // ok.
        return code == StatusCode.SUCCESS;
    }

    @Override
    public String toString() {
        // Example: OK prints Status(code=SUCCESS), while fromCode(12) prints Status(code=UNKNOWN,
        // description=Unknown code: 12).
        final StringBuilder b = new StringBuilder("Status(code=");
        b.append(code.name());
        if (description != null) {
            b.append(", description=");
            b.append(description);
        }
        return b.append(")").toString();
    }
}
