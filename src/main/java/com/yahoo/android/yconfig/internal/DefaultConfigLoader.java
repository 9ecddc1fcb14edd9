/*
 * Loads the bundled default_config.json once, in the constructor, by running a FetcherFactory
 * fetcher synchronously on the calling thread and keeping its response body as text in
 * defaultConfigJson; when the fetcher reports an error the field stays null.
 */
package com.yahoo.android.yconfig.internal;

import android.content.Context;

import com.yahoo.mobile.client.share.logging.Log;

public final class DefaultConfigLoader {

    private com.yahoo.android.yconfig.internal.fetcher.FetcherFactory loader;
    String defaultConfigJson;

    public DefaultConfigLoader(final Context context) {
        loader = new com.yahoo.android.yconfig.internal.fetcher.FetcherFactory(context);
        com.yahoo.android.yconfig.internal.fetcher.ConfigFetcher fetcher = loader.createFetcher("default_config.json", null);
        fetcher.run();
        if(fetcher.error ==null) {
            try {
                this.defaultConfigJson = fetcher.responseBody;
            } catch (final Exception ex) {
                YConfigCore.incrementErrorCount();
                Log.warnWithThrowable("YCONFIG", "Invalid json format in default config file.", ex);

            }
        }
    }
}
