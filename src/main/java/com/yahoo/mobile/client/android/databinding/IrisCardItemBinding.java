/*
 * Binds a card row, an IrisView plus two text views inside a ConstraintLayout, to a
 * SummaryViewHolder.SummaryItem whose icon, title and subtitle are read as plain fields. Nothing
 * is observed, so only two dirty bits exist: 0x1 when setVariable replaces the item and 0x2 from
 * invalidateAll. Either bit makes executeBindings read all three fields and push them to the
 * views. A field changed inside the same item is only shown after the item is set again or the
 * binding is invalidated.
 */
package com.yahoo.mobile.client.android.databinding;

import android.view.View;

import com.yahoo.iris.sdk.conversation.search.SummaryViewHolder;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;

public final class IrisCardItemBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final android.support.constraint.ConstraintLayout root;
    public final com.yahoo.iris.sdk.widget.IrisView irisView;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView title;
    // variables
    private SummaryViewHolder.SummaryItem viewModel;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public IrisCardItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero local fields: there are no updateRegistration calls, and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // Four slots, 0–3, all found by binding tag, which is why each tag is cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.irisView = (com.yahoo.iris.sdk.widget.IrisView) bindings[1];
        this.irisView.setTag(null);
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.title = (android.widget.TextView) bindings[3];
        this.title.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[2];
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the first pass pushes the current item's
                // values.
                mDirtyFlags = 0x2L;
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
        // 7 is this binding's id for the item. Any other id returns false.
        if (7 == variableId) {
            this.viewModel = (SummaryViewHolder.SummaryItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IrisView.IrisViewState viewModelIcon0 = null;
        String viewModelSubtitle1 = null;
        String viewModelTitle2 = null;

        // With a null item the three values stay null and are still passed to the views below.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelIcon0 = viewModel.icon;
            viewModelSubtitle1 = viewModel.subtitle;
            viewModelTitle2 = viewModel.title;
        }

        // Example: setVariable sets 0x1, and 0x1 & 0x3 = 0x1, so the icon and both texts are
        // updated together. No partial update exists.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mBindingComponent.getViewBindings();
            ViewBindings.setIrisViewListener(this.irisView, viewModelIcon0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelSubtitle1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelTitle2);
        }
    }
}
