/*
 * Binds a team row layout with no expressions: the constructor maps the row root and three child
 * views into public fields, and the remaining methods only track a single pending-rebind bit.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public final class TeamItemBinding extends ViewDataBinding {

    private long mDirtyFlags = -1L;

    public final android.widget.LinearLayout root;
    public final android.widget.ImageView mutedIcon;
    public final android.widget.ImageView settingsIcon;
    public final android.widget.TextView teamName;

    public TeamItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: index 0 is the LinearLayout root, and indices 1 to 3 come from the id map
        // below, for example iv_muted at 2 becomes mutedIcon.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mutedIcon = (android.widget.ImageView) bindings[2];
        this.settingsIcon = (android.widget.ImageView) bindings[3];
        this.root = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared here; the three id-mapped children are left as they are.
        this.root.setTag(null);
        this.teamName = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 1 is the whole flag set; hasPendingBindings reports true from here until
                // executeBindings resets it to 0.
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
        // Slot numbers must agree with the casts in the constructor, because mapBindings stores
        // each id-matched view at the index given here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.tv_team_name, 1);
        sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.iv_muted, 2);
        sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.iv_team_settings, 3);
    }
}
