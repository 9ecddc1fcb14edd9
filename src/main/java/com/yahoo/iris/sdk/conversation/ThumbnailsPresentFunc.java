/*
 * Reports whether a thumbnail will be shown: thumbnails must be allowed for this view model and
 * the current preview must have a non-empty thumbnails array. The result goes through
 * ToastUtils.visibilityFromBoolean into the Integer bound to hasThumbnails, the counterpart of
 * NoThumbnailsFunc.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.LinkPreview;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class ThumbnailsPresentFunc implements Func0<Integer> {

    private final LinkPreviewViewModel viewModel;
    private final boolean allowThumbnails;
    private final Variable<LinkPreview> preview;

    ThumbnailsPresentFunc(LinkPreviewViewModel viewModel, boolean allowThumbnails, Variable<LinkPreview> preview) {
        this.viewModel = viewModel;
        this.allowThumbnails = allowThumbnails;
        this.preview = preview;
    }

    @Override
    public final Integer call() {
        viewModel.previewUpdater.get();
        return ToastUtils.visibilityFromBoolean(LinkPreviewViewModel.hasThumbnails(allowThumbnails, preview.get()));
    }
}
