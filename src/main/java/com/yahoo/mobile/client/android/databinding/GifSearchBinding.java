/*
 * Binds a GIF search screen: the root frame, its toolbar, a search edit text and two frame
 * placeholders for category and result content. Each is cast from the slot array that mapBindings
 * fills via the id table. With no variables or observed fields, a pass just resets mDirtyFlags, so
 * hasPendingBindings is true only between invalidateAll and that pass.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.mobile.client.android.mischief.R;

import comms.yahoo.com.gifpicker.lib.GifEditText;

public final class GifSearchBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map to slots 1 to 4; the casts in the constructor must use the same numbers, or a
        // view would be cast to the wrong type.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.et_iris_gif_search, 2);
        sViewsWithIds.put(R.id.gif_categories_fragment_placeholder, 3);
        sViewsWithIds.put(R.id.gif_search_fragment_placeholder, 4);
    }

    public final FrameLayout gifCategoriesPlaceholder;

    public final GifEditText gifSearchEditText;

    public final FrameLayout gifSearchPlaceholder;

    public final FrameLayout rootLayout;

    public final Toolbar toolbar;

    private long mDirtyFlags = -1;

    public GifSearchBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // Only the root has its tag cleared here; the other views are found by id, not by tag.
        this.rootLayout.setTag(null);
        this.gifSearchEditText = (GifEditText) bindings[2];
        this.gifCategoriesPlaceholder = (FrameLayout) bindings[3];
        this.gifSearchPlaceholder = (FrameLayout) bindings[4];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a pass that ends in executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
        boolean variableSet = true;
        return variableSet;
    }

}
