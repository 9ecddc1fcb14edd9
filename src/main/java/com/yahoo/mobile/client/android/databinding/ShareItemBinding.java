/*
 * Styles a share row's label from a ChannelShareRow.ChannelRowViewModel: its text, start drawable,
 * drawable padding, start padding and tint. The title and icon observables occupy slots 0 and 1
 * and set dirty bits 0x1 and 0x2 through onFieldChange. setVariable sets 0x4 and invalidateAll
 * sets 0x8. executeBindings takes and clears the bits under the lock and updates only the
 * properties whose mask meets them: title through 0xd, icon through 0xe, and the plain height,
 * width and backgroundTint fields through 0xc. The plain fields are therefore refreshed only when
 * the model is replaced or everything is invalidated.
 */
package com.yahoo.mobile.client.android.databinding;

import android.view.View;

import com.yahoo.iris.sdk.share.ChannelShareRow;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;

public final class ShareItemBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final android.widget.FrameLayout container;
    public final android.widget.TextView label;
    // variables
    private ChannelShareRow.ChannelRowViewModel viewModel;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ShareItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two local fields, slots 0 and 1, for the title and icon observables.
        super(bindingComponent, root, 2);
        // Two slots: the container at 0 and the label at 1, both found by binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask (0xf, 0xc, 0xd, 0xe), so this recomputes every label
                // property.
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
        if (7 == variableId) {
            this.viewModel = (ChannelShareRow.ChannelRowViewModel) variable;
            synchronized(this) {
                // 0x4 is also in every mask, so a new model re-reads both observables and the
                // plain fields.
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

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // localFieldId 0 is the title observable and 1 is the icon observable, matching the
        // updateRegistration slots in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeLabel(fieldId);
            case 1 :
                return onChangeIcon(fieldId);
        }
        return false;
    }
    private boolean onChangeLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 selects the title branch (mask 0xd), which only resets the label
                    // text.
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIcon(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 selects the icon branch (mask 0xe), which only resets the start
                    // drawable.
                    mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits under one lock means a change during the update is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField viewModelTitle0 = null;
        java.lang.String labelGetValue1 = null;
        android.graphics.drawable.Drawable labelCompoundDrawablesStart2 = null;
        android.databinding.ObservableField viewModelIcon3 = null;
        int viewModelHeight4 = 0;
        int labelCompoundDrawablePadding5 = 0;
        android.content.res.ColorStateList viewModelBackgroundTint6 = null;
        int viewModelWidth7 = 0;

        if ((dirtyFlags & 0xfL) != 0) {
                // Example: a new model sets 0x4, and 0x4 & 0xc = 0x4, so height, width and tint
                // are re-read. 0xd and 0xe also match, so both observables are re-registered as
                // well.
                if ((dirtyFlags & 0xcL) != 0) {
                    if(viewModel != null) {
                        viewModelHeight4 = viewModel.height;
                        viewModelBackgroundTint6 = viewModel.backgroundTint;
                        viewModelWidth7 = viewModel.width;
                    }

                        // The drawable padding takes the model's height value. With a null model,
                        // height and width stay 0, so both paddings become 0 and the tint is null.
                        labelCompoundDrawablePadding5 = viewModelHeight4;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                        viewModelTitle0 = (viewModel != null) ? viewModel.title : null;
                        // Registering again moves the listener to the current model's title
                        // observable. A null model drops the old registration.
                        updateRegistration(0, viewModelTitle0);

                        labelGetValue1 = (viewModelTitle0 != null) ? (java.lang.String) viewModelTitle0.get() : null;
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        viewModelIcon3 = (viewModel != null) ? viewModel.icon : null;
                        updateRegistration(1, viewModelIcon3);

                        // A null icon observable leaves the drawable null, and null is then set as
                        // the start drawable.
                        if (viewModelIcon3 != null) {
                            labelCompoundDrawablesStart2 = (android.graphics.drawable.Drawable) viewModelIcon3.get();
                        }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.label, labelCompoundDrawablesStart2);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.label.setCompoundDrawablePadding(labelCompoundDrawablePadding5);
            // The model's width becomes the label's start padding.
            android.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.label, viewModelWidth7);
            this.mBindingComponent.getViewBindings();
            ViewBindings.setCompoundDrawableTint(this.label, viewModelBackgroundTint6);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, labelGetValue1);
        }
    }
}
