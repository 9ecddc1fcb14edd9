/*
 * Binds a direct-message row view model to a container holding an IrisView and a title TextView.
 * setVariable stores the model and sets bit 0x4, and onFieldChange sets 0x1 or 0x2 when the
 * model's observed state or title field changes. invalidateAll sets 0x8. executeBindings takes and
 * clears these bits under the lock, then reads and pushes only the values whose masks match. State
 * goes to the IrisView through ViewBindings, while the title text and its drawable tint go to the
 * TextView.
 */
package com.yahoo.mobile.client.android.databinding;

import android.content.res.ColorStateList;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.share.DirectMessageRow;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;

public final class ShareHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout container;
    public final IrisView irisView;
    private DirectMessageRow.DirectMessageRowViewModel mViewModel;
    private long mDirtyFlags = -1;
    public final TextView title;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ShareHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves listener slots 0 and 1, which updateRegistration in executeBindings fills
        // with the state and title fields.
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Fails early if the supplied component lacks ViewBindings, which executeBindings relies
        // on.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.irisView = (IrisView) bindings[1];
        this.irisView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of every mask in executeBindings (0xd, 0xe, 0xc), so a full invalidate
            // refreshes state, title and tint together.
            mDirtyFlags = 0x8L;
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
        // Only variable id 7 is accepted; any other id returns false and leaves the model
        // untouched.
        if (7 == variableId) {
            this.mViewModel = (DirectMessageRow.DirectMessageRowViewModel) variable;
            synchronized(this) {
                // Replacing the model sets 0x4, which all three masks contain, because every bound
                // value is read from the model.
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // Maps a change of an observed field to its dirty bit
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Local id 0 is the state field and 1 is the title field, matching the slots used by
        // updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState(fieldId);
            case 1 :
                return onChangeViewModelTitle(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(int fieldId) {
        // Only fieldId 0 marks the state dirty; any other id returns false and leaves the flags as
        // they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(int fieldId) {
        // Same rule as for state, but it sets the title bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        ObservableField<IrisView.IrisViewState> viewModelState = null;
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;
        IrisView.IrisViewState viewModelStateGet = null;
        ColorStateList viewModelTint = null;
        // Taking a copy and clearing the flags under one lock means a change that arrives during
        // binding sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DirectMessageRow.DirectMessageRowViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: a title change alone gives 0x2. Then 0x2 & 0xd is 0, so state is skipped;
            // 0x2 & 0xe is nonzero, so the title is read; and 0x2 & 0xc is 0, so the tint is
            // skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                    // A null model leaves the local values null, and those nulls are still pushed
                    // to the views.
                    if (viewModel != null) {
                        viewModelState = viewModel.irisViewState;
                    }
                    // Moves listener slot 0 onto the current state field, or drops it if the field
                    // is null, so later changes reach onChangeViewModelState.
                    updateRegistration(0, viewModelState);
                    if (viewModelState != null) {
                        viewModelStateGet = viewModelState.get();
                    }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // The tint is a plain field with no listener, so only a new model (0x4) or
                        // invalidateAll (0x8) refreshes it.
                        viewModelTint = viewModel.tint;
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        viewModelTitle = viewModel.title;
                    }
                    // Moves listener slot 1 onto the current title field, so a new model's title
                    // is watched and the old one's is not.
                    updateRegistration(1, viewModelTitle);
                    if (viewModelTitle != null) {
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mBindingComponent.getViewBindings();

            ViewBindings.setIrisViewListener(this.irisView, viewModelStateGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Receives null when the model or its title field is null.
            TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mBindingComponent.getViewBindings();

            ViewBindings.setCompoundDrawableTint(this.title, viewModelTint);
        }
    }
}
