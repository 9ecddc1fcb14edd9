/*
 * Binds one row of the blocked-users list: a profile picture, a name and an unblock control under
 * a linear root. mapBindings fills a four-slot array, with index 0 for the root and 1 to 3 taken
 * from the id table, and the constructor casts each slot to its field. No data is bound, so
 * invalidateAll, requestRebind and executeBindings only set and clear a dirty flag.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

public final class BlockedUserItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    public final IrisView profilePicture;
    public final TextView unblockButton;
    public final TextView nameText;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.iv_profile_picture, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        // These slot numbers decide which array index each cast in the constructor reads, so
        // changing one means changing both.
        sViewsWithIds.put(R.id.btn_unblock_user, 3);
    }

    public BlockedUserItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.unblockButton = (TextView) bindings[3];
        this.profilePicture = (IrisView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        setRootTag(root);
        // Runs last, so the first rebind is queued only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, and only executeBindings resets the flag to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }
}
