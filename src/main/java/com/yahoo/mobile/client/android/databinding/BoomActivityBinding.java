/*
 * Binding for a layout made of one root FrameLayout. The constructor maps that single view, tags
 * the root with this binding and calls invalidateAll, which sets one dirty bit and requests a
 * rebind. executeBindings then just clears the bit, as there is nothing to write.
 * hasPendingBindings therefore reports true from construction until that first pass runs, and
 * false afterwards until invalidateAll is called again.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Binding with no variables and no child ids: only the root frame is exposed.
 */
public final class BoomActivityBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no child view needs a slot.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final FrameLayout rootLayout;
    /**
     * Starts at -1 with every bit set, but the constructor's invalidateAll replaces it with 1
     * before the object is used.
     */
    private long mDirtyFlags = -1;

    public BoomActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, matching onFieldChange, which handles none.
        super(bindingComponent, root, 0);
        // A single slot, which is the root itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // Tag cleared so the root reads as bound.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted without effect.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }
}
