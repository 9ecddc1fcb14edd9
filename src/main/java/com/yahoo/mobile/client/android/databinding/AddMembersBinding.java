/*
 * Binds the add-members screen's root frame, toolbar and fragment holder. It declares no variables
 * and no observable fields, so a binding pass only clears the dirty flag.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.mobile.client.android.mischief.R;

public final class AddMembersBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The toolbar and holder are found by id at slots 1 and 2; the root at slot 0 is found by
        // its tag, which the constructor then clears.
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.add_members_fragment_holder, 2);
    }

    public final FrameLayout addMembersHolder;
    private final FrameLayout rootLayout;
    public final Toolbar toolbar;

    private long dirtyFlags = -1;
    public AddMembersBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] views = mapBindings(bindingComponent, root, 3, includes, viewIdMap);
        this.addMembersHolder = (FrameLayout) views[2];
        this.rootLayout = (FrameLayout) views[0];
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) views[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only marks a pending pass, so hasPendingBindings reports true until
                // executeBindings clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        // No observables are registered, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
