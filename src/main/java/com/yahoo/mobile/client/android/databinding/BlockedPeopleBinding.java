/*
 * Binds the blocked-people screen layout: a root frame, a recycler list and an empty-state text
 * view. The constructor maps the inflated tree into a three-slot array, stores the views and
 * schedules a first binding pass. The binding holds no data, so that pass only resets the dirty
 * flag.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.android.mischief.R;

public final class BlockedPeopleBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout containerLayout;
    public final RecyclerView blockedPeopleList;
    public final TextView emptyText;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.recyclerView_blocked_people, 1);
        sViewsWithIds.put(R.id.tv_no_blocked_people, 2);
    }

    public BlockedPeopleBinding(DataBindingComponent bindingComponent, View root) {
        // The trailing 0 tells the base class to observe no fields, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.containerLayout = (FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.blockedPeopleList = (RecyclerView) bindings[1];
        this.emptyText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind, so hasPendingBindings reports true until
            // executeBindings clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Reached through requestRebind. The flag is cleared under the same lock that
            // invalidateAll uses, so the two never change it at the same time.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }
}
