/*
 * Wraps a photo tile whose FrameLayout root holds one ImageView, and exposes both. Nothing is
 * bound: setVariable returns true for any id without storing it, and executeBindings only clears
 * the single bit that invalidateAll sets.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yahoo.mobile.client.android.mischief.R;

public final class PhotoTileBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps the photo id to slot 1; slot 0 is the root frame.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    private long dirtyFlags;

    public final ImageView photoImage;

    public final FrameLayout photoFrame;

    static {
        viewIdToIndex.put(R.id.photo, 1);
    }

    public PhotoTileBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 2 is the root plus the one id-mapped image.
        Object[] bindings = mapBindings(
            bindingComponent,
            view,
            2,
            includes,
            viewIdToIndex
        );
        this.dirtyFlags = -1L;
        this.photoImage = (ImageView) bindings[1];
        this.photoFrame = (FrameLayout) bindings[0];
        // Only the root frame's tag is cleared.
        this.photoFrame.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit only keeps hasPendingBindings true until the first pass.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
