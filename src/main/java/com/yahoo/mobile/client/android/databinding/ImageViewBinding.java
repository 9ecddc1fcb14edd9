/*
 * Holds the single ImageView of a layout that has no binding variables or observed fields, and
 * exposes it as the imageView field. invalidateAll, hasPendingBindings and executeBindings only
 * set, test and clear dirtyFlags, so after one pass following construction nothing is pending.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

public final class ImageViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView imageView;
    /**
     * All bits set initially so hasPendingBindings() reports pending work before the first pass.
     */
    private long dirtyFlags = -1;

    public ImageViewBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable)  {
        // Reports every variable id as set although nothing is stored, so a call with any id
        // leaves the view unchanged.
        return true;
    }
    @Override
    protected final boolean onFieldChange(final int localFieldId, final int fieldId) {
        // No observable is ever registered, so there is nothing to react to and no rebind is
        // scheduled.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
