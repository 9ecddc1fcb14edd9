/*
 * On click, fetches the view model's lazy UrlOpener and opens the stored URL, using the view
 * model's activity as the context.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;

final class OpenLinkClickListener implements View.OnClickListener {

    private final LinkPreviewViewModel viewModel;
    private final String url;

    OpenLinkClickListener(LinkPreviewViewModel viewModel, String url) {
        this.viewModel = viewModel;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {

        viewModel.linkOpener.get().openUrl(viewModel.context, url);
    }
}
