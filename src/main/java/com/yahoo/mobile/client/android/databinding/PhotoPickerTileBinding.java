/*
 * Wraps one photo picker tile and exposes its views: the FrameLayout root, the tile image, a video
 * container with its icon and duration text, and a check icon. No variables or observables are
 * bound. invalidateAll sets a single bit so hasPendingBindings stays true until executeBindings
 * clears it, and setVariable returns true for every id without storing anything.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.widget.ForegroundImageView;
import com.yahoo.mobile.client.android.mischief.R;

public final class PhotoPickerTileBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps five ids to slots 1 to 5 of the six-entry array; slot 0 is the root frame.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    private long dirtyFlags;

    public final ImageView checkIcon;

    public final TextView durationText;

    public final ForegroundImageView tileImage;

    public final FrameLayout tileFrame;

    public final ImageView videoIcon;

    public final RelativeLayout videoContainer;

    static {
        viewIdToIndex.put(R.id.photo_picker_tile, 1);
        viewIdToIndex.put(R.id.video_icon_and_duration, 2);
        viewIdToIndex.put(R.id.photo_picker_video_icon, 3);
        viewIdToIndex.put(R.id.photo_picker_duration, 4);
        viewIdToIndex.put(R.id.photo_picker_check, 5);
    }

    public PhotoPickerTileBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 6 is the root plus the five ids in the static block.
        Object[] bindings = mapBindings(
            bindingComponent,
            view,
            6,
            includes,
            viewIdToIndex
        );
        this.dirtyFlags = -1L;
        this.checkIcon = (ImageView) bindings[5];
        this.durationText = (TextView) bindings[4];
        this.tileImage = (ForegroundImageView) bindings[1];
        this.tileFrame = (FrameLayout) bindings[0];
        // Only the root frame, found at index 0, has its tag cleared.
        this.tileFrame.setTag(null);
        this.videoIcon = (ImageView) bindings[3];
        this.videoContainer = (RelativeLayout) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        // The 0 passed to super means no observable slots, so no field change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
