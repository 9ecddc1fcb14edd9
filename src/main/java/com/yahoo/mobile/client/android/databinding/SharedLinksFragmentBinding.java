/*
 * Holds a frame root, an empty-state icon and a recycler view, the last two found through an id
 * map; no data is bound to any of them. Because executeBindings only clears the pending flag, a
 * rebind pass never changes a view.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yahoo.mobile.client.android.mischief.R;

/**
 * Binding for a layout with an empty-state icon over a recycler view. It has no variables, so its
 * only dirty bit is "everything".
 */
public final class SharedLinksFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView emptyIcon;
    /**
     * -1 keeps the binding pending until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;
    public final RecyclerView recyclerView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These numbers are indexes into the bindings array built in the constructor.
        sViewsWithIds.put(R.id.empty_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public SharedLinksFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which matches an onFieldChange that always returns false.
        super(bindingComponent, root, 0);
        // Size 3 is the root at 0 plus ids 1 and 2 from sViewsWithIds. The field casts depend on
        // this order.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Mapped from R.id.empty_layout, but cast to ImageView, so that id must name an ImageView
        // in the layout.
        this.emptyIcon = (ImageView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // Only the root's tag is cleared; the two views from the id map keep theirs.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The single value 1 is enough, since no variable needs a bit of its own.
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
        // Returns true for any id, including ids this layout never declares.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Nothing is ever registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the only work; afterwards hasPendingBindings returns false.
            this.mDirtyFlags = 0;
        }
    }
}
