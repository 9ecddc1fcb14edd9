/*
 * Binds a layout made of a root LinearLayout and a progress bar, and exposes the bar as
 * loadingBar. The constructor finds both views through mapBindings, attaches this binding to the
 * root and calls invalidateAll, which sets the dirty flag and requests a rebind. The layout has no
 * variables or observed fields, so executeBindings only clears that flag, and hasPendingBindings
 * reports whether it is still set. The methods lock on this whenever they read or write
 * mDirtyFlags.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.yahoo.iris.sdk.widget.progressbar.SimpleFujiProgressBar;
import com.yahoo.mobile.client.android.mischief.R;

public final class LoadingBinding extends ViewDataBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    /**
     * Every bit starts set; the invalidateAll call in the constructor then narrows the flags to
     * 0x1, the only bit this binding uses.
     */
    private long mDirtyFlags = -1L;
    // views
    public final SimpleFujiProgressBar loadingBar;
    private final LinearLayout rootLayout;

    public LoadingBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which is why onFieldChange() always returns false.
        super(bindingComponent, root, 0);
        // There are two slots: index 0 is the root LinearLayout, and index 1 is the progress bar,
        // which the viewsWithIds entry for R.id.loading puts there.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds);
        this.loadingBar = (SimpleFujiProgressBar) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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

    // No observed fields in this layout
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // Static block for index and key initialization
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.loading, 1);
    }
}
