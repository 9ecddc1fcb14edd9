/*
 * Gives typed access to a progress bar inside a root frame, with no data bound. The constructor
 * resolves both views through mapBindings and schedules one rebind, and executeBindings only
 * clears the dirty flag.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.iris.sdk.widget.progressbar.ThemedFujiProgressBar;
import com.yahoo.mobile.client.android.mischief.R;

public final class ProgressBarBinding extends ViewDataBinding  {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    public final ThemedFujiProgressBar progressBar;
    private final FrameLayout progressFrame;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot 1 is the progress bar; slot 0 is the root frame, which is found through its binding
        // tag.
        viewsWithIds.put(R.id.progress_bar, 1);
    }

    public ProgressBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Every bit is set so the binding counts as dirty from the start; invalidateAll then
        // replaces the flags with 1.
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.progressFrame = (FrameLayout) bindings[0];
        this.progressFrame.setTag(null);
        this.progressBar = (ThemedFujiProgressBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Zero was passed to super for local fields, so no field change is ever handled here.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id even though nothing is stored.
        return true;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
