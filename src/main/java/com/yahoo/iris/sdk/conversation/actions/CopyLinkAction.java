/*
 * Row action for the link preview sheet: it copies url through the dialog's lazy CommonActions,
 * then shows a confirmation toast using the dialog's Application.
 */
package com.yahoo.iris.sdk.conversation.actions;

import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.mobile.client.android.mischief.R;

final class CopyLinkAction implements Action {
    private final LinkPreviewActionsDialog dialog;
    private final String url;

    @Override
    public final void call() {
        dialog.conversationStore.get().copyToClipboard(url);
        // The value is discarded; the call only makes the lazy ToastUtils build itself.
        dialog.toaster.get();
        ToastUtils.showToast(dialog.application, R.string.mischief_action_copy_link_toast_message, ToastUtils.ToastType.ENABLED);
    }

    CopyLinkAction(LinkPreviewActionsDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }
}
