/*
 * Holds typed references to the root LinearLayout and the remove and cancel buttons of an inflated
 * confirmation layout; it has no bound variables or expressions, so a rebind only zeroes the dirty
 * flags.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.yahoo.mobile.client.android.mischief.R;

public final class ConfirmRemoveBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final Button cancelButton;
    public final Button removeButton;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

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
        // Stores nothing and reports true for every id, since no field here holds a variable.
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
        // Each view id maps to its slot in the array mapBindings returns; slot 0 is the root, so
        // the two buttons take slots 1 and 2.
        sViewsWithIds.put(R.id.btn_remove, 1);
        sViewsWithIds.put(R.id.btn_cancel, 2);
    }

    public ConfirmRemoveBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable-field slots, which matches onFieldChange returning false for every slot.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Three slots cover the root plus the two id-mapped buttons.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cancelButton = (Button) bindings[2];
        this.removeButton = (Button) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.rootLayout.setTag(null);
        // Stores this binding as the root's tag, so the binding can be looked up again from the
        // view.
        setRootTag(root);
        // Replaces the -1 set above with the single full-invalidation bit and schedules a rebind.
        invalidateAll();
    }
}
