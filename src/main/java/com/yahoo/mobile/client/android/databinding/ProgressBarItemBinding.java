/*
 * Drives a ThemedFujiProgressBar inside a FrameLayout from the visible flag of a
 * SpinnerViewHolder.SpinnerItem. setVariable stores the item and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings takes and clears those bits and then hands the flag to
 * ViewBindings.setProgressActive.
 */
package com.yahoo.mobile.client.android.databinding;

import android.view.View;

import com.yahoo.iris.sdk.conversation.search.SpinnerViewHolder;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;

public final class ProgressBarItemBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final com.yahoo.iris.sdk.widget.progressbar.ThemedFujiProgressBar progressBar;
    private final android.widget.FrameLayout container;
    // variables
    private SpinnerViewHolder.SpinnerItem viewModel;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ProgressBarItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero local fields. visible is read as a plain field, so a change to it shows only after
        // the item is set again or the binding is invalidated.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Passes the class that declares setProgressActive, which executeBindings() later calls through mBindingComponent.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar = (com.yahoo.iris.sdk.widget.progressbar.ThemedFujiProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside the 0x3 mask, so the first pass applies the current visibility.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Bit 0x1 marks the variable as changed, and notifyPropertyChanged(7) reports the change before a rebind is
        // scheduled.
        if (7 == variableId) {
            this.viewModel = (SpinnerViewHolder.SpinnerItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits under one lock keeps a concurrent setVariable for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelVisible0 = false;

        // A null item leaves visible false, so the bar is set inactive.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelVisible0 = viewModel.visible;
        }

        // Runs whenever either bit is set, even if the flag kept its value.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mBindingComponent.getViewBindings();
            ViewBindings.setProgressActive(this.progressBar, viewModelVisible0);
        }
    }
}
