/*
 * Binds an activity-feed row to its ActivityFeedViewModel: the model's headerText int sets the
 * divider's visibility and its unreadBadge int sets the avatar's visibility. Both are observables
 * registered in slots 0 and 1, and their changes set bits 0x1 and 0x2 through onFieldChange. A new
 * item sets 0x4 and invalidateAll sets 0x8. executeBindings turns these bits into reads and
 * setVisibility calls for only the affected views.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yahoo.iris.sdk.home.teamlist.RolodexActivityFeedViewHolder.ActivityFeedViewModel;

public final class TeamListEntryBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final FrameLayout container;

    private final View divider;

    private final ImageView avatar;

    private ActivityFeedViewModel item;
    // runtime

    private long dirtyFlags = -1;

    public TeamListEntryBinding(DataBindingComponent bindingComponent, View root) {

        // Two observed slots, one for each ObservableInt field.
        super(bindingComponent, root, 2);

        // Three tagged views at indices 0 to 2; none is found by id.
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
            // Overwrites rather than ORs: only the full-rebind bit is kept, and it is part of both
            // the 0xd and 0xe masks in executeBindings().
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
        // Variable id 7 sets the item, and bit 0x4 lies in both 0xd and 0xe, so both fields are
        // read again; any other id returns false.
        if (7 == variableId) {

            this.item = (ActivityFeedViewModel) variable;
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
        // Local field ids 0 and 1 match the updateRegistration(0, ...) and updateRegistration(1, ...) calls in executeBindings(); keep them in
        // sync.
        switch (localFieldId) {
            case 0 :
                return onChangeItemVisibility(fieldId);
            case 1 :
                return onChangeItemAvatar(fieldId);
        }
        return false;
    }

    private boolean onChangeItemVisibility(int fieldId) {

        // Field id 0 is the whole-value change set() reports; any other id is ignored and returns
        // false.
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

        // Takes and clears the flags under the lock, so a change flagged while executeBindings() runs is kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final ActivityFeedViewModel item = this.item;
        ObservableInt itemVisibility = null;
        ObservableInt itemAvatar = null;
        int itemVisibilityGet = 0;
        int itemAvatarGet = 0;

        // 0xf is all four bits.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                // A null item gives a null field, which unregisters slot 0 and leaves the
                // visibility at 0 (View.VISIBLE).
                itemVisibility = item != null ? item.headerText : null;

                updateRegistration(0, itemVisibility);

                itemVisibilityGet = itemVisibility != null ? itemVisibility.get() : 0;

            }
            if ((dirtyFlags & 0xeL) != 0) {

                // Example: set() on unreadBadge reports slot 1, bit 0x2; 0x2 & 0xd is zero and 0x2
                // & 0xe is not, so only the avatar is updated.
                itemAvatar = item != null ? item.unreadBadge : null;

                updateRegistration(1, itemAvatar);

                itemAvatarGet = itemAvatar != null ? itemAvatar.get() : 0;

            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The int is used directly as a visibility, so the field must hold VISIBLE, INVISIBLE
            // or GONE.
            this.divider.setVisibility(itemVisibilityGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.avatar.setVisibility(itemAvatarGet);
        }
    }

}
