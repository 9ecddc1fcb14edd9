/*
 * Binds one reaction row: its four views are found by id, and a model arrives through variable 7.
 * executeBindings accepts the model only when it is a ReactionRowViewModel, observes its
 * displayName field in slot 0 and writes that name into userName. Any other object, or null,
 * clears both the registration and the text. Because every change sets the same single bit, a new
 * model and a name change both lead to the same full rebind.
 */
package com.yahoo.mobile.client.android.mischief.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.yahoo.mobile.client.android.mischief.R;

/**
 * Binding of mischief_message_details_item: one reaction row of message details (who reacted with what). The row model is variable 7.
 */
public final class MessageDetailsItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final android.view.View container;
    public final android.widget.ImageView userImage;
    public final android.widget.ImageView reactionImage;
    public final android.widget.TextView userName;
    private Object model;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message_details_item_container, 1);
        sViewsWithIds.put(R.id.message_details_user_image, 2);
        sViewsWithIds.put(R.id.message_details_reaction_image, 3);
        sViewsWithIds.put(R.id.message_details_user_name, 4);
    }

    public MessageDetailsItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observer slot, used for the model's displayName field.
        super(bindingComponent, root, 1);
        // Five slots: the root at 0 is not kept, and the four ids fill slots 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (android.view.View) bindings[1];
        this.userImage = (android.widget.ImageView) bindings[2];
        this.reactionImage = (android.widget.ImageView) bindings[3];
        this.userName = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            this.model = variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int variableId) {
        // There is only one slot, so every notification is treated as a name change and accepted.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Skips the work when nothing is pending, for example when a pass has already cleared the
        // bit.
        if (dirtyFlags == 0) {
            return;
        }
        // The row shows who reacted: the model's display name.
        final com.yahoo.iris.sdk.conversation.reactions.message_details.ReactionRowViewHolder.ReactionRowViewModel row =
                model instanceof com.yahoo.iris.sdk.conversation.reactions.message_details.ReactionRowViewHolder.ReactionRowViewModel
                        ? (com.yahoo.iris.sdk.conversation.reactions.message_details.ReactionRowViewHolder.ReactionRowViewModel) model : null;
        // Re-registered on every pass so that swapping models moves the observer to the new
        // model's field.
        updateRegistration(0, row != null ? row.displayName : null);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, row != null ? row.displayName.get() : null);
    }
}
