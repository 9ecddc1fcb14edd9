/*
 * Binds one PhotoRow item to a cell. The item's caption field fills the title TextView, its
 * visibility int sets the overlay's visibility, and its preview state goes to
 * ViewBindings.setIrisViewListener for the IrisView. Setting the item with variable id 7 marks bit
 * 8, and changes in the three observables, watched as local field ids 0, 1 and 2, mark bits 1, 2
 * and 4 through onFieldChange. executeBindings takes a snapshot of the flags and clears them,
 * re-registers and reads only the observables whose bits are set, and updates only the matching
 * views. invalidateAll sets bit 16, which every mask includes, so a full pass refreshes all three
 * views.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.shared_content.SharedPhotosViewHolder;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

public final class SharedPhotosItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView icon;
    public final IrisView irisView;
    /**
     * The item may be null. In that case the title gets null text, the overlay gets visibility 0
     * (View.VISIBLE) and the IrisView gets a null preview state.
     */
    private SharedPhotosViewHolder.PhotoRow mItem;
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 16.
     */
    private long mDirtyFlags = -1;
    public final FrameLayout photoContainer;
    public final RelativeLayout overlay;
    public final TextView title;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon is the only view mapped by id, at slot 4. The IrisView, overlay and title take
        // slots 1 to 3.
        sViewsWithIds.put(R.id.photo_picker_video_icon, 4);
    }

    public SharedPhotosItemBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observable slots, which matches local field ids 0 to 2 in
        // onFieldChange and in the updateRegistration calls.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Throws here if no binding component was supplied, since executeBindings calls
        // getViewBindings on it.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.irisView = (IrisView) bindings[1];
        this.irisView.setTag(null);
        this.photoContainer = (FrameLayout) bindings[0];
        this.photoContainer.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        this.icon = (ImageView) bindings[4];
        this.overlay = (RelativeLayout) bindings[2];
        this.overlay.setTag(null);
        setRootTag(root);
        // Called last so all view fields are assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is the full-rebind bit and is part of masks 25, 26 and 28.
            this.mDirtyFlags = 16;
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
        boolean variableSet = true;
        switch (variableId) {
            // Id 7 is the item variable. A new item sets bit 8, which all three masks include,
            // because every observable may differ on the new item.
            case 7:
                this.mItem = (SharedPhotosViewHolder.PhotoRow) variable;
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                notifyPropertyChanged(7);
                super.requestRebind();
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Local field ids are the slots passed to updateRegistration: 0 is the caption, 1 is the
        // visibility and 2 is the preview.
        switch (localFieldId) {
            case 0:
                return onChangeModelCaption(fieldId);
            case 1:
                return onChangeModelVisibility(fieldId);
            case 2:
                return onChangeModelPreview(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelCaption(int fieldId) {
        // fieldId 0 means the whole observable changed. Any other id returns false, so no rebind
        // is requested for it.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelPreview(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bits 1, 2, 4: caption, visibility, preview changed; 8: item set; 16: invalidate all
        SharedPhotosViewHolder.PhotoRow item = this.mItem;
        String modelCaption;
        int modelVisibilityValue;
        IrisView.IrisViewState modelPreview;
        if ((31 & dirtyFlags) != 0) {
            // 25 = 16|8|1, so the caption is reread on a full rebind, an item change or a caption
            // change. If only the visibility changed, the flags are 2, 2 & 25 = 0, and the title
            // is left alone.
            if ((dirtyFlags & 25) != 0) {
                ObservableField captionField;
                if (item != null) {
                    captionField = item.caption;
                } else {
                    captionField = null;
                }
                // Registers slot 0 against the current item's caption field, which replaces any
                // listener on a previous item's field. A null field leaves the slot with nothing
                // to watch.
                updateRegistration(0, captionField);
                if (captionField != null) {
                    modelCaption = (String) captionField.get();
                } else {
                    modelCaption = null;
                }
            } else {
                modelCaption = null;
            }
            // 26 = 16|8|2: the visibility is reread on a full rebind, an item change or a
            // visibility change.
            if ((dirtyFlags & 26) != 0) {
                ObservableInt visibilityField;
                if (item != null) {
                    visibilityField = item.visibility;
                } else {
                    visibilityField = null;
                }
                updateRegistration(1, visibilityField);
                if (visibilityField != null) {
                    modelVisibilityValue = visibilityField.get();
                } else {
                    // With no item the value is 0, which is View.VISIBLE, so the overlay is shown.
                    modelVisibilityValue = 0;
                }
            } else {
                modelVisibilityValue = 0;
            }
            // 28 = 16|8|4: the preview is reread on a full rebind, an item change or a preview
            // change.
            if ((dirtyFlags & 28) != 0) {
                ObservableField previewField;
                if (item != null) {
                    previewField = item.preview;
                } else {
                    previewField = null;
                }
                updateRegistration(2, previewField);
                if (previewField != null) {
                    modelPreview = (IrisView.IrisViewState) previewField.get();
                } else {
                    modelPreview = null;
                }
            } else {
                modelPreview = null;
            }
        } else {
            modelCaption = null;
            modelVisibilityValue = 0;
            modelPreview = null;
        }
        if ((28 & dirtyFlags) != 0) {
            this.mBindingComponent.getViewBindings();
            // The preview state can be null here when there is no item or its field holds null.
            ViewBindings.setIrisViewListener(this.irisView, modelPreview);
        }
        // Each view is written only when its own bits are set, so a change to one observable
        // leaves the other views untouched.
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.title, modelCaption);
        }
        if ((dirtyFlags & 26) != 0) {
            this.overlay.setVisibility(modelVisibilityValue);
        }
    }
}
