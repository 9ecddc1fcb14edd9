/*
 * Supplies config JSON from a file bundled in the app's assets, for ConfigFetcher.run to read and
 * decode. With no name given, the file falls back to a fixed sample name. openStream can wait
 * delayMillis, then probes the asset with a throwaway open and close before opening it for real.
 * When the probe fails it returns null, and the base class turns that into an IO error. release
 * has nothing to free, because the base class closes the stream itself.
 */
package com.yahoo.android.yconfig.internal.fetcher;

import android.content.Context;
import android.text.TextUtils;

import com.yahoo.android.yconfig.internal.YConfigCore;
import com.yahoo.mobile.client.share.logging.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class AssetConfigFetcher extends ConfigFetcher {

    private final Context context;
    private final String fileName;
    private int delayMillis;

    AssetConfigFetcher(final Context context) {
        this(context, null);
    }

    AssetConfigFetcher(final Context context, final String fileName) {
        this.context = context;
        if (null != fileName) {
            this.fileName = fileName;
        } else {
            // A null name, from the one-argument constructor or from the factory's null url,
            // selects this default asset.
            this.fileName = "sample-experiments.json";
        }
        this.delayMillis = 0;
    }

    @Override
    protected final InputStream openStream() throws IOException {
        // The wait runs only for a positive delay; an interrupt is swallowed and the asset is
        // still opened.
        if (delayMillis > 0) {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException ignored) {
            }
        }
        // A failed probe yields null rather than an exception, so run logs "Null InputStream"
        // without counting a second error.
        if (isAssetAvailable(context, fileName)) {
            return context.getAssets().open(fileName);
        } else {
            return null;
        }
    }

    @Override
    protected final void release() {
    }

    /**
     * Returns true only when the context is non-null, the name is non-empty and the asset opens;
     * each failed open adds one to the shared error count and logs at debug level.
     */
    private static boolean isAssetAvailable(final Context context,
                                            final String fileName) {
        boolean isAssetAvailable = false;
        if (context != null && !TextUtils.isEmpty(fileName)) {
            try {
                context.getAssets().open(fileName).close();
                isAssetAvailable = true;
            } catch (FileNotFoundException fnfe) {
                YConfigCore.incrementErrorCount();
                Log.debug("YCONFIG", "File Not Found when opening " + fileName);
            } catch (IOException ioe) {
                YConfigCore.incrementErrorCount();
                Log.debug("YCONFIG", "IO Exception when opening " + fileName);
            }
        }
        return isAssetAvailable;
    }
}
