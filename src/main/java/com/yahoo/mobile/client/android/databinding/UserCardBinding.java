/*
 * Gives typed access to the views of a card: a root frame, a relative layout, an IrisView, an
 * ImageView, an ImageButton and a text view, with no data bound. Five views are found by id in
 * slots 1 to 5, and the root by its binding tag in slot 0. Each public field takes its view by
 * slot number, so it holds whichever view the static table maps to that slot. The dirty flag only
 * records the constructor's rebind until executeBindings clears it.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

public final class UserCardBinding extends ViewDataBinding  {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    public final ImageButton downloadButton;
    private long dirtyFlags;
    public final IrisView photoView;
    private final FrameLayout photoFrame;
    public final RelativeLayout rootLayout;
    public final ImageView userPhotoView;
    public final TextView userNameView;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.photo, 1);
        viewsWithIds.put(R.id.bottom_bar, 2);
        viewsWithIds.put(R.id.iv_user_photo, 3);
        viewsWithIds.put(R.id.btn_download, 4);
        // Slots run from 1 to 5, so the array passed to mapBindings has size 6.
        viewsWithIds.put(R.id.tv_user_name, 5);
    }

    public UserCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        // Slot 2 is the view with id bottom_bar, and the cast requires it to be a RelativeLayout.
        this.rootLayout = (RelativeLayout) bindings[2];
        this.downloadButton = (ImageButton) bindings[4];
        // Slot 3 is the view with id iv_user_photo, and the cast requires it to be an IrisView.
        this.photoView = (IrisView) bindings[3];
        this.photoFrame = (FrameLayout) bindings[0];
        this.photoFrame.setTag(null);
        // Slot 1 is the view with id photo, and the cast requires it to be an ImageView.
        this.userPhotoView = (ImageView) bindings[1];
        this.userNameView = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit marks the pending rebind, and hasPendingBindings reports it until it is
            // cleared.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // No local fields are registered, so this always returns false.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
