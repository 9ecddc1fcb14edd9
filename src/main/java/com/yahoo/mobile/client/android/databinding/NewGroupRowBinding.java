/*
 * Drives a header row label's visibility from an observable int on the header model. setVariable
 * with id 7 stores the model and sets 0x2, a change to the observed visibility field sets 0x1
 * through onFieldChange, and invalidateAll sets 0x4. Any of these bits makes executeBindings
 * re-read, re-register and apply the value. The newGroupRow frame is only exposed, not bound.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.home.invite.InviteTeamHeaderHolder;
import com.yahoo.mobile.client.android.mischief.R;

public final class NewGroupRowBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.new_group_row, 2);
    }

    private final LinearLayout rootLayout;

    private final TextView label;

    public final FrameLayout newGroupRow;

    private InviteTeamHeaderHolder.HeaderItem viewModel;
    private long mDirtyFlags = -1;

    public NewGroupRowBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // One observer slot, used for the visibility field at slot 0.
        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        this.newGroupRow = (FrameLayout) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        long dirtyFlags;
        android.databinding.ObservableInt viewModelVisibility = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        final InviteTeamHeaderHolder.HeaderItem ViewModel = this.viewModel;
        // Stays 0, which is View.VISIBLE, when the model or its field is null, so the label is
        // shown by default.
        int viewModelVisibilityGet = 0;

        if ((dirtyFlags & 0x7L) != 0x0L) {

            if (ViewModel != null) {
                // read viewModel.visibility
                viewModelVisibility = ViewModel.visibility;
            }
            // Registering on every pass moves the observer to the current model's field, or
            // removes it when the field is null.
            updateRegistration(0, viewModelVisibility);

            if (viewModelVisibility != null) {
                viewModelVisibilityGet = viewModelVisibility.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            // Visibility is applied to the label, not to newGroupRow.
            this.label.setVisibility(viewModelVisibilityGet);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            this.viewModel = (InviteTeamHeaderHolder.HeaderItem) variable;
            synchronized (this) {
                // For example, setting a model gives 0x2; 0x2 & 0x7 is nonzero, so the label takes
                // the new model's visibility.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int viewLocalFieldId) {
        switch (localFieldId) {
            case 0 :
                return onVisibilityChanged(viewLocalFieldId);
        }
        return false;
    }

    private boolean onVisibilityChanged(int viewLocalFieldId) {
        // Only change id 0 marks bit 0x1 and returns true to request a rebind; other ids return
        // false.
        switch (viewLocalFieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
}
