/*
 * Exposes a Toolbar and a fragment container FrameLayout that sit inside a FrameLayout root, with
 * no bound data. The dirty flag is set by invalidateAll in the constructor and cleared on the
 * first executeBindings, and it affects only what hasPendingBindings returns.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.mobile.client.android.mischief.R;

public final class ToolbarContainerBinding2 extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout fragmentContainer;
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;
    public final Toolbar toolbar;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.toolbar takes slot 1 and R.id.fragment_container takes slot 2, which match the
        // casts in the constructor.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    public ToolbarContainerBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 3: the root at 0 plus the two views mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        // Called after all fields are set, before any rebind can run.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit marks a pending full pass.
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
        // Returns true for any id and value; nothing is kept.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // No observable slots exist (0 in the super call), so this never requests a rebind.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Only the flag is cleared, and no view is written.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
