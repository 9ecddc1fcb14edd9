/*
 * Gives typed access to a root frame holding a toolbar and a fragment holder, with nothing
 * data-bound. The toolbar and holder come from the id table in slots 1 and 2, and the root comes
 * from its binding tag in slot 0. The dirty flag only tracks the rebind the constructor requests,
 * and executeBindings clears it.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.mobile.client.android.mischief.R;

public final class ToolbarFragmentHolderBinding extends ViewDataBinding  {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    public final FrameLayout fragmentHolder;
    private final FrameLayout toolbarFrame;
    public final Toolbar toolbar;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        // Slots must stay below the size 3 given to mapBindings.
        viewsWithIds.put(R.id.fragment_holder, 2);
    }

    public ToolbarFragmentHolderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.fragmentHolder = (FrameLayout) bindings[2];
        this.toolbarFrame = (FrameLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root.
        this.toolbarFrame.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit marks the pending rebind until executeBindings resets the flags to zero.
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
        // Nothing is observed, so no change is ever handled.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id is accepted, and nothing is kept.
        return true;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
