/*
 * Computes the content margin in pixels for a link preview. It is zero when thumbnails are
 * disallowed or the current preview has none; otherwise it is the mischief_margin_8dp dimension
 * resolved through the activity's resources.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.LinkPreview;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.mobile.client.android.mischief.R;

final class ContentMarginFunc implements Func0<Integer> {

    private final LinkPreviewViewModel viewModel;
    private final boolean allowThumbnails;
    private final Variable<LinkPreview> preview;
    private final IrisActivity context;

    ContentMarginFunc(LinkPreviewViewModel viewModel, boolean allowThumbnails, Variable<LinkPreview> preview,
                      IrisActivity context) {
        this.viewModel = viewModel;
        this.allowThumbnails = allowThumbnails;
        this.preview = preview;
        this.context = context;
    }

    @Override
    public final Integer call() {
        // getDimensionPixelSize converts the dimension to whole pixels, so the result depends on
        // screen density; the zero branch uses the same thumbnail test as NoThumbnailsFunc.
        return LinkPreviewViewModel.hasNoThumbnails(allowThumbnails, preview.get())
                ? 0
                : context
                .getResources()
                .getDimensionPixelSize(R.dimen.mischief_margin_8dp);
    }
}
