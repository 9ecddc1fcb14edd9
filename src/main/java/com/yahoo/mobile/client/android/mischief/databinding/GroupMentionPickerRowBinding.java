/*
 * Keeps the three views of a member row in the mention picker in step with one row model.
 * setVariable stores the model and sets one dirty bit. The ViewDataBinding base then runs
 * executeBindings, which copies the model's display name and icon into the views. The display name
 * is observed, so a later change to it marks the row dirty again through onFieldChange.
 */
package com.yahoo.mobile.client.android.mischief.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.yahoo.mobile.client.android.mischief.R;

/**
 * Binding of mischief_group_mention_picker_row: a group row of the mention picker. The row model is variable 7.
 */
public final class GroupMentionPickerRowBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each row view's id to its slot in the array that mapBindings fills; the constructor
     * reads slots 1 to 3 back.
     */
    private static final SparseIntArray sViewsWithIds;
    public final android.view.View rowView;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView nameText;
    private com.yahoo.iris.sdk.conversation.GroupMentionPickerRowViewHolder.GroupMentionViewModel model;
    /**
     * Starts with every bit set, so the row counts as pending. The constructor's invalidateAll
     * then narrows it to 0x1, the only bit executeBindings tests.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_mention_row, 1);
        sViewsWithIds.put(R.id.group_mention_icon, 2);
        sViewsWithIds.put(R.id.group_mention_name, 3);
    }

    public GroupMentionPickerRowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rowView = (android.view.View) bindings[1];
        this.iconView = (android.widget.ImageView) bindings[2];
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
            this.model = (com.yahoo.iris.sdk.conversation.GroupMentionPickerRowViewHolder.GroupMentionViewModel) variable;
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
            // Whatever observed field changed, the whole row is marked dirty, and returning true
            // has the base class schedule a rebind.
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under one lock, so a change that lands while the
            // views are being set marks the row again for the next pass.
            mDirtyFlags = 0;
        }
        final com.yahoo.iris.sdk.conversation.GroupMentionPickerRowViewHolder.GroupMentionViewModel model = this.model;
        if ((dirtyFlags & 0x1L) != 0) {
            // Moves observed slot 0 onto this model's display name, or drops the watch when there
            // is no model.
            updateRegistration(0, model != null ? model.displayName : null);
            nameText.setText(model != null ? model.displayName.get() : null);
            // The icon is read on each pass but not watched, so a new icon shows only after
            // something else marks the row dirty.
            iconView.setImageDrawable(model != null ? model.tintedIcon : null);
        }
    }
}
