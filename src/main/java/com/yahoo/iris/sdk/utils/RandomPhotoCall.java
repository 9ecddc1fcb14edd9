/*
 * Builds a ParcelableValue from a placeholder drawable picked at random from the given resource
 * ids with the loader's shared Random. The array must be non-empty, because nextInt(0) throws.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.functions.function.Function0;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class RandomPhotoCall implements Function0 {

    @Override
    public final ParcelableValue call() {
        final int[] defaultPlaceholders = this.sizes;
        return loader.createFromResource(callback, defaultPlaceholders[loader.random.nextInt(defaultPlaceholders.length)]);
    }

    RandomPhotoCall(PhotoLoader loader, ActionCallback callback, int[] sizes) {
        this.loader = loader;
        this.callback = callback;
        this.sizes = sizes;
    }

    private final PhotoLoader loader;
    private final ActionCallback callback;
    private final int[] sizes;
}
