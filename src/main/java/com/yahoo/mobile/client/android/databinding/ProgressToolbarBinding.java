/*
 * Exposes a toolbar, a fragment holder and a progress overlay containing a progress bar under a
 * constraint root, all found through the four-entry id table. It binds no data, so executeBindings
 * only clears the dirty flag and setVariable accepts any id.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.iris.sdk.widget.progressbar.SimpleFujiProgressBar;
import com.yahoo.mobile.client.android.mischief.R;

public final class ProgressToolbarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers are the indexes read by the casts in the constructor; changing one
        // without the other casts the wrong view.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fragment_holder, 2);
        sViewsWithIds.put(R.id.progress_overlay, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
    }

    public final FrameLayout fragmentHolder;

    private final ConstraintLayout rootLayout;

    public final SimpleFujiProgressBar progressBar;

    public final FrameLayout progressOverlay;

    public final Toolbar toolbar;

    /**
     * All bits are set until the constructor's invalidateAll writes 1.
     */
    private long mDirtyFlags = -1;

    public ProgressToolbarBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.fragmentHolder = (FrameLayout) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root is located by tag; the four other views come from the id table.
        this.rootLayout.setTag(null);
        this.progressBar = (SimpleFujiProgressBar) bindings[4];
        this.progressOverlay = (FrameLayout) bindings[3];
        this.toolbar = (Toolbar) bindings[1];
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    /**
     * The super call registered 0 observed fields, so no change arrives to handle.
     */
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
