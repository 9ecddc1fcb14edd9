/*
 * Gives typed access to a Toolbar and a FrameLayout fragment holder inside a FrameLayout root; the
 * layout has no binding variables or observed fields. Both children are found by id through
 * sViewsWithIds, and only the root at slot 0 has its tag cleared. invalidateAll sets dirtyFlags to
 * 0x1, executeBindings clears it and hasPendingBindings tests it.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.mobile.client.android.mischief.R;

public final class ToolbarFragmentBinding2 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout fragmentHolder;
    private final FrameLayout rootLayout;
    public final Toolbar toolbar;
    private long dirtyFlags = -1;

    static {
        // Slot 1 is the toolbar and slot 2 the fragment holder; the casts in the constructor
        // depend on these indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fragment_holder, 2);
    }

    public ToolbarFragmentBinding2(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.fragmentHolder = (FrameLayout) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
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
        // Accepts every variable id and returns true with no effect on the views.
        return true;
    }
    @Override
    protected final boolean onFieldChange(final int localFieldId, final int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
