package com.yahoo.android.yconfig.internal.util;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.security.MessageDigest;

/**
 * String and cookie helpers used by the config fetcher and its storage.
 */
public final class CookieUtils {

    private CookieUtils() {
    }

    /**
     * Only null and "" count as empty.
     */
    public static boolean isEmpty(final String str) {
        // A string of only spaces does not count as empty.
        return str == null || str.length() == 0;
    }

    /**
     * Joins every cookie in the store into one Cookie header value, e.g. "B=abc; Y=v=1&l=x".
     */
    public static String toCookieString(final CookieStore store) {
        final StringBuilder sb = new StringBuilder();
        for (final HttpCookie cookie : store.getCookies()) {
            // "; " goes only between cookies; an empty store gives "".
            if (sb.length() > 0) {
                sb.append("; ");
            }
            // Names and values are appended raw, with no quoting or escaping.
            sb.append(cookie.getName()).append('=').append(cookie.getValue());
        }
        return sb.toString();
    }

    /**
     * Returns the "l" field of a Y cookie value ("v=1&n=..&l=<login>&p=.."), or null without one.
     */
    public static String extractLParam(final String yCookieValue) {
        if (isEmpty(yCookieValue)) {
            return null;
        }
        // The first "l=" field wins, e.g. "v=1&l=abc&p=2" gives "abc". A bare "l=" gives "".
        for (final String field : yCookieValue.split("&")) {
            if (field.startsWith("l=")) {
                return field.substring(2);
            }
        }
        return null;
    }

    /**
     * Lower-case hex SHA-1 of the UTF-8 bytes of the value.
     */
    public static String sha1Hex(final String value) {
        try {
            final MessageDigest md = MessageDigest.getInstance("SHA-1");
            // UTF-8 is given explicitly so the hash does not depend on the platform charset. SHA-1
            // yields 20 bytes, so 40 hex characters.
            final byte[] digest = md.digest(value.getBytes("UTF-8"));
            final StringBuilder sb = new StringBuilder(digest.length * 2);
            for (final byte b : digest) {
                // b & 0xff keeps a negative byte at two digits, e.g. -1 gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (final Exception e) {
            // Any failure, a null value included, gives "" instead of throwing.
            return "";
        }
    }
}
