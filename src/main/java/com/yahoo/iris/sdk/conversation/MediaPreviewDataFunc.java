/*
 * Returns the alpha for a media item's send state by passing the stored activity and media to the
 * view model's item helper. The helper is fetched from its provider on every call.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;

final class MediaPreviewDataFunc implements Func0<Float> {
    private final MediaDrawerItemViewModel viewModel;
    private final IrisActivity activity;
    private final ItemMedia media;

    @Override
    public final Float call() {
        return viewModel.itemHelper.get().sendStateAlpha(activity, media);
    }

    MediaPreviewDataFunc(MediaDrawerItemViewModel viewModel, IrisActivity activity, ItemMedia media) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.media = media;
    }
}
