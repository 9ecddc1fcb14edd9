/*
 * Gives typed access to a progress bar, an error TextView and a retry Button inside a LinearLayout
 * root; the layout has no binding variables or observed fields. The three child views are found by
 * id through sViewsWithIds, and the root at slot 0 is the only view whose tag is cleared.
 * invalidateAll sets dirtyFlags, executeBindings clears it and hasPendingBindings reports it.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.widget.progressbar.ThemedFujiProgressBar;
import com.yahoo.mobile.client.android.mischief.R;

public final class ProgressErrorBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the spinner, tv_error and btn_relaunch_dashboard ids to slots 1, 2 and 3 of the
     * bindings array that the constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button retryButton;
    private final LinearLayout rootLayout;
    public final ThemedFujiProgressBar progressBar;
    public final TextView errorText;
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner, 1);
        sViewsWithIds.put(R.id.tv_error, 2);
        sViewsWithIds.put(R.id.btn_relaunch_dashboard, 3);
    }

    public ProgressErrorBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Fills 4 slots: the root plus the three children mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.retryButton = (Button) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ThemedFujiProgressBar) bindings[1];
        this.errorText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable)  {
        // Returns true for every id without storing the value or changing any view.
        return true;
    }
    @Override
    protected final boolean onFieldChange(final int localFieldId, final int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
