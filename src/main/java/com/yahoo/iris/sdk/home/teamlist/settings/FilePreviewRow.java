/*
 * Shows a file preview inside the conversation settings list. FilePreviewItem builds its media
 * view model once per item. bind hands that model to the card binding and calls onBind. unbind
 * calls onRecycle, clears the binding's model and drops the reference, so bind and unbind must
 * alternate.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.view.ViewGroup;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.ConversationItemMediaViewModel;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.mobile.client.android.databinding.ConversationCardBinding;
import com.yahoo.mobile.client.android.mischief.R;

public final class FilePreviewRow extends SettingsRowViewHolder {
    /**
     * Model of the item currently bound. It is set only in bind and is null after unbind.
     */
    private ConversationItemMediaViewModel fileModel;

    public static final class FilePreviewItem extends SettingsRowState {
        public final ConversationItemMediaViewModel fileModel;

        public FilePreviewItem(ItemMedia item, IrisActivity activity) {
            // Row type 3. The model is registered through add so that it is tied to this item's
            // state.
            super(3);
            this.fileModel = super.add(new ConversationItemMediaViewModel(item, activity, R.attr.mischief_style_ui_color_5), false);
        }
    }

    @Override
    public final void bind(SettingsRowState viewModel) {
        // Any state other than a FilePreviewItem throws ClassCastException here, so only row type
        // 3 states may be bound to this holder.
        FilePreviewItem filePreviewItem = (FilePreviewItem) viewModel;
        this.fileModel = filePreviewItem.fileModel;
        ((ConversationCardBinding) this.binding).setModel(filePreviewItem.fileModel);
        this.fileModel.onBind();
    }

    public FilePreviewRow(ActivityComponent context, DataBindingHelper2 dataBindingHelper, ViewGroup parent) {
        super(context, dataBindingHelper, parent, R.layout.mischief_conversation_row_file_preview);
    }

    @Override
    final void inject(ActivityComponent context) {
        context.inject(this);
    }

    @Override
    public final void unbind() {
        // Must follow a bind, since fileModel is only assigned there and is null otherwise.
        this.fileModel.onRecycle();
        ((ConversationCardBinding) this.binding).setModel(null);
        // Dropping the reference keeps the recycled holder from holding the old item's model until
        // the next bind.
        this.fileModel = null;
    }
}
