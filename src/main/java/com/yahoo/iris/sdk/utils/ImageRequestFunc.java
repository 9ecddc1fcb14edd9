/*
 * Loads the request's main uri on the given ImageLoader; PhotoLoader.loadInto uses it for the
 * primary request.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.functions.function.Function1;
import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;

final class ImageRequestFunc implements Function1 {

    @Override
    public final Object call(Object __p1) {
        final ImageLoader loader = (ImageLoader) __p1;
        return loader.load(request.uri);
    }

    ImageRequestFunc(PhotoLoader.ImageRequest request) {
        this.request = request;
    }

    private final PhotoLoader.ImageRequest request;
}
