/*
 * Wraps a layout whose root is a single text view and binds nothing to it; executeBindings only
 * clears the flag set by invalidateAll.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class SimpleTextBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * No id table is needed because the only view is the root at slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final TextView textView;

    /**
     * -1 marks all bits pending until the constructor's invalidateAll stores 1.
     */
    private long mDirtyFlags = -1;

    public SimpleTextBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds);
        this.textView = (TextView) bindings[0];
        // The root is found by its tag, which is cleared after lookup.
        this.textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int index, int field) {
        switch (index) {
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is accepted and dropped.
        boolean variableSet = true;
        return variableSet;
    }

}
