package com.yahoo.bcookie.provider;

import android.content.Context;

import com.yahoo.actor.BaseExecutor;
import com.yahoo.actor.ThreadBoundExecutor;
import com.yahoo.cookie.model.CookieCallbacks;
import com.yahoo.cookie.util.CookieUtils;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.UUID;

/**
 * Keeps the B cookie: takes one set from outside after checking it, or makes a new one on this
 * device when the ad id changed, and stores it in the disk cache.
 */
final class BCookieActor extends ThreadBoundExecutor {
    /** Characters of the id part of a B cookie: lower-case base32. */
    private static final String ID_ALPHABET = "0123456789abcdefghijklmnopqrstuv";
    /** Length of the id part that starts every B cookie value. */
    private static final int ID_LENGTH = 13;
    /**
     * One generator is shared by every instance of this actor.
     */
    private static final SecureRandom random = new SecureRandom();

    private final BCookieDiskCache diskCache;
    private final Context context;

    BCookieActor(BaseExecutor parent, BCookieDiskCache diskCache, Context context) {
        super("BCookie actor", parent);
        this.diskCache = diskCache;
        this.context = context;
    }

    /**
     * A value is a B cookie when it starts with the 13-character id, optionally followed by
     * "&"-separated fields.
     */
    static boolean isValidBCookie(String value) {
        // Short values are rejected before the loop, so charAt below stays in range.
        if (CookieUtils.isEmpty(value) || value.length() < ID_LENGTH) {
            return false;
        }
        for (int i = 0; i < ID_LENGTH; i++) {
            // Upper-case letters and w to z are rejected.
            if (ID_ALPHABET.indexOf(value.charAt(i)) < 0) {
                return false;
            }
        }
        // After the id comes either the end or '&'. "0123456789abc&b=3" passes and
        // "0123456789abcd" fails.
        return value.length() == ID_LENGTH || value.charAt(ID_LENGTH) == '&';
    }

    /**
     * Stores the given cookie. The callback gets 0 and the value when it was taken, 4 when it is
     * not a B cookie.
     */
    protected final void setCookie(final java.net.HttpCookie bcookie, final CookieCallbacks.ErrorCallback callback,
                                   final String adId) {
        submit(new Runnable() {
            @Override
            public void run() {
                final String value = bcookie == null ? null : bcookie.getValue();
                if (!isValidBCookie(value)) {
                    callback.onError(4, value);
                    return;
                }
                diskCache.saveBCookie(value, adId, "", 1);
                callback.onError(0, value);
            }
        });
    }

    /**
     * Reports the stored cookie when it was made for the given ad id, otherwise makes and stores a
     * new one. The callback gets the cookie, its id as a decimal number, its id, the device's
     * random id and the cookie version.
     */
    protected final void forceRefresh(final CookieCallbacks.EventCallback callback, final String adId) {
        diskCache.getBCookie(new CookieCallbacks.CookieSetCallback() {
            @Override
            public void onCookieSet(final String storedB, final int jsStatus, final String mac, final String storedAdId) {
                submit(new Runnable() {
                    @Override
                    public void run() {
                        String b = storedB;
                        // && binds tighter than ||. A new cookie is made when the stored one is
                        // invalid, or when an ad id is given and differs from the stored one. An
                        // empty adId keeps any valid stored cookie.
                        if (!isValidBCookie(b) || !CookieUtils.isEmpty(adId) && !adId.equals(storedAdId)) {
                            b = newBCookie();
                            diskCache.saveBCookie(b, adId, "", 1);
                        }
                        final String id = b.substring(0, ID_LENGTH);
                        // Radix 32 uses digits then a to v, the same as ID_ALPHABET, so a valid id
                        // always parses. Thirteen digits are 65 bits, too many for a long.
                        // "000000000000a" gives "10".
                        final String bigNum = new BigInteger(id, 32).toString();
                        // A name-based UUID of the id plus the package name, so one cookie always
                        // gives the same urid within one app.
                        final String urid = UUID.nameUUIDFromBytes((id + context.getPackageName()).getBytes()).toString();
                        callback.onEvent(b, bigNum, id, urid, 1);
                    }
                });
            }
        });
    }

    private static String newBCookie() {
        StringBuilder sb = new StringBuilder(ID_LENGTH + 6);
        for (int i = 0; i < ID_LENGTH; i++) {
            sb.append(ID_ALPHABET.charAt(random.nextInt(ID_ALPHABET.length())));
        }
        // The result is 21 characters: the 13-character id, "&b=3&s=" and one more alphabet
        // character. It passes isValidBCookie.
        return sb.append("&b=3&s=").append(ID_ALPHABET.charAt(random.nextInt(ID_ALPHABET.length()))).toString();
    }
}
