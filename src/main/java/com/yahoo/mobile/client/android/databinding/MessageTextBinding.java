/*
 * Binds a single TextView to an ItemRowViewModel. The model's text observable sets the text, its
 * icon observable sets the start drawable and its visibility observable sets the visibility, and
 * the view is hidden when no model is set. The model is variable id 7 with dirty bit 8, and
 * invalidateAll sets bit 16. The three observables are registered during executeBindings in local
 * slots 0 (text), 1 (visibility) and 2 (icon), whose changes set bits 1, 2 and 4, so only the
 * affected property is rebound.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.ItemRowViewModel;

public final class MessageTextBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // Bit flags of bindings that still have to be executed.
    private long dirtyFlags = -1;
    private ItemRowViewModel messageItem;
    private final TextView textView;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 7 is accepted. A null model is stored too, and on the next pass it hides the
        // view.
        if (7 != variableId) {
            return false;
        }
        this.messageItem = (ItemRowViewModel) variable;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        requestRebind();
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Slot n maps to bit 1 << n for slots 0 to 2, and only field id 0 is accepted.
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemRowViewModel itemRowViewModel = this.messageItem;
        Spannable text;
        Drawable drawable;
        boolean hasItem;
        // Mask 31 covers all three observables, the model variable and invalidateAll. Text uses
        // mask 25 (bits 1, 8, 16), visibility uses 26 (2, 8, 16) and icon uses 28 (4, 8, 16).
        if ((31 & dirtyFlags) != 0) {
            if ((dirtyFlags & 25) != 0) {
                android.databinding.ObservableField textField = itemRowViewModel != null ? itemRowViewModel.text : null;
                // Registering in slot 0 makes later text changes arrive as onFieldChange(0, 0).
                updateRegistration(0, textField);
                text = textField != null ? (Spannable) textField.get() : null;
            } else {
                text = null;
            }
            long visibilityFlags = dirtyFlags & 26;
            if (visibilityFlags != 0) {
                // Derived bit 64 marks a present model, so its visibility field is read below; bit
                // 32 marks its absence.
                hasItem = itemRowViewModel != null;
                if (visibilityFlags != 0) {
                    if (hasItem) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
            } else {
                hasItem = false;
            }
            if ((dirtyFlags & 28) != 0) {
                android.databinding.ObservableField iconField = itemRowViewModel != null ? itemRowViewModel.icon : null;
                updateRegistration(2, iconField);
                drawable = iconField != null ? (Drawable) iconField.get() : null;
            } else {
                drawable = null;
            }
        } else {
            text = null;
            drawable = null;
            hasItem = false;
        }
        int visibility;
        // Visibility is read and registered in slot 1 only when the model is present.
        if ((64 & dirtyFlags) != 0) {
            android.databinding.ObservableInt visibilityField = itemRowViewModel != null ? itemRowViewModel.visibility : null;
            updateRegistration(1, visibilityField);
            visibility = visibilityField != null ? visibilityField.get() : 0;
        } else {
            visibility = 0;
        }
        long visibilityFlags = dirtyFlags & 26;
        // Example: setVariable(7, null) gives dirty 8. Text and drawable become null and hasItem
        // is false, so the view gets null text, no start drawable and GONE.
        if (visibilityFlags != 0) {
            if (!hasItem) {
                // With no item the view is hidden.
                visibility = View.GONE;
            }
        } else {
            visibility = 0;
        }
        if ((28 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.textView, drawable);
        }
        if ((25 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
        if (visibilityFlags != 0) {
            this.textView.setVisibility(visibility);
        }
    }

    public MessageTextBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        // The whole layout is one TextView, the only slot that mapBindings fills; the 3 local
        // observable slots match onFieldChange.
        this.textView = (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds)[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 falls in masks 25, 26 and 28, so the next pass refreshes all three
            // properties.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }
}
