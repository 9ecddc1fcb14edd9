/*
 * Wraps a layout whose root is a SquareFrameLayout; it binds no variables or expressions, so every
 * rebind just clears the dirty flags.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.yahoo.iris.sdk.widget.SquareFrameLayout;

public final class SquareFrameBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    /**
     * Private, so this binding exposes no view field; the frame is reached only as the binding's
     * root view.
     */
    private final SquareFrameLayout squareFrame;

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
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public SquareFrameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // mapBindings returns one slot, the root; the cast throws ClassCastException if the root
        // is not a SquareFrameLayout.
        this.squareFrame = (SquareFrameLayout) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        this.squareFrame.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with the single full-invalidation bit and requests a rebind.
        invalidateAll();
    }
}
