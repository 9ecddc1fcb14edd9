/*
 * Supplies the domain logo Uri of the current link preview, parsed from domainLogoUrl by
 * LinkPreviewViewModel.parseDomainLogoUri; it is null when there is no preview or the URL string
 * is null or empty.
 */
package com.yahoo.iris.sdk.conversation;

import android.net.Uri;

import com.yahoo.iris.lib.LinkPreview;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

final class DomainLogoUriFunc implements Func0<Uri> {

    private final LinkPreviewViewModel viewModel;
    private final Variable<LinkPreview> preview;

    DomainLogoUriFunc(LinkPreviewViewModel viewModel, Variable<LinkPreview> preview) {
        this.viewModel = viewModel;
        this.preview = preview;
    }

    @Override
    public final Uri call() {
        return LinkPreviewViewModel.parseDomainLogoUri(preview.get());
    }
}
