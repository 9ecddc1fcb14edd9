/*
 * Binds a FrameLayout root that includes a toolbar layout, held as a child
 * SlideshowActivityToolbarBinding, and exposes a fragment-holder FrameLayout. It declares no
 * variables, and most of its work is forwarding to the toolbar binding. invalidateAll also
 * invalidates the toolbar, hasPendingBindings checks both bindings, and executeBindings clears its
 * own flags and then runs the toolbar's bindings. A change reported on observable slot 0 sets bit
 * 1.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.mobile.client.android.mischief.R;

public final class SlideshowActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final FrameLayout rootLayout;
    public final FrameLayout slideshowFragmentHolder;
    public final SlideshowActivityToolbarBinding toolbar;

    static {
        sIncludes = new IncludedLayouts(3);
        // The toolbar include takes slot 1 under the root at 0, and the fragment holder takes slot
        // 2 by id, so 3 slots in total.
        sIncludes.setIncludes(0, new String[]{"mischief_slideshow_activity_toolbar"}, new int[]{1},
                new int[]{R.layout.mischief_slideshow_activity_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slideshow_fragment_holder, 2);
    }

    public SlideshowActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 1 observable slot, which matches local field id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.slideshowFragmentHolder = (FrameLayout) bindings[2];
        this.toolbar = (SlideshowActivityToolbarBinding) bindings[1];
        // Links the toolbar binding to this one as its contained child.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind and bit 1 marks a change in slot 0.
            this.mDirtyFlags = 2;
        }
        // The toolbar's dirty state is separate and must be invalidated too, or it would skip its
        // refresh.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // True if either this binding or the toolbar has work pending.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, though nothing is stored.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbarModel(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarModel(int fieldId) {
        // Only fieldId 0, a whole-object change, sets bit 1. Other property ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The toolbar's bindings run every pass, whatever bits were set here.
        executeBindingsOn(this.toolbar);
    }
}
