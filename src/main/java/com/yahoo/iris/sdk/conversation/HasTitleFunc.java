/*
 * Reports whether the current link preview carries a non-empty title, turning that boolean into
 * the Integer bound to hasTitle via ToastUtils.visibilityFromBoolean.
 */
package com.yahoo.iris.sdk.conversation;

import android.text.TextUtils;

import com.yahoo.iris.lib.LinkPreview;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class HasTitleFunc implements Func0<Integer> {

    private final LinkPreviewViewModel viewModel;
    private final Variable<LinkPreview> preview;

    HasTitleFunc(LinkPreviewViewModel viewModel, Variable<LinkPreview> preview) {
        this.viewModel = viewModel;
        this.preview = preview;
    }

    @Override
    public final Integer call() {
        viewModel.previewUpdater.get();
        // The null check comes first, so a missing preview short-circuits before the title field
        // is read; a null or empty title counts as absent.
        return ToastUtils.visibilityFromBoolean(preview.get() != null && !TextUtils.isEmpty(preview.get().title));
    }
}
