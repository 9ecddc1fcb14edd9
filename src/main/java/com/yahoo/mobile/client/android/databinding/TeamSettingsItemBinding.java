/*
 * Shows a row model's icon and button text in an image view and a text view inside a frame.
 * setVariable and invalidateAll each set a dirty bit, and executeBindings then reads both plain
 * fields from the model and writes them together.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.iris.sdk.home.teamlist.settings.AddGroupMembersRowHolder.AddGroupMembersRowModel;

public final class TeamSettingsItemBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;

    /**
     * viewIdMap is null, so all three views are found through their tags, and each tag is cleared
     * after lookup.
     */
    private static final SparseIntArray viewIdMap = null;

    private final ImageView avatarView;
    private final TextView nameView;
    public final FrameLayout container;

    private AddGroupMembersRowModel viewModel;
    private long dirtyFlags = -1;
    public TeamSettingsItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero listener slots: the model's fields are plain values, so edits to them show only
        // after setVariable or invalidateAll.
        super(bindingComponent, root, 0);
        final Object[] views = mapBindings(bindingComponent, root, 3, includes, viewIdMap);
        this.avatarView = (ImageView) views[1];
        this.avatarView.setTag(null);
        this.nameView = (TextView) views[2];
        this.nameView.setTag(null);
        this.container = (FrameLayout) views[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both this 0x2 and setVariable's 0x1 fall within the single 0x3 mask used by
                // executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Only id 7 is accepted; a value that is not an AddGroupMembersRowModel throws
     * ClassCastException, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 7 :
                this.viewModel = (AddGroupMembersRowModel) variable;
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(7);
                super.requestRebind();
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    /**
     * Example: with a null model, both values stay null, so the image is cleared and the text set
     * to null; with a model whose icon is null, only the image is cleared.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final AddGroupMembersRowModel model = viewModel;
        String modelText = null;
        Drawable modelIconDrawable = null;

        // Both fields are read directly, with no null checks on the fields themselves.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelText = model.buttonText;
                modelIconDrawable = model.icon;
            }
        }
        // Icon and text are always written together, because both share the one 0x3 mask.
        if ((dirtyFlags & 0x3L) != 0) {
            this.avatarView.setImageDrawable(modelIconDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, modelText);
        }
    }
}
