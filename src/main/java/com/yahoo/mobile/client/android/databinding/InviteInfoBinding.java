/*
 * Binds an invite item model's click listener to the layout's button and exposes the info text
 * view found by id. setViewModel, also reached through setVariable with id 7, stores the model and
 * sets bit 0x1, and invalidateAll sets 0x2. executeBindings checks both bits with mask 0x3 and
 * installs the listener.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yahoo.iris.sdk.new_channel.InviteToPrivateChannelHolder;
import com.yahoo.mobile.client.android.mischief.R;

public final class InviteInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the text view is found by id, at slot 2; the button at slot 1 and the root at slot
        // 0 are located by their tags, which is why those tags are cleared below.
        sViewsWithIds.put(R.id.tv_invite_info, 2);
    }

    public final Button button;

    private final ConstraintLayout rootLayout;

    public final TextView inviteInfoText;

    private InviteToPrivateChannelHolder.InviteItemModel viewModel;
    private long mDirtyFlags = -1;

    public InviteInfoBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[1];
        this.button.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inviteInfoText = (TextView) bindings[2];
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
        long dirtyFlags;
        android.view.View.OnClickListener clickListener = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        final InviteToPrivateChannelHolder.InviteItemModel ViewModel = this.viewModel;

        // With a null model the listener stays null, so the bind call removes whatever listener
        // the button had.
        if ((dirtyFlags & 0x3L) != 0x0L && ViewModel != null) {
            clickListener = ViewModel.clickListener;
        }

        // For example, setViewModel leaves flags at 0x1; 0x1 & 0x3 is nonzero, so the model's
        // listener is attached.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.button.setOnClickListener(clickListener);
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
        // 7 is the only variable id accepted; others return false.
        if (7 == variableId) {
            setViewModel((InviteToPrivateChannelHolder.InviteItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setViewModel(InviteToPrivateChannelHolder.InviteItemModel ViewModel) {
        this.viewModel = ViewModel;
        // Setting the bit under the lock keeps it from racing with executeBindings clearing it.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
}
