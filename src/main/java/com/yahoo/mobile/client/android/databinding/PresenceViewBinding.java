/*
 * Holds a PresenceView from a layout that has no binding variables or observed fields, and exposes
 * it as presenceView. The dirty flag starts at -1, invalidateAll resets it to 0x1 and
 * executeBindings clears it. That flag is all that hasPendingBindings tests.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.yahoo.iris.sdk.home.presence.PresenceView;

public final class PresenceViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final PresenceView presenceView;
    private long dirtyFlags = -1;

    public PresenceViewBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.presenceView = (PresenceView) bindings[0];
        this.presenceView.setTag(null);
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
        // Accepts any variable id and returns true without storing anything.
        return true;
    }
    @Override
    protected final boolean onFieldChange(final int localFieldId, final int fieldId) {
        // No observable is registered, so every change report is ignored and no rebind is
        // scheduled.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // No bindings to apply; only clears the pending flag so hasPendingBindings() returns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
