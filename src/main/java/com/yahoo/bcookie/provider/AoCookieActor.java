/*
 * Keeps the AO cookie on its own executor. setCookie and the comparison step of forceRefresh run
 * inside tasks passed to submit, so their reads and writes of the disk cache happen there.
 * forceRefresh reads the stored value through the disk cache's callback first, then submits the
 * comparison and any rewrite. Both paths decode the cookie value with parse and report the m field
 * as a string and the o and v fields as booleans that are true only for "1".
 */
package com.yahoo.bcookie.provider;

import com.yahoo.actor.BaseExecutor;
import com.yahoo.actor.ThreadBoundExecutor;
import com.yahoo.cookie.model.CookieCallbacks;
import com.yahoo.cookie.util.CookieUtils;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Keeps the AO (ad opt-out) cookie, whose value holds "&"-separated fields: o (opted out of
 * targeting, 0 or 1), v (video ads, 0 or 1) and m (ad frequency). Callbacks get the opt-out flag
 * before the video flag.
 */
final class AoCookieActor extends ThreadBoundExecutor {
    private final BCookieDiskCache diskCache;
    private final Properties properties;

    AoCookieActor(BaseExecutor parent, BCookieDiskCache diskCache, Properties properties) {
        super("AoCookie actor", parent);
        this.diskCache = diskCache;
        this.properties = properties;
    }

    /**
     * Stores the given cookie; the callback gets 0 with the value and its m, v and o fields, or 1
     * when there is no value.
     */
    protected final void setCookie(final HttpCookie aoCookie, final CookieCallbacks.StatusCallback callback) {
        submit(new Runnable() {
            @Override
            public void run() {
                // A null cookie gives a null value, which takes the status-1 path with no fields.
                final String value = aoCookie == null ? null : aoCookie.getValue();
                if (CookieUtils.isEmpty(value)) {
                    callback.onStatus(1, value, null, false, false);
                    return;
                }
                // The value is saved before it is parsed, so a non-empty value with no valid
                // fields is still stored and reported with a null m and both flags false.
                diskCache.saveAoCookie(value);
                Map<String, String> fields = parse(value);
                callback.onStatus(0, value, fields.get("m"), "1".equals(fields.get("o")), "1".equals(fields.get("v")));
            }
        });
    }

    /**
     * Reports the stored cookie when its opt-out field matches, otherwise makes and stores a new
     * one. Limited ad tracking or a configured opt-out both opt out.
     */
    protected final void forceRefresh(final CookieCallbacks.ConsentCallback callback, final boolean limitAdTracking,
                                      final boolean optingOut) {
        diskCache.getAoCookie(new CookieCallbacks.IdCallback() {
            @Override
            public void onId(final String stored) {
                // The comparison and any rewrite run on this actor rather than inside the disk
                // cache callback.
                submit(new Runnable() {
                    @Override
                    public void run() {
                        final String optOut = (limitAdTracking || optingOut) ? "1" : "0";
                        String value = stored;
                        Map<String, String> fields = parse(value);
                        // Example: stored "o=0&v=1&m=3" with limitAdTracking true gives optOut
                        // "1", which differs from o, so a new value is built. A matching stored
                        // value is reported unchanged, keeping its own m.
                        if (CookieUtils.isEmpty(value) || !optOut.equals(fields.get("o"))) {
                            String frequency = properties.getProperty("ConfigOptionAdFrequency", "0");
                            // Example: optOut "1" and no ConfigOptionAdFrequency property give
                            // "o=1&v=0&m=0". Opting out always turns video off, and m comes from
                            // the property, not from the stored value.
                            value = "o=" + optOut + "&v=" + ("1".equals(optOut) ? "0" : "1") + "&m=" + frequency;
                            diskCache.saveAoCookie(value);
                            fields = parse(value);
                        }
                        callback.onConsent(value, fields.get("m"), "1".equals(fields.get("o")), "1".equals(fields.get("v")));
                    }
                });
            }
        });
    }

    /**
     * Splits on "&" and keeps pairs whose "=" comes after at least one character. So "a=b=c" maps
     * a to "b=c", while "=x" and "flag" are skipped. A later duplicate key overwrites an earlier
     * one, and null gives an empty map.
     */
    private static Map<String, String> parse(String value) {
        Map<String, String> fields = new HashMap<String, String>();
        if (value != null) {
            for (String pair : value.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return fields;
    }
}
