package com.yahoo.iris.sdk.conversation.docspad.events;

import com.yahoo.iris.sdk.utils.DocsPadStarter;

/**
 * Event carrying the data of a docspad preview to show.
 */
public class ShowDocspadPreviewEvent {
    /**
     * The preview data as given by the poster; this event does not check it for null.
     */
    public final DocsPadStarter.DocsPadActionData preview;

    public ShowDocspadPreviewEvent(DocsPadStarter.DocsPadActionData preview) {
        this.preview = preview;
    }
}
