/*
 * Maps each traffic splitter environment to its endpoint URL. getUrl resolves in a fixed order. It
 * first returns a cached custom endpoint. Next it tries the system property com.yahoo.yconfig.url
 * or, when that is unset, the custom endpoint string resource. Last it uses the environment's own
 * URL resource. Only the middle step writes cachedUrl, which each constant keeps for the life of
 * the process.
 */
package com.yahoo.android.yconfig;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.yahoo.android.yconfig.internal.util.CookieUtils;

/**
 * YConfig traffic splitter Environments
 */
public enum Environment {
    /**
     * Each constant pairs a URL string resource with a short tag.
     */
    PRODUCTION(ResIds.StringIds.TRAFFIC_SPLITTER_URL_PRODUCTION, "prod"),
    STAGING(ResIds.StringIds.TRAFFIC_SPLITTER_URL_STAGING, "dogfood"),
    DEV(ResIds.StringIds.TRAFFIC_SPLITTER_URL_DEV, "dev");

    /**
     * A string resource id. It is resolved through context.getString on every call that finds no
     * custom endpoint.
     */
    private int urlResId;
    /**
     * Only a customized endpoint is cached. Because enum constants are singletons, once it is set
     * every later call on that environment returns it, even if resources change.
     */
    private String cachedUrl;

    public String tag;

    Environment(int urlResId, String tag) {
        this.urlResId = urlResId;
        this.tag = tag;
    }

    /**
     * A non-empty customized endpoint takes precedence over the environment's own URL. Parsing and
     * rebuilding with Uri normalizes the string form.
     */
    public final String getUrl(Context context) {
        // Endpoint already cached
        if (!CookieUtils.isEmpty(cachedUrl)) {
            Log.d("YCONFIG", "getURL:" + cachedUrl);
            return cachedUrl;
        }

        // Check for customized URL string first
        String customizeUrlString = System.getProperty("com.yahoo.yconfig.url", context.getString(ResIds.StringIds.CUSTOMIZE_ENDPOINT_URL));
        Uri customizeUri = Uri.parse(customizeUrlString).buildUpon().build();
        customizeUrlString = customizeUri.toString();

        // An empty custom endpoint leaves cachedUrl unset, so the property and resource are read
        // again on the next call before falling back to the environment URL.
        if (!CookieUtils.isEmpty(customizeUrlString)) {
            this.cachedUrl = customizeUrlString;
            Log.d("YCONFIG", "getURL:" + cachedUrl);
            return cachedUrl;
        }

        // Otherwise use specified URL string based on environment
        Log.d("YCONFIG", "getURL:" + context.getString(urlResId));
        Uri uri = Uri.parse(context.getString(urlResId)).buildUpon().build();

        // The environment URL is re-read from resources on every call and never cached.
        return uri.toString();
    }
}
