/*
 * Holds typed references to an ImageView and a RecyclerView inside a FrameLayout root, with no
 * variables or observables to bind. The dirty flag only records whether a binding pass is pending
 * after construction or invalidateAll, and executeBindings just clears it.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yahoo.mobile.client.android.mischief.R;

public final class EmptyRecyclerViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView emptyIcon;
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;
    public final RecyclerView recyclerView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The values are binding-array slots. R.id.empty_layout maps to slot 1, which the
        // constructor casts to ImageView as emptyIcon.
        sViewsWithIds.put(R.id.empty_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public EmptyRecyclerViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 3 covers the root at slot 0 plus the two views mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyIcon = (ImageView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        // This is called last so every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough because the only state is whether a full pass is pending.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and value, and nothing is stored.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // The super constructor is given 0 observable slots, so no field change can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Clearing the flag is the whole pass; no view is written, and hasPendingBindings returns
        // false afterwards.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
