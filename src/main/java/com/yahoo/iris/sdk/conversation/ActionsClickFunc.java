/*
 * Produces the click listener for a link preview's actions control. When the shared preview
 * variable holds a preview, it wraps the activity component, the item's key and the preview URL in
 * a LinkPreviewActionsModel and returns a ShowActionsClickListener for it; otherwise it returns
 * null.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.LinkPreview;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.conversation.actions.LinkPreviewActionsDialog;

final class ActionsClickFunc implements Func0<View.OnClickListener> {

    private final LinkPreviewViewModel viewModel;
    private final Variable<LinkPreview> preview;
    private final ActivityComponent actionsBus;
    private final Item item;

    ActionsClickFunc(LinkPreviewViewModel viewModel, Variable<LinkPreview> preview, ActivityComponent actionsBus,
                     Item item) {
        this.viewModel = viewModel;
        this.preview = preview;
        this.actionsBus = actionsBus;
        this.item = item;
    }

    @Override
    public final View.OnClickListener call() {
        // The model is built only when a preview exists, because building it reads the preview's
        // url field.
        LinkPreviewActionsDialog.LinkPreviewActionsModel actionsModel =
                preview.get() != null
                        ? new LinkPreviewActionsDialog.LinkPreviewActionsModel(actionsBus, item.getKey(),
                        preview.get().url)
                        : null;
        return actionsModel != null ? new ShowActionsClickListener(viewModel, actionsModel) : null;
    }
}
