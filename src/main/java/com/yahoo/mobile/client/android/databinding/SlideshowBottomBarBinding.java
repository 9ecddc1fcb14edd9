/*
 * Collects typed references to the views of a FrameLayout: a horizontal paging RecyclerView, a
 * LinearLayout bar, an IrisMediaController, an IrisView picture, a TextSwitcher, a message
 * TextView, and two ImageButtons. No data is bound to any of them. The dirty flag is set by
 * invalidateAll in the constructor and cleared by executeBindings, and it only tells
 * hasPendingBindings whether a pass is outstanding.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.iris.sdk.widget.pager.HorizontalPagingRecyclerView;
import com.yahoo.iris.sdk.widget.video.IrisMediaController;
import com.yahoo.mobile.client.android.mischief.R;

public final class SlideshowBottomBarBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout bottomBar;
    public final ImageButton deleteButton;
    public final ImageButton downloadButton;
    public final IrisMediaController mediaController;
    public final TextSwitcher nameSwitcher;
    public final IrisView profilePicture;
    private long mDirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final HorizontalPagingRecyclerView slideshowList;
    public final TextView viewMessage;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a binding slot from 1 to 8. For example, R.id.btn_delete is slot 7,
        // which the constructor casts to ImageButton as deleteButton.
        sViewsWithIds.put(R.id.rv_slideshow, 1);
        sViewsWithIds.put(R.id.bottom_bar, 2);
        sViewsWithIds.put(R.id.imc_playback, 3);
        sViewsWithIds.put(R.id.iv_profile_picture, 4);
        sViewsWithIds.put(R.id.name_text_switcher, 5);
        sViewsWithIds.put(R.id.tv_view_message, 6);
        sViewsWithIds.put(R.id.btn_delete, 7);
        sViewsWithIds.put(R.id.btn_download, 8);
    }

    public SlideshowBottomBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 slots: the root FrameLayout at 0 plus the eight views mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bottomBar = (LinearLayout) bindings[2];
        this.deleteButton = (ImageButton) bindings[7];
        this.downloadButton = (ImageButton) bindings[8];
        this.mediaController = (IrisMediaController) bindings[3];
        this.profilePicture = (IrisView) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameSwitcher = (TextSwitcher) bindings[5];
        this.slideshowList = (HorizontalPagingRecyclerView) bindings[1];
        this.viewMessage = (TextView) bindings[6];
        setRootTag(root);
        // Called after every field is assigned, so no rebind runs against a partly built binding.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit replaces the initial -1 to mark that a full pass is pending.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and value without storing anything.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // 0 observable slots were requested, so no field change can mark this dirty.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, and no view is modified.
            this.mDirtyFlags = 0;
        }
    }
}
