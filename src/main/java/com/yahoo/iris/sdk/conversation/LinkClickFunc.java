/*
 * Builds the listener that opens a link preview's URL when tapped. It returns an
 * OpenLinkClickListener bound to the view model, or null when there is no preview or its url is
 * null or empty.
 */
package com.yahoo.iris.sdk.conversation;

import android.text.TextUtils;
import android.view.View;

import com.yahoo.iris.lib.LinkPreview;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

final class LinkClickFunc implements Func0<View.OnClickListener> {

    private final LinkPreviewViewModel viewModel;
    private final Variable<LinkPreview> preview;

    LinkClickFunc(LinkPreviewViewModel viewModel, Variable<LinkPreview> preview) {
        this.viewModel = viewModel;
        this.preview = preview;
    }

    @Override
    public final View.OnClickListener call() {
        String tempLinkStr = preview.get() != null ? preview.get().url : null;
        return TextUtils.isEmpty(tempLinkStr) ? null : new OpenLinkClickListener(viewModel, tempLinkStr);
    }
}
