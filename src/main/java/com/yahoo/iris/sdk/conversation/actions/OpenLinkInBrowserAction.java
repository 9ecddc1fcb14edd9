package com.yahoo.iris.sdk.conversation.actions;

import com.yahoo.iris.sdk.utils.functions.action.Action;

/**
 * Opens the preview URL through the injected UrlOpener.
 */
final class OpenLinkInBrowserAction implements Action {
    private final LinkPreviewActionsDialog dialog;
    private final String url;

    @Override
    public final void call() {
        // dialog.getActivity() is passed as the first argument and must be usable when the row is clicked.
        dialog.linkOpener.get().openUrl(dialog.getActivity(), url);
    }

    OpenLinkInBrowserAction(LinkPreviewActionsDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }
}
