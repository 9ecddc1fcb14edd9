/*
 * Binds one IrisView preview to the avatar icon state of a team member model. Setting the model
 * sets bit 0x2, a change reported by its observed avatarIcon field sets 0x1, and invalidateAll
 * sets 0x4. executeBindings snapshots and clears the flags, re-registers the observer on the
 * current avatarIcon field, reads its state and hands the view and state to
 * ViewBindings.setIrisViewListener. Because that adapter is reached through the binding component,
 * a DataBindingComponent must be supplied when the binding is built.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.yahoo.iris.sdk.utils.binding.ViewBindings;

public final class ShareSheetBinding extends ViewDataBinding {

    private long mDirtyFlags = -1L;

    private com.yahoo.iris.sdk.home.invite.sharesheet.TeamMemberViewHolder.TeamMemberViewModel viewModel;
    public final com.yahoo.iris.sdk.widget.IrisView sharePreview;

    public ShareSheetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // Checks at construction time that a component is present, so a missing one fails here
        // instead of on the first rebind.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.sharePreview = (com.yahoo.iris.sdk.widget.IrisView) bindings[0];
        this.sharePreview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                this.mDirtyFlags = 4;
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
        boolean variableSet = true;
        switch (variableId) {
            // Id 7 stores the model; setting it, even to null, sets bit 0x2 and schedules a
            // rebind, while any other id returns false.
            case 7 :
                this.viewModel = (com.yahoo.iris.sdk.home.invite.sharesheet.TeamMemberViewHolder.TeamMemberViewModel) variable;
                synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(7);
                super.requestRebind();
                variableSet = true;
                    break;
            default:
                variableSet = false;
                    break;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        com.yahoo.iris.sdk.widget.IrisView.IrisViewState sharePreview_iconState = null;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock keeps any bit set later by onChangeViewModelIconState or
            // setVariable for the next pass.
            this.mDirtyFlags = 0;
        }
        com.yahoo.iris.sdk.home.invite.sharesheet.TeamMemberViewHolder.TeamMemberViewModel viewModel = this.viewModel;
        // With a null model, viewModelIconState stays null, the registration in slot 0 is dropped,
        // and the view receives a null state.
        if ((dirtyFlags & 0x7L) != 0) {

                android.databinding.ObservableField<?> viewModelIconState = null;
                if (viewModel != null) {
                    // read viewModel.iconState
                    viewModelIconState = viewModel.avatarIcon;
                }
                updateRegistration(0, viewModelIconState);

                if (viewModelIconState != null) {
                    // read viewModel.iconState.get()
                    sharePreview_iconState = (com.yahoo.iris.sdk.widget.IrisView.IrisViewState) viewModelIconState.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            this.mBindingComponent.getViewBindings();
            ViewBindings.setIrisViewListener(this.sharePreview, sharePreview_iconState);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIconState(fieldId);
        }
        return false;
    }
        private boolean onChangeViewModelIconState(int fieldId) {
            // Only the BR._all notification counts as a change to the icon state; returning true
            // lets the base class schedule a rebind.
            if (fieldId == com.yahoo.mobile.client.android.mischief.BR._all) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
