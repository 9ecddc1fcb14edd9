/*
 * Binds the message details header layout and exposes its media drawer view to callers. Variable 7
 * is stored as a plain Object, and no view reads it. setVariable and invalidateAll mark the
 * binding dirty, and executeBindings consumes the flags without touching any view.
 */
package com.yahoo.mobile.client.android.mischief.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.yahoo.mobile.client.android.mischief.R;

/**
 * Binding of mischief_message_details_header_item: the message shown at the top of message details. The row model is variable 7.
 */
public final class MischiefMessageDetailsHeaderItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the media drawer is found by resource id; the static block maps that id to slot 1 of
     * the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    public final com.yahoo.iris.sdk.activity_feed.ActivityFeedDisplayMediaDrawerLayout mediaDrawer;
    private Object model;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message_details_media_drawer, 1);
    }

    public MischiefMessageDetailsHeaderItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: slot 0 is the root, and slot 1 is the drawer located through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mediaDrawer = (com.yahoo.iris.sdk.activity_feed.ActivityFeedDisplayMediaDrawerLayout) bindings[1];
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
        // Any id other than 7 returns false, so the caller knows this layout has no such variable.
        if (7 == variableId) {
            this.model = variable;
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
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Zeroing the flags under the lock makes hasPendingBindings report false after this
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
