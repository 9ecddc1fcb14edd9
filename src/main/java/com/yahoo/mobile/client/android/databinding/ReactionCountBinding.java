/*
 * Holds typed references to the root LinearLayout, an IrisView for a reaction image and a TextView
 * for its count, all found by id or as the root. It declares no variables, expressions or
 * observable fields, so the views are reached only through the public fields and a rebind only
 * zeroes the dirty flags.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

public final class ReactionCountBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView reactionCount;
    public final IrisView reactionImage;
    public final LinearLayout rootLayout;
    private long mDirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Stores nothing and reports true for any id.
        return true;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // The image and count views are found by id and placed in slots 1 and 2; the root fills
        // slot 0.
        sViewsWithIds.put(R.id.reaction_image, 1);
        sViewsWithIds.put(R.id.reaction_count, 2);
    }

    public ReactionCountBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Three slots: the root plus the two id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.reactionCount = (TextView) bindings[2];
        this.reactionImage = (IrisView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Narrows the -1 set above to the single full-invalidation bit and schedules a rebind,
        // which only clears the flags again.
        invalidateAll();
    }
}
