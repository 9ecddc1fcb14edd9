package com.valvatec.core;

import android.net.Uri;

/**
 * Told how a consent post went: the trap to show (an empty uri when there is none) or the error.
 */
public abstract class RequestOptions {

    /**
     * Called on the consent client's worker thread after the response has been stored.
     */
    public abstract void onSuccess(Uri trapUri);

    public abstract void onError(Exception e);
}
