/*
 * Wraps a layout whose root is the photo cropper view and exposes it as cropperView. Nothing is
 * bound: setVariable accepts any id without storing it, and executeBindings only clears the dirty
 * flag set by invalidateAll.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.yahoo.iris.sdk.widget.photocropper.PhotoCropperView;

public final class PhotoCropperBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdToIndex = null;

    private long dirtyFlags;

    public final PhotoCropperView cropperView;

    public PhotoCropperBinding(DataBindingComponent bindingComponent, View view) {
        // 0 observable slots are used, so onFieldChange below always returns false.
        super(bindingComponent, view, 0);
        // One slot: the root, at index 0.
        Object[] bindings = mapBindings(
            bindingComponent,
            view,
            1,
            includes,
            viewIdToIndex
        );
        // Replaced by 1 in invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        this.cropperView = (PhotoCropperView) bindings[0];
        this.cropperView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit only keeps hasPendingBindings true until the first executeBindings.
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
