/*
 * Static helpers for building, comparing and validating cookies against one fixed domain, and for
 * hashing strings to hex.
 */
package com.yahoo.cookie.util;

import com.yahoo.cookie.model.Base32Alphabet;

import java.net.HttpCookie;
import java.security.MessageDigest;

public final class CookieUtils {
    /**
     * Only null and "" count as empty, so whitespace-only strings are non-empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.equals("");
    }

    public static HttpCookie createCookie(String cookieName, String cookieValue, long nMaxAge) {
        HttpCookie cookie = new HttpCookie(cookieName, cookieValue);
        cookie.setDomain(".yahoo.com");
        cookie.setPath("/");
        cookie.setMaxAge(nMaxAge);
        return cookie;
    }

    /**
     * Only name and value are compared; domain, path and expiry are ignored. Two nulls are equal,
     * and exactly one null is unequal.
     */
    public static boolean cookiesEqual(HttpCookie Cookie1, HttpCookie Cookie2) {
        if (Cookie1 == null && Cookie2 == null) {
            return true;
        }
        if (Cookie1 == null || Cookie2 == null) {
            return false;
        }
        return Cookie1.getName().equals(Cookie2.getName()) && Cookie1.getValue().equals(Cookie2.getValue());
    }

    /**
     * Produces two characters per digest byte, 40 for SHA-1's 20 bytes. Any failure, including
     * null input, returns "".
     */
    public static String sha1Hex(String contents) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            // The whole UTF-8 encoding of the string is digested.
            md.update(contents.getBytes("UTF-8"));
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The & 15 masks off sign extension. For byte 0xAB (-85), -85 >> 4 is -6, and -6 &
                // 15 gives 10, then -85 & 15 gives 11.
                sb.append(Base32Alphabet.HEX_DIGITS[(b >> 4) & 15]);
                sb.append(Base32Alphabet.HEX_DIGITS[b & 15]);
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Valid only when the domain equals the fixed domain exactly (case-sensitive) and the cookie
     * has not expired.
     */
    public static boolean isYahooCookieValid(HttpCookie cookie) {
        if (cookie == null) {
            return false;
        }
        String kYahooDomain = ".yahoo.com";
        if (!kYahooDomain.equals(cookie.getDomain())) {
            return false;
        }
        return !cookie.hasExpired();
    }
}
