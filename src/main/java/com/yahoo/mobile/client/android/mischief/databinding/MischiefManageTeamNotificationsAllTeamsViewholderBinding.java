/*
 * Binds the all-teams row layout to an AllTeamsItem. setVariable stores the item and marks the
 * binding dirty, and the later executeBindings pass applies the item's tint to the icon. One dirty
 * bit stands for the whole item because nothing inside it is observed, so onFieldChange always
 * reports no change. The flags are read and reset under the object's lock so that a setVariable
 * racing a pending rebind is not lost.
 */
package com.yahoo.mobile.client.android.mischief.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.PorterDuff;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.yahoo.iris.sdk.home.teamlist.settings.notifications.AllTeamsViewHolder;

/**
 * Binding of the "all teams" row of the team notification settings (layout
 * mischief_manage_team_notifications_all_teams_viewholder): the whole row is the click target and
 * its icon takes the tint of the AllTeamsItem in variable 7.
 */
public final class MischiefManageTeamNotificationsAllTeamsViewholderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final View manageAllRow;
    public final ImageView icon;

    private AllTeamsViewHolder.AllTeamsItem model;
    /**
     * Starts with all bits set so that the first pass sees pending work; invalidateAll then
     * narrows it to the one bit this binding uses.
     */
    private long dirtyFlags = -1L;

    public MischiefManageTeamNotificationsAllTeamsViewholderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two views are mapped: slot 0 is the root row and slot 1 the icon. The count 2 must cover
        // every index read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.manageAllRow = (View) bindings[0];
        // Tags that the layout set only so the views could be located are cleared once they are
        // mapped.
        this.manageAllRow.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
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
        // Only id 7, the model, is accepted; false tells the caller this layout has no variable
        // with that id.
        if (7 != variableId) {
            return false;
        }
        this.model = (AllTeamsViewHolder.AllTeamsItem) variable;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Clearing the flags inside the lock, before the views are touched, means a
            // setVariable arriving during the update marks them again and gets another pass.
            if (this.dirtyFlags == 0) {
                return;
            }
            this.dirtyFlags = 0;
        }
        // With a null model the icon keeps its previous filter. SRC_IN paints tintColor through
        // the icon's own alpha, so its shape stays.
        if (this.model != null) {
            this.icon.setColorFilter(this.model.tintColor, PorterDuff.Mode.SRC_IN);
        }
    }
}
