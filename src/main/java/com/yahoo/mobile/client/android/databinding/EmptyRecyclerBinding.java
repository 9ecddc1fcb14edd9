/*
 * Holds typed references to the views of an inflated layout: a root frame, an image and a recycler
 * list. It has no bound data. The constructor finds the views once with mapBindings, tags the root
 * and schedules a first rebind. Because there are no expressions, binding only clears the dirty
 * flag.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yahoo.mobile.client.android.mischief.R;

public final class EmptyRecyclerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView emptyImage;
    private final FrameLayout emptyLayout;
    private long mDirtyFlags = -1;
    public final RecyclerView recyclerView;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; the root frame has no entry and is always
        // slot 0.
        sViewsWithIds = new SparseIntArray();
        // The view with id R.id.empty_layout fills slot 1, which the constructor stores in
        // emptyImage.
        sViewsWithIds.put(R.id.empty_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public EmptyRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 3 slots by walking the view tree under root, using the id table for slots 1 and 2.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyImage = (ImageView) bindings[1];
        this.emptyLayout = (FrameLayout) bindings[0];
        // Clears the tag on the tagged root so it holds no leftover value after mapping; the
        // recycler list, found by id, is left alone.
        this.emptyLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this class uses; any nonzero value counts as pending.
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
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing, because this class has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole bind, so hasPendingBindings reports false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }
}
