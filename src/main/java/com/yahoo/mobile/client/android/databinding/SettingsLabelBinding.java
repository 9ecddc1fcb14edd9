/*
 * Binds a single TextView to the count text of a members-count row model. setVariable stores the
 * model and sets bit 0x2, invalidateAll sets 0x4, and a change reported by the observed countText
 * field sets 0x1. executeBindings snapshots and clears these bits under the lock, re-registers the
 * observer on the current countText and copies its value into the TextView; that registration is
 * what lets later changes to countText reach onFieldChange.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

public final class SettingsLabelBinding extends ViewDataBinding {

    private com.yahoo.iris.sdk.home.teamlist.settings.MembersCountRowHolder.MembersCountRowModel viewModel;

    private long mDirtyFlags = -1L;

    private final android.widget.TextView summary;

    public SettingsLabelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.summary = (android.widget.TextView) bindings[0];
        this.summary.setTag(null);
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
            // Id 7 is the only variable this layout accepts; any other id returns false and leaves
            // the state untouched.
            case 7 :
                this.viewModel = (com.yahoo.iris.sdk.home.teamlist.settings.MembersCountRowHolder.MembersCountRowModel) variable;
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
        java.lang.String StringFallback = null;
        synchronized(this) {
            // Reading and clearing the flags in one synchronized step means a bit set by another
            // thread after this point is kept for the next pass instead of being erased.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.yahoo.iris.sdk.home.teamlist.settings.MembersCountRowHolder.MembersCountRowModel viewModel = this.viewModel;
        // Any of the three bits forces a full re-read; for example, after setVariable the snapshot
        // is 0x2, 0x2 & 0x7 is nonzero, so countText is read and pushed to the view.
        if ((dirtyFlags & 0x7L) != 0) {

                android.databinding.ObservableField<?> viewModelText = null;
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.countText;
                }
                // Called even with null so that a field observed for an earlier model is
                // unregistered once the model or its field is gone.
                updateRegistration(0, viewModelText);

                if (viewModelText != null) {
                    // read viewModel.text.get()
                    StringFallback = (java.lang.String) viewModelText.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.summary, StringFallback);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText(fieldId);
        }
        return false;
    }
        private boolean onChangeViewModelText(int fieldId) {
            // Only a whole-object change notification marks the text dirty; any other field id is
            // ignored and returns false.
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
