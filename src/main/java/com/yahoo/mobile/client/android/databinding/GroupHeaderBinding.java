/*
 * Binds a group row model to an icon view and two text views, and keeps them current as the
 * model's three observable fields change. setVariable stores the model and sets a dirty bit, each
 * observed field change sets its own bit through onFieldChange, and executeBindings snapshots
 * those bits, re-reads and re-subscribes only the affected fields, then pushes the values to the
 * views. Bit 0x1 belongs to memberCountText, 0x2 to icon, 0x4 to name, 0x8 to a new model and 0x10
 * to a full invalidation.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.home.invite.InviteTeamRowHolder;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;

public final class GroupHeaderBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public final IrisView irisView;

    private final FrameLayout container;

    private final TextView subtitleView;

    private final TextView titleView;

    private InviteTeamRowHolder.TeamRowItem viewModel;
    private long mDirtyFlags = -1;

    public GroupHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // The 3 reserves observer slots 0 to 2, which updateRegistration uses below.
        super(bindingComponent, view, 3);
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        // Throws during construction if no binding component supplies ViewBindings, since
        // executeBindings goes through mBindingComponent.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.irisView = (IrisView) bindings[1];
        this.irisView.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        IrisView.IrisViewState viewModelIconGet = null;
        java.lang.String viewModelMemberCountTextGet = null;
        android.databinding.ObservableField memberCountText;
        android.databinding.ObservableField icon;
        java.lang.String viewModelNameGet = null;
        android.databinding.ObservableField name;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        final InviteTeamRowHolder.TeamRowItem ViewModel = this.viewModel;

        if ((dirtyFlags & 0x1fL) != 0x0L) {


            // 0x19 is 0x10, 0x8 and 0x1: a full refresh, a new model, or a memberCountText change.
            // Re-registering slot 0 drops the observer on the old field and watches the new one;
            // with a null model, null is registered and the text stays null.
            if ((dirtyFlags & 0x19L) != 0x0L) {

                memberCountText = null;
                if (ViewModel != null) {
                    // read viewModel.memberCountText
                    memberCountText = ViewModel.memberCountText;
                }
                updateRegistration(0, memberCountText);


                if (memberCountText != null) {
                    viewModelMemberCountTextGet = (java.lang.String) memberCountText.get();
                }
            }
            // 0x1a combines the icon bit 0x2 with the refresh and model bits.
            if ((dirtyFlags & 0x1aL) != 0x0L) {

                icon = null;
                if (ViewModel != null) {
                    // read viewModel.icon
                    icon = ViewModel.icon;
                }
                updateRegistration(1, icon);


                if (icon != null) {
                    viewModelIconGet = (IrisView.IrisViewState) icon.get();
                }
            }
            // 0x1c likewise covers the name bit 0x4; for example, a name change sets only 0x4, so
            // only this branch and the subtitle update run.
            if ((dirtyFlags & 0x1cL) != 0x0L) {

                name = null;
                if (ViewModel != null) {
                    // read viewModel.name
                    name = ViewModel.name;
                }
                updateRegistration(2, name);


                if (name != null) {
                    viewModelNameGet = (java.lang.String) name.get();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0x0L) {
            // The call's result is unused; the static helper then receives the icon state, which
            // is null when the model or its field is null.
            mBindingComponent.getViewBindings();
            ViewBindings.setIrisViewListener(this.irisView, viewModelIconGet);
        }
        if ((dirtyFlags & 0x1cL) != 0x0L) {
            // The name goes to subtitleView and memberCountText to titleView, matching the masks
            // above.
            TextViewBindingAdapter.setText(this.subtitleView, viewModelNameGet);
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, viewModelMemberCountTextGet);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted; other ids return false and leave the model unchanged.
        if (7 == variableId) {
            this.viewModel = (InviteTeamRowHolder.TeamRowItem) variable;
            synchronized (this) {
                // OR-ing keeps bits already pending from field changes, so one pass handles both.
                mDirtyFlags |= 0x8L;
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
        // The slot is the number given to updateRegistration: 0 for memberCountText, 1 for icon, 2
        // for name.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged(viewLocalFieldId);
            case 1 :
                return onIconChanged(viewLocalFieldId);
            case 2 :
                return onSubtitleChanged(viewLocalFieldId);
        }
        return false;
    }

    private boolean onTitleChanged(int viewLocalFieldId) {
        // Only change id 0 sets the bit and returns true, which asks the base class for a rebind;
        // any other id is ignored.
        switch (viewLocalFieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onIconChanged(int viewLocalFieldId) {
        switch (viewLocalFieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(int viewLocalFieldId) {
        switch (viewLocalFieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
}
