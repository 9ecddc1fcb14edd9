/*
 * Item lookup for PhotoLoader.resolvePhoto. It returns the best GIF resource for the requested
 * width and height, so calls at authority 1, including the half-size thumbnail lookup, give null.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.MediaResource;
import com.yahoo.iris.sdk.utils.functions.function.Function2;

final class ItemPhotoFunc implements Function2 {

    @Override
    public final Object call(Object __p1, Object __p2) {
        final IntPair res = (IntPair) __p1;
        final Integer authority = (Integer) __p2;
        if (authority == 2) { // items resolve only for authority 2
            return MediaResource.getBestGifResource(key, res.first, res.second);
        }
        return null;
    }

    ItemPhotoFunc(Key key) {
        this.key = key;
    }

    private final Key key;

}
