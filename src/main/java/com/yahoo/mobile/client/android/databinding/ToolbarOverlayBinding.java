/*
 * Gives typed access to a linear-layout root holding a toolbar, a fragment holder, a loading
 * overlay frame and a progress bar, with nothing data-bound. Four views are found by id in slots 1
 * to 4, and the root by its binding tag in slot 0. The dirty flag only tracks the rebind the
 * constructor schedules. Showing or hiding the loading overlay has to go through the public
 * fields, since no bound expression touches it.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.yahoo.iris.sdk.widget.progressbar.ThemedFujiProgressBar;
import com.yahoo.mobile.client.android.mischief.R;

public final class ToolbarOverlayBinding extends ViewDataBinding  {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    public final FrameLayout fragmentHolder;
    private final LinearLayout overlayContainer;
    public final FrameLayout overlayLoading;
    public final ThemedFujiProgressBar progressBar;
    public final Toolbar toolbar;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.fragment_holder, 2);
        viewsWithIds.put(R.id.overlay_loading, 3);
        // The highest slot is 4, so the array passed to mapBindings must have size 5.
        viewsWithIds.put(R.id.progress_bar, 4);
    }

    public ToolbarOverlayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.fragmentHolder = (FrameLayout) bindings[2];
        this.overlayContainer = (LinearLayout) bindings[0];
        // The root is the only tagged view, so only its tag is cleared.
        this.overlayContainer.setTag(null);
        this.overlayLoading = (FrameLayout) bindings[3];
        this.progressBar = (ThemedFujiProgressBar) bindings[4];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is the whole dirty state, set here and zeroed in executeBindings.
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
        // Zero local fields were passed to super, so no observable ever reports here.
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
