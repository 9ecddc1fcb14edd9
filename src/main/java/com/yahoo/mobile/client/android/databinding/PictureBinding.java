/*
 * Gives typed access to a picture layout: a FrameLayout root at slot 0 and one IrisView found by
 * its id at slot 1. Nothing is bound, so a rebind only resets the single dirty bit.
 */
package com.yahoo.mobile.client.android.databinding;

import com.yahoo.mobile.client.android.mischief.R;

public final class PictureBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The IrisView's id maps to slot 1, because the root always takes slot 0.
        sViewsWithIds.put(R.id.iv_picture, 1);
    }
    private long mDirtyFlags = -1L;
    public final com.yahoo.iris.sdk.widget.IrisView pictureView;
    /**
     * Private, so callers reach only pictureView; the container is used just to clear its tag.
     */
    private final android.widget.FrameLayout pictureContainer;

    public PictureBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Two slots, one for the root and one for the mapped view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.pictureView = (com.yahoo.iris.sdk.widget.IrisView) bindings[1];
        this.pictureContainer = (android.widget.FrameLayout) bindings[0];
        this.pictureContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Ignores the variable and returns true for any id.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
