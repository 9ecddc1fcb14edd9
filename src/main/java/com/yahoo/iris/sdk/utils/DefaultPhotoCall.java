/*
 * Builds a ParcelableValue from the fixed default team photo drawable through
 * PhotoLoader.createFromResource. If a step there throws, the callback receives EMPTY and call()
 * returns null.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.functions.function.Function0;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.mobile.client.android.mischief.R;

public final class DefaultPhotoCall implements Function0 {

    @Override
    public final ParcelableValue call() {
        return loader.createFromResource(callback, placeholderRes);
    }

    public DefaultPhotoCall(PhotoLoader loader, ActionCallback callback) {
        this.loader = loader;
        this.callback = callback;
        this.placeholderRes = R.drawable.mischief_default_team_photo_2;
    }

    private final PhotoLoader loader;
    private final ActionCallback callback;
    private final int placeholderRes;

}
