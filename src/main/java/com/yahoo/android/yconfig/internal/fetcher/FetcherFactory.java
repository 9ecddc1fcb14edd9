/*
 * Chooses the fetcher for a url: null gives the default asset, an http or https prefix gives the
 * HTTP fetcher, and any other string is used as an asset file name.
 */
package com.yahoo.android.yconfig.internal.fetcher;

import android.content.Context;

import com.yahoo.android.yconfig.internal.cookie.CookieStore;

public final class FetcherFactory {
    private final Context context;

    public FetcherFactory(final Context context) {
        this.context = context;
    }

    public final ConfigFetcher createFetcher(final String url, final RequestPayload requestPayload) {
        ConfigFetcher fetcher;
        if (null == url) {
            fetcher = new AssetConfigFetcher(this.context);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            // Created only for the side effects of its constructor
            new CookieStore(context);
            fetcher = new HttpConfigFetcher(url, requestPayload, context);
        } else {
            fetcher = new AssetConfigFetcher(context, url);
        }

        return fetcher;
    }
}
