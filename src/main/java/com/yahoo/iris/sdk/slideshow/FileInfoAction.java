package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.DocsPadStarter;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * Shows or hides the open-file button for the bound document.
 */
final class FileInfoAction implements Action1 {
    /**
     * Keeps the owning holder so each emitted document is applied to that row.
     */
    private final FileRowViewHolder owner;
    FileInfoAction(FileRowViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object obj) {
        DocsPadStarter.DocsPadActionData docsPadActionData = (DocsPadStarter.DocsPadActionData) obj;

        // unregister existing listeners before setting a new document (since we use document state in notification handler)
        owner.unregisterDownloadListener();
        // currentDocument may become null, which hides the button and makes the register and
        // unregister calls no-ops.
        owner.currentDocument = docsPadActionData;
        boolean active = docsPadActionData != null;
        owner.toastUtilsProvider.get();
        ToastUtils.setVisibleOrGone(owner.binding.openFileButton, active);
        owner.binding.openFileButton.setOnClickListener(active ? new OpenFileClickListener(owner, docsPadActionData) : null);
        // Registered after currentDocument is set, so the listener is keyed to the new resourceId.
        owner.registerDownloadListener();

        // check current download state
        boolean isLoading = owner.currentDocument != null && owner.mediaDownloaderProvider.get().isDownloading(owner.currentDocument.resourceId);
        // Restores the spinner when a download for this document is already running, for example
        // after the row is re-bound.
        owner.setLoadingState(isLoading);
    }
}
