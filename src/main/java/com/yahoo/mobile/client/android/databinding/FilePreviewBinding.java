/*
 * Exposes typed references to the views of a ConstraintLayout: a preview ImageView, name and
 * details TextViews, an open Button and a SimpleFujiProgressBar. Nothing is bound to them here.
 * The single dirty bit is set by invalidateAll at construction and cleared by executeBindings, and
 * its only effect is that hasPendingBindings reports a pending first pass.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.iris.sdk.widget.progressbar.SimpleFujiProgressBar;
import com.yahoo.mobile.client.android.mischief.R;

public final class FilePreviewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button openFileButton;
    public final ImageView filePreview;
    public final TextView fileDetails;
    public final TextView fileName;
    private long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final SimpleFujiProgressBar progress;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the binding array. For example, R.id.tv_file_name goes to
        // slot 2, which the constructor casts to TextView as fileName.
        sViewsWithIds.put(R.id.iv_file_preview, 1);
        sViewsWithIds.put(R.id.tv_file_name, 2);
        sViewsWithIds.put(R.id.tv_file_details, 3);
        sViewsWithIds.put(R.id.btn_open_file, 4);
        sViewsWithIds.put(R.id.progress, 5);
    }

    public FilePreviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 6 slots: the root at 0 plus the five views mapped by id at 1 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.openFileButton = (Button) bindings[4];
        this.filePreview = (ImageView) bindings[1];
        this.progress = (SimpleFujiProgressBar) bindings[5];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fileDetails = (TextView) bindings[3];
        this.fileName = (TextView) bindings[2];
        setRootTag(root);
        // This runs after every field is assigned, so a requested rebind never sees an unset view
        // reference.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing replaces the initial -1 with the single full-pass bit.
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
        // Accepts any id and value without storing anything, so the true result does not mean a
        // variable exists.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // The super constructor is given 0 observable slots, so this never has a field to react
        // to.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // No view is updated; clearing the flag is all the pass does.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
