/*
 * Binding for a layout whose root is a RecyclerView, exposed as the public recyclerView field. The
 * constructor maps that single view, tags the root with this binding and calls invalidateAll,
 * whose single dirty bit keeps hasPendingBindings true until executeBindings clears it. Rebinding
 * never touches the view; what the RecyclerView shows is left to users of the field.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding whose only view is the root RecyclerView. There is no id table: slot 0, the root, is the
 * only slot.
 */
public final class ManageNotificationsFragmentBinding extends ViewDataBinding  {
    private static final IncludedLayouts includes = null;
    /**
     * Set to null in the static block, so mapBindings has no child ids to look up.
     */
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    public final RecyclerView recyclerView;

    static {
        viewsWithIds = null;
    }

    public ManageNotificationsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits set here, then narrowed to 1 by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        // Size 1 matches the single root slot; the view is taken straight from index 0.
        this.recyclerView = (RecyclerView) mapBindings(bindingComponent, root, 1, includes, viewsWithIds)[0];
        // Clears the layout tag before setRootTag tags the root with this binding.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Single invalidation bit; no values are bound.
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
        // No observables are registered, so this always reports the change as unhandled.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Reset under the same lock that invalidateAll and hasPendingBindings use, so none of
            // them sees a half-updated value.
            this.dirtyFlags = 0;
        }
    }
}
