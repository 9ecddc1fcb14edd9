/*
 * Gives typed access to a RecyclerView inside a root frame, with nothing data-bound. The
 * constructor maps the two views, clears the root's binding tag and schedules a rebind, and
 * executeBindings only clears the dirty flag that invalidateAll set.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.mobile.client.android.mischief.R;

public final class ReactionsListBinding extends ViewDataBinding  {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final FrameLayout containerFrame;
    public final RecyclerView reactionsList;

    static {
        viewsWithIds = new SparseIntArray();
        // The list is the only view found by id, in slot 1 of the array sized 2 in the
        // constructor.
        viewsWithIds.put(R.id.recyclerView_reactions_list, 1);
    }

    public ReactionsListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.containerFrame = (FrameLayout) bindings[0];
        this.containerFrame.setTag(null);
        this.reactionsList = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit marks the pending rebind; hasPendingBindings reports it until
            // executeBindings sets the flags back to zero.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Zero local fields were passed to super, so no observable can report here.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // True for any id, though no variable is stored.
        return true;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
