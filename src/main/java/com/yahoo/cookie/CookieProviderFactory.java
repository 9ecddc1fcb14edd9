package com.yahoo.cookie;

import android.content.Context;

import com.yahoo.bcookie.provider.CookieProviderImpl;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.Properties;

/**
 * Hands out the one cookie provider of the process, and writes cookies as a Cookie header.
 */
public final class CookieProviderFactory {

    private static CookieProvider instance;

    private CookieProviderFactory() {
    }

    public static CookieProvider getInstance(Context context) {
        // The empty properties matter only if this call creates the provider.
        return getInstance(context, new Properties());
    }

    /**
     * The properties are used by the first call only, which creates the provider.
     */
    public static synchronized CookieProvider getInstance(Context context, Properties properties) {
        // Synchronized so that concurrent first calls still create only one provider.
        if (instance == null) {
            // The application context is kept because the provider outlives any activity.
            instance = new CookieProviderImpl(context.getApplicationContext(), properties);
        }
        return instance;
    }

    /**
     * "name=value" pairs joined by "; ", or "" for a null or empty store.
     */
    public static String toCookieString(CookieStore store) {
        StringBuilder sb = new StringBuilder();
        if (store != null) {
            for (HttpCookie cookie : store.getCookies()) {
                if (sb.length() > 0) {
                    sb.append("; ");
                }
                // Values are written as they are, without quoting. Cookies B=abc and AO=o=1&v=0
                // give "B=abc; AO=o=1&v=0".
                sb.append(cookie.getName()).append('=').append(cookie.getValue());
            }
        }
        return sb.toString();
    }
}
