/*
 * Binds a layout whose root is a single RecyclerView and exposes it through a typed field; there
 * are no variables or observed fields, so a binding pass only clears the dirty flag.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

public final class ConversationListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // Bit flags of bindings that still have to be executed.
    private long dirtyFlags = -1;
    public final RecyclerView recyclerView;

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
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every id and ignores the value, since this binding stores no variables.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // There are no local observables (the constructor passes 0), so every change is declined.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    public ConversationListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There is one view slot, the root itself, which is the RecyclerView.
        Object[] views = ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.recyclerView = (RecyclerView) views[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 only makes hasPendingBindings report true until the next pass clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        // No view depends on data, so a pass only resets the flags.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
