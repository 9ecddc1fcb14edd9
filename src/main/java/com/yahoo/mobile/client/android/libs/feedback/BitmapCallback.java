package com.yahoo.mobile.client.android.libs.feedback;

import android.graphics.Bitmap;

/**
 * Callback used to pass a Bitmap back to the caller.
 */
public interface BitmapCallback {
    /**
     * Called once the bitmap is available.
     */
    void onBitmapReady(Bitmap b);
}
