/*
 * Wraps a frame root and holds a team-members model received through setVariable with id 7.
 * executeBindings reads no fields of the model and only clears the dirty flag, which invalidateAll
 * sets to 0x2.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.iris.sdk.home.teamlist.settings.InviteTeamMembersRow;

public final class TeamSettingsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * With the root as the only view, no id table is used.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final FrameLayout rootLayout;

    private InviteTeamMembersRow.InviteTeamMembersData viewModel;
    private long mDirtyFlags = -1;

    public TeamSettingsBinding(DataBindingComponent bindingComponent, View view) {
        // With 0 observed fields, onFieldChange has nothing to handle and returns false.
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int index, int field) {
        switch (index) {
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unlike the other setters, this one sets no dirty bit and requests no rebind; it only
        // keeps the model.
        if (7 == variableId) {
            this.viewModel = (InviteTeamMembersRow.InviteTeamMembersData) variable;
        } else {
            // Other ids are rejected with false.
            variableSet = false;
        }
        return variableSet;
    }
}
