/*
 * Wraps a layout whose root view is the toolbar and exposes it as a public field; no data is
 * bound, so each pass only clears the pending flag.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding whose root view is itself the toolbar. There are no included layouts and no id map.
 */
public final class SlideshowActivityToolbarBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 keeps the binding pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    public final Toolbar toolbar;

    public SlideshowActivityToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, because nothing in this layout is observed.
        super(bindingComponent, root, 0);
        // Size 1: only the root, so the toolbar is at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.toolbar = (Toolbar) bindings[0];
        // The root's tag is cleared after it has been looked up.
        this.toolbar.setTag(null);
        setRootTag(root);
        // Marks the binding pending; the rebind that follows only resets the flag.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        // Returns true for any id, even though there are no variables.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Always false, since no slot was ever registered.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the toolbar, so a pass only resets the flag, and
            // hasPendingBindings then returns false.
            this.mDirtyFlags = 0;
        }
    }
}
