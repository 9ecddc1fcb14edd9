/*
 * Loads a fixed uri; loadInto uses it for the thumbnail request built from overrideUri or
 * fallbackUri.
 */
package com.yahoo.iris.sdk.utils;

import android.net.Uri;

import com.yahoo.iris.sdk.utils.functions.function.Function1;
import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;

final class UriLoadFunc implements Function1 {

    @Override
    public final Object call(Object __p1) {
        final ImageLoader fallback = (ImageLoader) __p1;
        return fallback.load(uri);
    }

    UriLoadFunc(Uri uri) {
        this.uri = uri;
    }

    private final Uri uri;

}
