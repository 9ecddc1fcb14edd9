/*
 * Remove row action: it runs a DeleteItemLinkPreviewAction for the item key through the dialog's
 * CommonActions, with an error message and null as the last argument.
 */
package com.yahoo.iris.sdk.conversation.actions;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.DeleteItemLinkPreviewAction;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.functions.action.Action;

final class RemoveLinkPreviewAction implements Action {
    private final LinkPreviewActionsDialog dialog;
    private final Key key;

    @Override
    public final void call() {
        // The store is fetched before the key check, so the lazy CommonActions is built even when
        // key is null and nothing is deleted.
        final CommonActions store = dialog.conversationStore.get();
        if (PreconditionUtils.checkNotNull(key, "Attempting to delete a link preview without a key")) {
            store.runAction(new DeleteItemLinkPreviewAction(key), "Error while deleting link preview", null);
        }
    }

    RemoveLinkPreviewAction(LinkPreviewActionsDialog dialog, Key key) {
        this.dialog = dialog;
        this.key = key;
    }
}
