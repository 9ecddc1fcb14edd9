/*
 * Exposes the RecyclerView at the root of a team settings list layout and accepts a manage-members
 * item as variable 7. No view property is bound: executeBindings only clears the dirty flags, and
 * callers set up the list through the public recyclerView field.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.yahoo.iris.sdk.home.teamlist.settings.ManageMembersRow;

public final class TeamSettingsListBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private ManageMembersRow.ManageMembersItem model;
    private long dirtyFlags = -1L;
    public final RecyclerView recyclerView;

    public TeamSettingsListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: the root RecyclerView at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 7 only stores the item; no dirty bit is set and no rebind is requested.
            if (7 == variableId) {
                this.model = (ManageMembersRow.ManageMembersItem) variable;
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the pass does.
            this.dirtyFlags = 0;
        }
    }
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }
}
