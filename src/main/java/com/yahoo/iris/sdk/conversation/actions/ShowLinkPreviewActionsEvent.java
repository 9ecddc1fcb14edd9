/*
 * Event carrying a LinkPreviewActionsDialog model. It only holds that model, which is set once in
 * the constructor.
 */
package com.yahoo.iris.sdk.conversation.actions;

/**
 * Event for showing a LinkPreviewActionsDialog
 */
public class ShowLinkPreviewActionsEvent {
    public final LinkPreviewActionsDialog.LinkPreviewActionsModel model;

    public ShowLinkPreviewActionsEvent(LinkPreviewActionsDialog.LinkPreviewActionsModel model) {
        this.model = model;
    }
}
