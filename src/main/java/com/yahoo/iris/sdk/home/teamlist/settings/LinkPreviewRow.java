/*
 * Shows a link preview in the conversation settings list. LinkPreviewItem creates its preview
 * model once and registers it with the item through add. bind casts the state, stores the model,
 * sets it on the link preview binding and calls onBind. unbind reverses this with onRecycle, a
 * null binding model and a cleared field.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.view.ViewGroup;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.LinkPreviewViewModel;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.mobile.client.android.databinding.ConversationRowLinkPreviewBinding;
import com.yahoo.mobile.client.android.mischief.R;

public final class LinkPreviewRow extends SettingsRowViewHolder {
    /**
     * Set only by bind and cleared by unbind, so unbind must follow a bind.
     */
    private LinkPreviewViewModel linkPreviewModel;

    public static final class LinkPreviewItem extends SettingsRowState {
        public final LinkPreviewViewModel linkPreviewModel;

        public LinkPreviewItem(Item item, IrisActivity activity) {
            super(2);
            // Row type 2. The model is registered through add so that it is tied to this item's
            // state.
            this.linkPreviewModel = super.add(new LinkPreviewViewModel(item, activity, false, R.attr.mischief_style_ui_color_5), false);
        }
    }

    @Override
    public final void bind(SettingsRowState viewModel) {
        // Any other state type throws ClassCastException, so only LinkPreviewItem states may be
        // bound to this holder.
        LinkPreviewItem linkPreviewItem = (LinkPreviewItem) viewModel;
        this.linkPreviewModel = linkPreviewItem.linkPreviewModel;
        ((ConversationRowLinkPreviewBinding) this.binding).setModel(linkPreviewItem.linkPreviewModel);
        this.linkPreviewModel.onBind();
    }

    public LinkPreviewRow(ActivityComponent context, DataBindingHelper2 dataBindingHelper, ViewGroup parent) {
        super(context, dataBindingHelper, parent, R.layout.mischief_row_conversation_details_link_preview);
    }

    @Override
    final void inject(ActivityComponent context) {
        context.inject(this);
    }

    @Override
    public final void unbind() {
        // onRecycle runs before the binding loses its model, while the model is still attached to
        // the view.
        this.linkPreviewModel.onRecycle();
        ((ConversationRowLinkPreviewBinding) this.binding).setModel(null);
        // Clearing the field keeps the recycled holder from holding the old item's model until the
        // next bind.
        this.linkPreviewModel = null;
    }
}
