/*
 * Binds a join-actions row to its JoinActionsViewModel, whose single ObservableInt, headerFlag,
 * sets the divider's visibility. The field is registered in slot 0, and a set() on it sets bit
 * 0x1. A new item sets 0x2 and invalidateAll sets 0x4, and executeBindings applies them all the
 * same way.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.iris.sdk.home.teamlist.RolodexJoinActionsRow.JoinActionsViewModel;

public final class TeamSectionBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final FrameLayout container;

    private final View divider;

    private JoinActionsViewModel item;
    // runtime

    private long dirtyFlags = -1;

    public TeamSectionBinding(DataBindingComponent bindingComponent, View root) {

        // One observed slot, for headerFlag.
        super(bindingComponent, root, 1);

        // Two tagged views, container at index 0 and divider at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);

        container = (FrameLayout) bindings[0];
        this.container.setTag(null);

        divider = (View) bindings[1];
        this.divider.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 lies in the 0x7 mask, so the first pass sets the divider's visibility.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 7 sets the item; any other id returns false and leaves the flags alone.
        if (7 == variableId) {

            this.item = (JoinActionsViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();

        } else {

            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemVisibility(fieldId);
        }
        return false;
    }

    private boolean onChangeItemVisibility(int fieldId) {

        // Field id 0 is the whole-value change set() reports; any other id returns false and asks
        // for no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;

    }

    @Override
    protected final void executeBindings() {

        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final JoinActionsViewModel item = this.item;
        ObservableInt itemVisibility = null;
        int itemVisibilityGet = 0;

        // 0x7 covers all three bits, so any cause reads headerFlag again and re-registers it; a
        // null item unregisters slot 0 and gives visibility 0 (View.VISIBLE).
        if ((dirtyFlags & 0x7L) != 0) {

            itemVisibility = item != null ? item.headerFlag : null;

            updateRegistration(0, itemVisibility);

            itemVisibilityGet = itemVisibility != null ? itemVisibility.get() : 0;

        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The int is used directly as the divider's visibility, so it must hold VISIBLE,
            // INVISIBLE or GONE.
            this.divider.setVisibility(itemVisibilityGet);
        }
    }

}
