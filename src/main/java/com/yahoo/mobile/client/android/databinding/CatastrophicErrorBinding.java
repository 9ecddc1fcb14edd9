/*
 * Binds a layout whose root frame wraps one included layout, and passes its dirty state and
 * rebinding through to that included binding. The static IncludedLayouts table tells mapBindings
 * that slot 1 of the bindings array holds the included layout's binding. The constructor registers
 * that child with setContainedBinding, then invalidateAll marks both levels dirty and schedules a
 * rebind. executeBindings clears this binding's own flag and then runs the child, and
 * hasPendingBindings answers true while either level still has work.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.mobile.client.android.mischief.R;

public final class CatastrophicErrorBinding extends ViewDataBinding  {
    private static final SparseIntArray viewsWithIds = null;
    private static final IncludedLayouts includes;
    private long dirtyFlags;
    private final FrameLayout errorFrame;
    public final RetryAccountsBinding errorInclude;

    static {
        // Sized 2 to match the two slots, root and include, that mapBindings fills in the
        // constructor.
        includes = new IncludedLayouts(2);
        includes.setIncludes(0, new String[]{"mischief_catastrophic_error"}, new int[]{1}, new int[]{R.layout.mischief_catastrophic_error});
    }

    public CatastrophicErrorBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one local observable field slot, which onFieldChange knows as
        // localFieldId 0.
        super(bindingComponent, root, 1);
        // Every bit is set at first, and invalidateAll below narrows the flags to the single value
        // 2.
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.errorInclude = (RetryAccountsBinding) bindings[1];
        setContainedBinding(this.errorInclude);
        this.errorFrame = (FrameLayout) bindings[0];
        this.errorFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 2 is the invalidate-all bit, and onFieldChange uses value 1 for its one field,
            // so the two never overlap.
            this.dirtyFlags = 2;
        }
        // Invalidates the included binding as well, so both levels rebind on the next pass.
        this.errorInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The child keeps its own flags, so a clean parent can still report pending work through
        // it.
        if (this.errorInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Only local field 0 exists here, so any other slot is reported as not handled.
        if (localFieldId != 0) {
            return false;
        }
        int i = fieldId;
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the included binding's pending work as part of this binding's pass.
        executeBindingsOn(this.errorInclude);
    }
}
