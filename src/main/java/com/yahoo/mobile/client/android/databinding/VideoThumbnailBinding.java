/*
 * Binds a thumbnail tile: a frame root holding the thumbnail image, a remove control and a video
 * icon frame, each kept in a public field. mapBindings fills four slots, with the root at 0 and
 * the rest taken from the id table. The constructor then clears the root's tag, stores the binding
 * on the root and queues a first rebind. No data is bound, so executeBindings only resets the
 * dirty flag.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yahoo.mobile.client.android.mischief.R;

public final class VideoThumbnailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView removePhoto;
    public final FrameLayout thumbnailLayout;
    public final ImageView thumbnail;
    public final FrameLayout videoIconLayout;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.iv_thumbnail, 1);
        sViewsWithIds.put(R.id.iv_remove_photo, 2);
        sViewsWithIds.put(R.id.video_icon_layout, 3);
    }

    public VideoThumbnailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 is one more than the highest slot in the id table (3, for video_icon_layout), so every
        // slot fits in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.thumbnailLayout = (FrameLayout) bindings[0];
        this.thumbnailLayout.setTag(null);
        this.removePhoto = (ImageView) bindings[2];
        this.thumbnail = (ImageView) bindings[1];
        this.videoIconLayout = (FrameLayout) bindings[3];
        setRootTag(root);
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
            // Stays true from invalidateAll until executeBindings runs on the next rebind.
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
            // Nothing else is bound, so resetting the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }
}
