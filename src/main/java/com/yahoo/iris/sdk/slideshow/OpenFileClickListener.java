/*
 * Handles a tap on the open-file button for one document. If the MIME type is non-null and
 * DocspadUtil reports it supported in this context, the listener posts ShowDocspadPreviewEvent
 * with the document. Otherwise it posts FileDownloadRequestedEvent with the resourceId. Both
 * events go through the holder's EventBus2.
 */
package com.yahoo.iris.sdk.slideshow;

import android.content.Context;
import android.view.View;

import com.yahoo.iris.sdk.conversation.docspad.events.ShowDocspadPreviewEvent;
import com.yahoo.iris.sdk.utils.DocsPadStarter;
import comms.yahoo.com.docspad.DocspadUtil;

final class OpenFileClickListener implements View.OnClickListener {

    private final FileRowViewHolder owner;
    private final DocsPadStarter.DocsPadActionData docsPadActionData;
    OpenFileClickListener(FileRowViewHolder owner, DocsPadStarter.DocsPadActionData docsPadActionData) {
        this.owner = owner;
        this.docsPadActionData = docsPadActionData;
    }

    @Override
    public void onClick(View view) {

        owner.docsPadStarterProvider.get();
        Context context = view.getContext();
        String mimeType = docsPadActionData.mimeType;
        // A null mimeType skips the support check entirely and takes the download path.
        boolean supported = mimeType != null && DocspadUtil.isDocspadSupported(context, mimeType);
        if (supported) {
            owner.eventBusProvider.get().post(new ShowDocspadPreviewEvent(docsPadActionData));
        } else {
            owner.eventBusProvider.get().post(new FileDownloadRequestedEvent(docsPadActionData.resourceId));
        }
    }
}
