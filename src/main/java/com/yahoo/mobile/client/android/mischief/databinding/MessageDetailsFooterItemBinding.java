/*
 * Gives the message details footer holder its reminder container and accepts a row model as
 * variable 7. The model is stored and a rebind is scheduled, but executeBindings only takes and
 * clears the dirty bit; no view is set from the model here. With zero observer slots, no field
 * change can mark this binding dirty.
 */
package com.yahoo.mobile.client.android.mischief.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding of mischief_message_details_footer_item: the reminders footer of message details. The row model is variable 7.
 */
public final class MessageDetailsFooterItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final android.widget.LinearLayout reminderContainer;
    private Object model;
    private long mDirtyFlags = -1L;

    public MessageDetailsFooterItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: only the root is collected, because sViewsWithIds is null and no other view
        // carries a binding tag slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The layout's root is the container (the holder clears the root before adding rows).
        this.reminderContainer = (android.widget.LinearLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it stands for every kind of pending change.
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
        // Any other id is refused with false, which tells the caller the variable is not part of
        // this layout.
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
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
