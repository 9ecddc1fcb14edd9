/*
 * Wraps a layout with a FrameLayout root that holds a Toolbar and a FrameLayout for the cropper,
 * and exposes the last two as fields. Nothing is bound, so executeBindings only clears the flag
 * set by invalidateAll, and setVariable returns true for any id without storing it.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.mobile.client.android.mischief.R;

public final class PhotoCropperToolbarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps the toolbar id to slot 1 and the cropper holder id to slot 2; slot 0 is the root.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    private long dirtyFlags;

    private final FrameLayout rootLayout;

    public final FrameLayout cropperHolder;

    public final Toolbar toolbar;

    static {
        viewIdToIndex.put(R.id.toolbar, 1);
        viewIdToIndex.put(R.id.photo_cropper_fragment_holder, 2);
    }

    public PhotoCropperToolbarBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 3 is the root plus the two id-mapped views.
        Object[] bindings = mapBindings(
            bindingComponent,
            view,
            3,
            includes,
            viewIdToIndex
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (FrameLayout) bindings[0];
        // Only the root's tag is cleared; the two id-mapped views keep theirs.
        this.rootLayout.setTag(null);
        this.cropperHolder = (FrameLayout) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
