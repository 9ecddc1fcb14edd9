/*
 * Binds the member count row to a MembersCountData whose countText is an observable field.
 * executeBindings registers a listener on that field as local field 0 and copies its current value
 * into the text view. When the field changes, the base class calls onFieldChange, which marks the
 * binding dirty so the next pass reads the text again. setVariable swaps the whole model, and each
 * pass moves the registration to the new model's field.
 */
package com.yahoo.mobile.client.android.mischief.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.yahoo.iris.sdk.home.teamlist.settings.MembersCountRow;

/**
 * Binding of the group member count row (layout mischief_members_count_row): one text view that
 * follows the count text of the MembersCountData in variable 7.
 */
public final class MischiefMembersCountRowBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final TextView countText;

    private MembersCountRow.MembersCountData model;
    private long dirtyFlags = -1L;

    public MischiefMembersCountRowBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 declares one observable local field, the model's countText, which
        // updateRegistration tracks under id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.countText = (TextView) bindings[0];
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (7 != variableId) {
            return false;
        }
        this.model = (MembersCountRow.MembersCountData) variable;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Any change of the watched field, whatever its id, sets the single dirty bit. Returning
        // true lets the base class schedule the rebind.
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return;
            }
            this.dirtyFlags = 0;
        }
        final MembersCountRow.MembersCountData model = this.model;
        // Registering on every pass moves the listener to the current model's field. A null model
        // unregisters slot 0, so the old model's changes stop reaching this binding.
        updateRegistration(0, model != null ? model.countText : null);
        // A null model clears the text; otherwise the field's current value is shown as it is.
        TextViewBindingAdapter.setText(this.countText, model != null ? model.countText.get() : null);
    }
}
