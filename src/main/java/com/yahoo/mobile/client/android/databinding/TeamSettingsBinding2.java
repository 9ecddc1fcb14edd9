/*
 * Binds a team settings screen holding a toolbar and a fragment holder, with no expressions: the
 * constructor maps three views into fields, and the flag methods only record whether the one
 * pending rebind has run.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public final class TeamSettingsBinding2 extends ViewDataBinding {

    private static final android.util.SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    public final android.widget.FrameLayout toolbarContainer;
    public final android.widget.FrameLayout teamSettingsHolder;
    public final android.support.v7.widget.Toolbar toolbar;

    public TeamSettingsBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: index 0 is the root FrameLayout, the only view whose tag is cleared, and
        // the toolbar and holder take indices 1 and 2 from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.toolbarContainer = (android.widget.FrameLayout) bindings[0];
        this.toolbarContainer.setTag(null);
        this.teamSettingsHolder = (android.widget.FrameLayout) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // One bit covers everything; executeBindings sets the flags back to 0, which
                // hasPendingBindings reads as no work pending.
                this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = null;
        // The index given to team_settings_fragment_holder must match the FrameLayout cast on
        // teamSettingsHolder in the constructor, and likewise the toolbar index must match its
        // Toolbar cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.toolbar, 1);
        sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.team_settings_fragment_holder, 2);
    }
}
