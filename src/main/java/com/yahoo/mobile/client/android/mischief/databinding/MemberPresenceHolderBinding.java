/*
 * Shows one member's presence row from a MemberPresenceData set through variable 7. Six observer
 * slots watch the model's observable fields. Every field change and every new model sets the same
 * single dirty bit, so any change re-reads and rewrites all views at once. executeBindings takes
 * the bit under the lock and re-registers all six slots against the current model. Only then does
 * it set the avatar request, the name, the icon, and the subtitle's text, color and visibility.
 */
package com.yahoo.mobile.client.android.mischief.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.iris.sdk.home.teamlist.settings.MemberPresenceRow;
import com.yahoo.iris.sdk.widget.IrisView;

/**
 * Binding of the member presence row (layout mischief_member_presence_holder): the member's
 * avatar, name, presence icon and presence text, fed by a MemberPresenceData in variable 7. Any
 * change of one of its six observable fields rebinds the whole row.
 */
public final class MemberPresenceHolderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final View rootView;
    public final IrisView presenceView;
    public final TextView displayName;
    public final ImageView presenceIcon;
    public final TextView subtitle;

    private MemberPresenceRow.MemberPresenceData model;
    private long dirtyFlags = -1L;

    public MemberPresenceHolderBinding(DataBindingComponent bindingComponent, View root) {
        // Six observer slots, numbered 0 to 5 in the order executeBindings registers the fields.
        super(bindingComponent, root, 6);
        // Five slots; each view is found by its binding tag, since sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.presenceView = (IrisView) bindings[1];
        this.presenceView.setTag(null);
        this.displayName = (TextView) bindings[2];
        this.displayName.setTag(null);
        this.presenceIcon = (ImageView) bindings[3];
        this.presenceIcon.setTag(null);
        this.subtitle = (TextView) bindings[4];
        this.subtitle.setTag(null);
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
        this.model = (MemberPresenceRow.MemberPresenceData) variable;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Ignores both ids: a notification from any of the six fields marks the whole row dirty.
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Nothing pending means nothing to redo. Returning inside the lock keeps the flag
            // check and the reset together.
            if (this.dirtyFlags == 0) {
                return;
            }
            this.dirtyFlags = 0;
        }
        final MemberPresenceRow.MemberPresenceData model = this.model;
        // A missing model clears the registrations, and the views keep what they showed.
        updateRegistration(0, model != null ? model.presenceView : null);
        updateRegistration(1, model != null ? model.displayName : null);
        updateRegistration(2, model != null ? model.presenceImage : null);
        updateRegistration(3, model != null ? model.subtitle : null);
        updateRegistration(4, model != null ? model.presenceLabel : null);
        updateRegistration(5, model != null ? model.infoText : null);
        if (model == null) {
            return;
        }
        // Each field is read with get() and dereferenced without a null check, so every observable
        // field of a non-null model must itself be non-null.
        this.presenceView.setRequest(model.presenceView.get());
        TextViewBindingAdapter.setText(this.displayName, model.displayName.get());
        // The value of presenceImage is used as a drawable resource id.
        this.presenceIcon.setImageResource(model.presenceImage.get());
        TextViewBindingAdapter.setText(this.subtitle, model.subtitle.get());
        // The subtitle takes the value of presenceLabel as its text color and the value of
        // infoText as its visibility constant.
        this.subtitle.setTextColor(model.presenceLabel.get());
        this.subtitle.setVisibility(model.infoText.get());
    }
}
