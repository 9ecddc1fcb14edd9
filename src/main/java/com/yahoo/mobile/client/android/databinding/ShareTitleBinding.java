/*
 * Shows a team row's observable title in one TextView that is also the root view. setVariable with
 * id 7 stores the model and sets bit 0x2, a change to the title field sets 0x1 through
 * onFieldChange, and invalidateAll sets 0x4. executeBindings treats all three bits alike: it
 * re-registers the title field and sets the text.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.yahoo.iris.sdk.share.TeamShareRow;

public final class ShareTitleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private TeamShareRow.TeamRowViewModel mViewModel;
    private long mDirtyFlags = -1;
    private final TextView titleView;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ShareTitleBinding(DataBindingComponent bindingComponent, View root) {
        // One listener slot (0), used for the model's title field.
        super(bindingComponent, root, 1);
        // Only the root is mapped, and it is the title TextView in slot 0.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.titleView = (TextView) bindings[0];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x4 is inside the 0x7 mask, so the first pass sets the text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 7 returns false and leaves the model as it was.
        if (7 == variableId) {
            this.mViewModel = (TeamShareRow.TeamRowViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Only local id 0 exists; other ids return false and mark nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(int fieldId) {
        // Only fieldId 0 counts as a title change; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TeamShareRow.TeamRowViewModel viewModel = mViewModel;
        // Every bit follows the same path. For example, a title change sets 0x1, 0x1 & 0x7 is
        // nonzero, so the field is read again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                }
                // Moves slot 0 onto the current model's title field, or drops it when that field
                // is null, so only the current title sends changes.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null model or title passes null and clears the text.
            TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
    }
}
