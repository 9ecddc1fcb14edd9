/*
 * Binds one picker row for a member to a row model: a display name in a text view and an avatar
 * request in an image widget. setVariable stores the model and sets one dirty bit. A pass of
 * executeBindings then pushes both values into the views. Both values are observable fields
 * watched in slots 0 and 1, so a change to either (a renamed member, a new avatar) dirties the row
 * and brings another pass.
 */
package com.yahoo.mobile.client.android.mischief.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.yahoo.mobile.client.android.mischief.R;

/**
 * Binding of mischief_user_mention_picker_row: a member row of the mention picker. The row model is variable 7.
 */
public final class UserMentionPickerRowBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives each view id the slot that mapBindings puts it in; the constructor casts slots 1 to 3
     * back to their view types.
     */
    private static final SparseIntArray sViewsWithIds;
    public final android.view.View rowView;
    public final com.yahoo.iris.sdk.widget.IrisView avatarView;
    public final android.widget.TextView nameText;
    private com.yahoo.iris.sdk.conversation.UserMentionPickerRowViewHolder.UserMentionViewModel model;
    /**
     * All bits are set at first, so the row is pending before invalidateAll leaves only 0x1, the
     * bit executeBindings checks.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_mention_row, 1);
        sViewsWithIds.put(R.id.user_mention_avatar, 2);
        sViewsWithIds.put(R.id.user_mention_name, 3);
    }

    public UserMentionPickerRowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 is the number of watched fields: the display name in slot 0 and the avatar image in
        // slot 1.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rowView = (android.view.View) bindings[1];
        this.avatarView = (com.yahoo.iris.sdk.widget.IrisView) bindings[2];
        this.nameText = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
    public final boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            this.model = (com.yahoo.iris.sdk.conversation.UserMentionPickerRowViewHolder.UserMentionViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int variableId) {
        synchronized (this) {
            // Both watched slots lead here and set the same bit, so a change to the name or to the
            // avatar redraws both.
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and zeroed under the lock, so a change during the pass is kept
            // for the next one.
            mDirtyFlags = 0;
        }
        final com.yahoo.iris.sdk.conversation.UserMentionPickerRowViewHolder.UserMentionViewModel model = this.model;
        if ((dirtyFlags & 0x1L) != 0) {
            updateRegistration(0, model != null ? model.displayName : null);
            // Slot 1 follows the avatar field of the current model; a new model moves both watches
            // onto its fields.
            updateRegistration(1, model != null ? model.avatarImage : null);
            nameText.setText(model != null ? model.displayName.get() : null);
            // The avatar widget is handed the field's current request, or null when no model is
            // set.
            avatarView.setRequest(model != null ? model.avatarImage.get() : null);
        }
    }
}
