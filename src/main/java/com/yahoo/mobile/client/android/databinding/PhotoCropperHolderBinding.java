/*
 * Wraps a layout made of one FrameLayout root, exposed as holder. No variables or observables are
 * bound. invalidateAll sets one bit so hasPendingBindings is true until executeBindings clears it,
 * and setVariable returns true for every id without storing anything.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public final class PhotoCropperHolderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdToIndex = null;

    private long dirtyFlags;

    public final FrameLayout holder;

    public PhotoCropperHolderBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // One slot for the root view at index 0.
        Object[] bindings = mapBindings(
            bindingComponent,
            view,
            1,
            includes,
            viewIdToIndex
        );
        this.dirtyFlags = -1L;
        this.holder = (FrameLayout) bindings[0];
        // Clears the root's tag once it has been captured.
        this.holder.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        // The 0 passed to super registers no observable slots, so there is no change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
