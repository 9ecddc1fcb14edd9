/*
 * Reports whether the current link preview has a domain logo, mapped through
 * ToastUtils.visibilityFromBoolean into the Integer bound to hasDomainLogo.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.LinkPreview;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class DomainLogoPresentFunc implements Func0<Integer> {

    private final LinkPreviewViewModel viewModel;
    private final Variable<LinkPreview> preview;

    DomainLogoPresentFunc(LinkPreviewViewModel viewModel, Variable<LinkPreview> preview) {
        this.viewModel = viewModel;
        this.preview = preview;
    }

    @Override
    public final Integer call() {
        viewModel.previewUpdater.get();
        // Uses parseDomainLogoUri so this check agrees with DomainLogoUriFunc: a null preview or
        // an empty domainLogoUrl counts as absent.
        return ToastUtils.visibilityFromBoolean(LinkPreviewViewModel.parseDomainLogoUri(preview.get()) != null);
    }
}
