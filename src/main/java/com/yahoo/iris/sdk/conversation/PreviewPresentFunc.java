/*
 * Reports whether the item has any link preview at all, that is, whether the shared preview
 * variable holds non-null, mapped through ToastUtils.visibilityFromBoolean into the Integer bound
 * to hasPreview.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.LinkPreview;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class PreviewPresentFunc implements Func0<Integer> {

    private final LinkPreviewViewModel viewModel;
    private final Variable<LinkPreview> preview;

    PreviewPresentFunc(LinkPreviewViewModel viewModel, Variable<LinkPreview> preview) {
        this.viewModel = viewModel;
        this.preview = preview;
    }

    @Override
    public final Integer call() {
        viewModel.previewUpdater.get();
        return ToastUtils.visibilityFromBoolean(preview.get() != null);
    }
}
