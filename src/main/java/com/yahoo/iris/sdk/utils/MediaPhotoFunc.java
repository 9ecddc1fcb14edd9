/*
 * Media lookup for PhotoLoader.resolvePhoto. It passes the requested width, height and authority
 * unchanged to MediaResource.getBestMediaResource with the stored key.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.MediaResource;
import com.yahoo.iris.sdk.utils.functions.function.Function2;

final class MediaPhotoFunc implements Function2 {

    @Override
    public final Object call(Object __p1, Object __p2) {
        final IntPair res = (IntPair) __p1;
        final Integer authority = (Integer) __p2;
        return MediaResource.getBestMediaResource(key, res.first, res.second, authority);
    }

    MediaPhotoFunc(Key key) {
        this.key = key;
    }

    private final Key key;

}
