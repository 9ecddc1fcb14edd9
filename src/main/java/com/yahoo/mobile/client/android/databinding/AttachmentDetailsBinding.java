/*
 * Binds the attachment details layout. The constructor walks the inflated view tree once, keeps
 * the root and two child views as fields, then marks the binding dirty. No data is bound, so
 * executeBindings only clears the dirty flag, and callers work with the public view fields
 * directly.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.android.mischief.R;

public final class AttachmentDetailsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the array that mapBindings returns. Every slot must
     * stay below the count of 3 passed in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout attachmentLayout;
    public final TextView attachmentDetails;
    public final ImageView removePhoto;
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 1 right
     * away.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.tv_attachment_details, 1);
        sViewsWithIds.put(R.id.iv_remove_photo, 2);
    }

    public AttachmentDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.attachmentLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read on the root view.
        this.attachmentLayout.setTag(null);
        this.removePhoto = (ImageView) bindings[2];
        this.attachmentDetails = (TextView) bindings[1];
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
