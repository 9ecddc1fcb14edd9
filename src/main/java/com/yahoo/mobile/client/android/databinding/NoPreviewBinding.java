/*
 * Maps an ImageView and a TextView inside a ConstraintLayout root to public fields, with no bound
 * data. The dirty flag goes from -1 to 1 in the constructor and to 0 on the first executeBindings,
 * which is all hasPendingBindings reflects.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.mobile.client.android.mischief.R;

public final class NoPreviewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView noPreviewIcon;
    private long mDirtyFlags = -1L;
    public final TextView noPreviewText;
    public final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.iv_no_preview takes slot 1 (noPreviewIcon) and R.id.tv_no_preview takes slot 2
        // (noPreviewText).
        sViewsWithIds.put(R.id.iv_no_preview, 1);
        sViewsWithIds.put(R.id.tv_no_preview, 2);
    }

    public NoPreviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 3 is the root at slot 0 plus the two views mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.noPreviewIcon = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noPreviewText = (TextView) bindings[2];
        setRootTag(root);
        // This is called after all fields are set, so the requested rebind sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit marks that a full pass is pending.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and value and stores nothing.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // No observable slots were requested (0 in the super call), so there is nothing to react
        // to.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Only the flag is cleared; no view is touched.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
