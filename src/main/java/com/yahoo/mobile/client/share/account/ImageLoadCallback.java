package com.yahoo.mobile.client.share.account;

import android.graphics.Bitmap;

/*
 * ImageLoadCallback - simple result callback for image loading
 */
public interface ImageLoadCallback {

    /**
     * Signals the start of a load; onLoaded or onLoadFailed reports the outcome.
     */
    void onLoadStart();

    void onLoaded(Bitmap bitmap);

    void onLoadFailed();
}
