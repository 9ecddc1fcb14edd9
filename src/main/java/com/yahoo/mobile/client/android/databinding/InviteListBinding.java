/*
 * Sets a recycler view's adapter from a fragment view model. setViewModel marks bit 0x1 and
 * invalidateAll bit 0x2; during executeBindings the local copy of the flags gains 0x8 when the
 * model is non-null or 0x4 when it is null, and those extra bits decide whether the model's
 * adapter is read. The adapter is handed to the ViewBindings helper from the binding component,
 * which the constructor requires.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.yahoo.iris.sdk.home.invite.InviteToTeamAdapter;
import com.yahoo.iris.sdk.home.invite.InviteToTeamFragment;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;

public final class InviteListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public final RecyclerView recyclerView;

    private InviteToTeamFragment.InviteToTeamViewModel viewModel;
    private long mDirtyFlags = -1;

    public InviteListBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds);
        // Throws at construction if the component cannot provide ViewBindings, which
        // executeBindings uses.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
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
        InviteToTeamAdapter viewModelAdapter = null;
        boolean useViewModelAdapter = false;
        boolean viewModelNotNull = false;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        final InviteToTeamFragment.InviteToTeamViewModel ViewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // The nested check repeats the outer mask and always passes; the extra bits live only
            // in the local dirtyFlags and are never written back to mDirtyFlags.
            viewModelNotNull = (ViewModel) != (null);
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (viewModelNotNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        // Bit 0x8 is set only above, for a non-null model, so the adapter field is read only then.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            if (ViewModel != null) {
                viewModelAdapter = ViewModel.adapter;
            }
        }

        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (viewModelNotNull) {
                useViewModelAdapter = true;
            }
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            mBindingComponent.getViewBindings();
            // Example: setViewModel(null) gives flags 0x1, then bit 0x4, useViewModelAdapter stays
            // false, and the recycler view gets a null adapter; a non-null model passes its own
            // adapter, which may itself be null.
            ViewBindings.setAdapter(this.recyclerView, ((useViewModelAdapter) ? (viewModelAdapter) : (null)));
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
        if (7 == variableId) {
            setViewModel((InviteToTeamFragment.InviteToTeamViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    public final void setViewModel(InviteToTeamFragment.InviteToTeamViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
}
