/*
 * Exposes the message details RecyclerView to its fragment and takes a model through variable 7,
 * which is stored and triggers a rebind. The one dirty bit is set by invalidateAll and setVariable
 * and cleared by executeBindings. No view is set from the model here.
 */
package com.yahoo.mobile.client.android.mischief.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.yahoo.mobile.client.android.mischief.R;

/**
 * Binding of mischief_fragment_message_details: the message details list. The row model is variable 7.
 */
public final class MessageDetailsFragmentBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final android.support.v7.widget.RecyclerView recyclerView;
    private Object model;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the list; slot 0, the root, is collected but not kept.
        sViewsWithIds.put(R.id.message_details_recycler_view, 1);
    }

    public MessageDetailsFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observer slots, and onFieldChange below refuses every call.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone stands for every pending change, so hasPendingBindings is true until the
            // next executeBindings.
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
        // Only id 7 is taken; the value is stored as a plain Object without a type check.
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
