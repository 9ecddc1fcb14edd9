/*
 * Gives typed access to a send button and a group-name text view under a linear root, both found
 * through the two-entry id table. It binds no data: each pass only clears the dirty flag, and
 * setVariable accepts any id without keeping it.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.yahoo.iris.sdk.grouplist.GroupNameTextView;
import com.yahoo.mobile.client.android.mischief.R;

public final class GroupSendBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so the two ids take slots 1 and 2 of the size-3 array.
        sViewsWithIds.put(R.id.btn_send, 1);
        sViewsWithIds.put(R.id.tv_group_name, 2);
    }

    public final Button sendButton;

    public final LinearLayout rootLayout;

    public final GroupNameTextView groupNameText;

    private long mDirtyFlags = -1;

    public GroupSendBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.sendButton = (Button) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the button and text view are found by id.
        this.rootLayout.setTag(null);
        this.groupNameText = (GroupNameTextView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from invalidateAll until the next pass resets the flag to 0.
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
        return variableSet;
    }

}
