/*
 * Binds a button-strip layout whose views carry no expressions: the constructor maps seven views
 * into fields, and the dirty-flag methods only track whether the single pending rebind has run.
 * sViewsWithIds decides where each view lands in the bindings array, so every cast in the
 * constructor depends on those indices matching the view types.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public final class InviteButtonsBinding extends ViewDataBinding {

    private long mDirtyFlags = -1L;

    public final android.widget.LinearLayout root;
    public final android.widget.ImageButton inviteButton;
    public final android.widget.ImageButton joinButton;
    public final android.widget.ImageButton newGroupButton;
    public final android.widget.TextView inviteLabel;
    public final android.widget.TextView joinLabel;
    public final android.widget.TextView newGroupLabel;

    public InviteButtonsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 7 covers index 0 for the LinearLayout root plus indices 1 to 6 registered by
        // id below; an index that points at a view of another type fails at its cast with
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.inviteButton = (android.widget.ImageButton) bindings[5];
        this.joinButton = (android.widget.ImageButton) bindings[3];
        this.newGroupButton = (android.widget.ImageButton) bindings[1];
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.inviteLabel = (android.widget.TextView) bindings[6];
        this.joinLabel = (android.widget.TextView) bindings[4];
        this.newGroupLabel = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 1 is the only dirty bit; executeBindings resets the flags to 0, which is
                // what hasPendingBindings checks.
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
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs a resource id with its slot in the bindings array, so ib_new_group lands
        // at index 1 and becomes newGroupButton, and tv_invite lands at 6 and becomes inviteLabel.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.ib_new_group, 1);
        sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.tv_new_group, 2);
        sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.ib_join, 3);
        sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.tv_join, 4);
        sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.ib_invite, 5);
        sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.tv_invite, 6);
    }
}
