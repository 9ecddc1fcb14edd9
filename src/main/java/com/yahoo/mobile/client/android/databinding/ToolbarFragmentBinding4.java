/*
 * Exposes a Toolbar and a fragment container FrameLayout that sit inside a FrameLayout root,
 * without binding any data. The dirty flag moves from -1 to 1 in the constructor and back to 0 on
 * executeBindings, and that is all hasPendingBindings checks.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.mobile.client.android.mischief.R;

public final class ToolbarFragmentBinding4 extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout fragmentContainer;
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;
    public final Toolbar toolbar;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.toolbar maps to slot 1 and R.id.fragment_container maps to slot 2 of the binding
        // array.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    public ToolbarFragmentBinding4(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots in total, with the root FrameLayout at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        // Runs last so the fields are in place before a rebind is requested.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit replaces the initial -1 to mark a pending pass.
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
        // Any id and value are accepted and nothing is stored.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // With 0 observable slots there are no field changes to handle.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Clearing the flag is the whole pass, and no view is touched.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
