package com.yahoo.cookie.model;

/**
 * Constants shared by the cookie code: the hex digits used to print digests, and the max-ages (in
 * seconds) given to the cookies it creates.
 */
public final class Base32Alphabet {

    /** Lowercase hex digits, indexed by nibble value. */
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /** Max-age of B and AO cookies received from the server: one year. */
    public static final long COOKIE_DEFAULTS = 365L * 24 * 60 * 60;

    /** Max-age of B and AO cookies restored from the disk cache: one year, as when received. */
    public static final long STANDARD = COOKIE_DEFAULTS;

    /** Max-age of the privacy (OOC) cookie: thirty days. */
    public static final long MAX_AGE = 30L * 24 * 60 * 60;

    /**
     * Constants only. One year is 31,536,000 seconds and thirty days are 2,592,000 seconds.
     */
    private Base32Alphabet() {
    }
}
