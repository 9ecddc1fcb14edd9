/*
 * Binds a layout made of one Space view with no variables or observable fields, so a pass only
 * clears dirtyFlags.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

public final class SpacerBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;
    private final Space spacer;

    public SpacerBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed fields; nothing calls onFieldChange() with a real slot.
        super(bindingComponent, root, 0);
        // Only one view is collected, and its binding tag is cleared.
        this.spacer = (Space) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        this.spacer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, standing for a full rebind.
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
    public final boolean setVariable(int variableId, Object variableValue) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Nothing is bound to the Space; clearing the flag is what ends hasPendingBindings.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
