/*
 * Binds a share module's tint color to the search field of a layout that also holds a targets list
 * and a loading overlay. setViewModel, whether called directly or through setVariable with id 7,
 * stores the module and sets bit 0x1, and invalidateAll sets 0x2. executeBindings takes and clears
 * the flags, reads tintColor and hands it to the component's ViewBindings. No observable fields
 * are registered, so a later change to tintColor is applied only after another setViewModel or
 * invalidateAll.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.yahoo.iris.sdk.share.ShareWithIrisFragment;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.edittext.ClearableEditText;
import com.yahoo.mobile.client.android.mischief.R;

public final class ShareTargetsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private ShareWithIrisFragment.ShareModule mViewModel;
    private long mDirtyFlags = -1;
    public final ClearableEditText searchField;
    private final FrameLayout overlayLoading;
    public final FrameLayout overlayContainer;
    public final ProgressBar progressBar;
    public final RecyclerView targetsList;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 are found by id, while slots 0 and 1 are tagged views. The view with id
        // R.id.overlay_loading fills slot 3, which the constructor stores in overlayContainer.
        sViewsWithIds.put(R.id.rv_share_targets, 2);
        sViewsWithIds.put(R.id.overlay_loading, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
    }

    public ShareTargetsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root frame (0), the search field (1) and the three id-mapped views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Fails early if the supplied component lacks ViewBindings, which executeBindings calls on
        // every pass.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.searchField = (ClearableEditText) bindings[1];
        this.searchField.setTag(null);
        this.overlayLoading = (FrameLayout) bindings[0];
        this.overlayLoading.setTag(null);
        this.overlayContainer = (FrameLayout) bindings[3];
        this.progressBar = (ProgressBar) bindings[4];
        this.targetsList = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 is covered by the 0x3 mask, so the first pass applies a tint even before a model
            // is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes id 7 through setViewModel so both entry points set the same dirty bit; any other
        // id returns false.
        if (7 == variableId) {
            setViewModel((ShareWithIrisFragment.ShareModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public final void setViewModel(ShareWithIrisFragment.ShareModule ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 7 changed before the rebind is requested.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Stays 0 when the model is null, and that 0 is passed to tintCompoundDrawables.
        int viewModelTintColorGet = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setViewModel that races with the bind leaves its
            // bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareWithIrisFragment.ShareModule viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelTintColorGet = viewModel.tintColor;
                }
        }
        // Either bit, a new model or a full invalidate, triggers both the read and the apply.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mBindingComponent.getViewBindings().tintCompoundDrawables(this.searchField, viewModelTintColorGet);
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }
}
