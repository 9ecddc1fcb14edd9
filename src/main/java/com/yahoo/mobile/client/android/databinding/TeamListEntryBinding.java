package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.f;
import android.databinding.m;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yahoo.iris.sdk.home.teamlist.ActivityFeedItem.ActivityFeedViewModel;

/**
 * Binds a layout with a divider and an avatar to an ActivityFeedViewModel. Dirty bits: 0x1 is
 * headerText, 0x2 is unreadBadge, 0x4 is a new item and 0x8 is a full rebind.
 */
public final class TeamListEntryBinding extends ViewDataBinding {

    private static final b_2 sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final FrameLayout container;

    private final View divider;

    private final ImageView avatar;

    private ActivityFeedViewModel item;
    // runtime

    private long dirtyFlags = -1;

    public TeamListEntryBinding(f bindingComponent, View root) {

        super(bindingComponent, root, 2);

        final Object[] bindings = a(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        container = (FrameLayout) bindings[0];
        this.container.setTag(null);

        divider = (View) bindings[1];
        this.divider.setTag(null);

        avatar = (ImageView) bindings[2];
        this.avatar.setTag(null);

        a(root);

        d();

    }

    @Override
    public final void d() {
        synchronized (this) {
            // Overwrites rather than ORs: only the full-rebind bit is kept, and it is part of both
            // the 0xd and 0xe masks in c().
            dirtyFlags = 0x8L;
        }
        f();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final boolean a(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 7 is the only one this layout accepts; any other id returns false so the
        // caller knows it was not taken.
        if (7 == variableId) {

            this.item = (ActivityFeedViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            a(7);
            super.f();

        } else {

            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        // Local field ids 0 and 1 match the a(0, ...) and a(1, ...) calls in c(); keep them in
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
    protected final void c() {

        // Takes and clears the flags under the lock, so a change flagged while c() runs is kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final ActivityFeedViewModel item = this.item;
        m itemVisibility = null;
        m itemAvatar = null;
        int itemVisibilityA = 0;
        int itemAvatarA = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8: a headerText change, a new item or a full rebind.
            if ((dirtyFlags & 0xdL) != 0) {

                itemVisibility = item != null ? item.headerText : null;

                a(0, itemVisibility);

                // A null item or null field gives 0, which is View.VISIBLE, so the divider shows.
                itemVisibilityA = itemVisibility != null ? itemVisibility.a : 0;

            }
            // 0xe is 0x2|0x4|0x8: an unreadBadge change, a new item or a full rebind.
            if ((dirtyFlags & 0xeL) != 0) {

                itemAvatar = item != null ? item.unreadBadge : null;

                a(1, itemAvatar);

                itemAvatarA = itemAvatar != null ? itemAvatar.a : 0;

            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.divider.setVisibility(itemVisibilityA);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.avatar.setVisibility(itemAvatarA);
        }
    }

}
