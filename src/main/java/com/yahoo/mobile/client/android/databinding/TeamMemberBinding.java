/*
 * Binds a direct-message row to its DirectMessageViewModel: unreadLabel sets the avatar's
 * visibility and headerText sets the divider's visibility. The two ObservableInt fields sit in
 * slots 0 and 1 and set bits 0x1 and 0x2 when they change. Setting the item sets 0x4 and
 * invalidateAll sets 0x8, and executeBindings reads and applies only what those bits select.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yahoo.iris.sdk.home.teamlist.RolodexDirectMessageViewHolder.DirectMessageViewModel;

public final class TeamMemberBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final FrameLayout container;

    private final View divider;

    private final ImageView avatar;

    private DirectMessageViewModel item;
    // runtime

    private long dirtyFlags = -1;

    public TeamMemberBinding(DataBindingComponent bindingComponent, View root) {

        // Two observed slots, for unreadLabel and headerText.
        super(bindingComponent, root, 2);

        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        container = (FrameLayout) bindings[0];
        this.container.setTag(null);

        divider = (View) bindings[1];
        this.divider.setTag(null);

        avatar = (ImageView) bindings[2];
        this.avatar.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x8, which both the 0xd and 0xe masks include, so each field
            // is read on the next pass.
            dirtyFlags = 0x8L;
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
        // Variable id 7 sets the item; bit 0x4 reaches both masks; any other id returns false.
        if (7 == variableId) {

            this.item = (DirectMessageViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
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
        // Slot 0 is unreadLabel and slot 1 is headerText, matching the updateRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeItemVisibility(fieldId);
            case 1 :
                return onChangeItemAvatar(fieldId);
        }
        return false;
    }

    private boolean onChangeItemVisibility(int fieldId) {

        // Field id 0 is the whole-value change from set(); any other id returns false and causes
        // no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;

    }

    private boolean onChangeItemAvatar(int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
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

        final DirectMessageViewModel item = this.item;
        ObservableInt itemVisibility = null;
        ObservableInt itemAvatar = null;
        int itemVisibilityGet = 0;
        int itemAvatarGet = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                // A null item or field unregisters slot 0 and leaves the avatar's visibility at 0
                // (View.VISIBLE).
                itemVisibility = item != null ? item.unreadLabel : null;

                updateRegistration(0, itemVisibility);

                itemVisibilityGet = itemVisibility != null ? itemVisibility.get() : 0;

            }
            if ((dirtyFlags & 0xeL) != 0) {

                // Example: set() on headerText reports slot 1, bit 0x2; only 0xe includes it, so
                // only the divider changes.
                itemAvatar = item != null ? item.headerText : null;

                updateRegistration(1, itemAvatar);

                itemAvatarGet = itemAvatar != null ? itemAvatar.get() : 0;

            }
        }
        // The 0xe branch takes the headerText value and the 0xd branch the unreadLabel value, each
        // used directly as a visibility.
        if ((dirtyFlags & 0xeL) != 0) {
            this.divider.setVisibility(itemAvatarGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.avatar.setVisibility(itemVisibilityGet);
        }
    }

}
