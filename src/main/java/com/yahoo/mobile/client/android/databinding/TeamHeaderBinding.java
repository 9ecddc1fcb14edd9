/*
 * Binds a team-list header row to a RolodexTeamViewModel whose three observable fields drive the
 * avatar's visibility, the IrisView state and the divider's visibility. executeBindings registers
 * those fields in slots 0 to 2, and a set() on one comes back through onFieldChange, which ORs bit
 * 0x1, 0x2 or 0x4 into dirtyFlags. A new item sets 0x8 and invalidateAll sets 0x10. The next
 * executeBindings reads only the fields whose masks are hit and updates the matching views.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yahoo.iris.sdk.home.teamlist.RolodexTeamRow.RolodexTeamViewModel;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.iris.sdk.widget.IrisView.IrisViewState;

public final class TeamHeaderBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final FrameLayout container;

    private final View divider;

    public final IrisView irisView;

    private final ImageView avatar;

    private RolodexTeamViewModel item;
    // runtime

    private long dirtyFlags = -1;

    public TeamHeaderBinding(DataBindingComponent bindingComponent, View root) {

        // Three observed field slots, matching the local ids 0 to 2 in onFieldChange(int, int).
        super(bindingComponent, root, 3);

        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        // Throws if no binding component was given, because the IrisView adapter call in
        // executeBindings needs one.
        ensureBindingComponentIsNotNull(ViewBindings.class);

        irisView = (IrisView) bindings[2];
        this.irisView.setTag(null);

        container = (FrameLayout) bindings[0];
        this.container.setTag(null);

        divider = (View) bindings[1];
        this.divider.setTag(null);

        avatar = (ImageView) bindings[3];
        this.avatar.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is kept, and it lies in all three masks 0x19, 0x1a and
            // 0x1c.
            dirtyFlags = 0x10L;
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
        // Variable id 7 sets the item, and bit 0x8 is in all three field masks, so every field is
        // read and re-registered; any other id returns false.
        if (7 == variableId) {

            this.item = (RolodexTeamViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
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
        // Slots 0, 1 and 2 follow the updateRegistration calls for unreadFlag, pictureModel and
        // selectedFlag, in that order.
        switch (localFieldId) {
            case 0 :
                return onChangeItemVisibility(fieldId);
            case 1 :
                return onChangeItemIcon(fieldId);
            case 2 :
                return onChangeHeaderTitle(fieldId);
        }
        return false;
    }

    private boolean onChangeItemVisibility(int fieldId) {

        // Field id 0 is the whole-value change these observables report from set(); any other id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;

    }

    private boolean onChangeItemIcon(int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;

    }

    private boolean onChangeHeaderTitle(int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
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

        final RolodexTeamViewModel item = this.item;
        ObservableInt itemVisibility = null;
        ObservableField itemIcon = null;
        ObservableInt headerTitle = null;
        int itemVisibilityGet = 0;
        int headerTitleGet = 0;
        IrisViewState itemIconGet = null;

        // 0x1f is all five bits, so any dirty bit enters the read block.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                // Example: set() on unreadFlag reports slot 0, bit 0x1; 0x1 & 0x19 is nonzero
                // while 0x1 & 0x1a and 0x1 & 0x1c are zero, so only the avatar's visibility is
                // updated.
                itemVisibility = item != null ? item.unreadFlag : null;

                // A null field drops the slot's earlier listener, so a replaced item's field no
                // longer triggers rebinds.
                updateRegistration(0, itemVisibility);

                itemVisibilityGet = itemVisibility != null ? itemVisibility.get() : 0;

            }
            if ((dirtyFlags & 0x1aL) != 0) {

                itemIcon = item != null ? item.pictureModel : null;

                updateRegistration(1, itemIcon);

                itemIconGet = (IrisViewState) (itemIcon != null ? itemIcon.get() : null);

            }
            if ((dirtyFlags & 0x1cL) != 0) {

                headerTitle = item != null ? item.selectedFlag : null;

                updateRegistration(2, headerTitle);

                headerTitleGet = headerTitle != null ? headerTitle.get() : 0;

            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mBindingComponent.getViewBindings();
            // Passes the picture state, which may be null, to the ViewBindings adapter for the
            // IrisView.
            ViewBindings.setIrisViewListener(this.irisView, itemIconGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // selectedFlag's int is used directly as the divider's visibility, so it must hold a
            // View visibility constant.
            this.divider.setVisibility(headerTitleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.avatar.setVisibility(itemVisibilityGet);
        }
    }

}
