package com.yahoo.iris.sdk.utils;

import android.content.Intent;

/**
 * Stateless helper that ConnectivityMonitorFactory builds anew for each injection; screens that
 * share text hand its intent to a chooser.
 */
public final class ConnectivityMonitor {

    /**
     * @param text the message to share
     * @return a plain-text send intent carrying the message
     */
    public final Intent createShareIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The MIME type lets the system offer only apps that accept plain-text shares.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }
}
