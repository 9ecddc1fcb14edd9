/*
 * Turns a media item's kind into a view visibility value: the check is whether the kind is exactly
 * "photo" or "video", and visibilityFromBoolean converts the result.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func0;

final class IsPhotoOrVideoFunc implements Func0<Integer> {
    private final MediaDrawerItemViewModel viewModel;
    private final ItemMedia media;

    @Override
    public final Integer call() {
        String kind = media.getMedia().getKind();
        // The literals are compared first, so a null kind gives false rather than throwing.
        return viewModel.toastUtils.get().visibilityFromBoolean("photo".equals(kind) || "video".equals(kind));
    }

    IsPhotoOrVideoFunc(MediaDrawerItemViewModel viewModel, ItemMedia media) {
        this.viewModel = viewModel;
        this.media = media;
    }
}
