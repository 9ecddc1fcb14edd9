/*
 * Binds an about-settings screen's views to a SettingsFragment.SettingsViewModel and tracks
 * pending work as bits in mDirtyFlags. Bits 0x1, 0x2 and 0x4 come from onFieldChange when the
 * photoDescription, photoState and displayName observables change. Bit 0x8 comes from
 * setViewModel, and 0x10 from invalidateAll. Setters and change callbacks only set bits and call
 * requestRebind. executeBindings later takes and clears the bits under the same lock, re-registers
 * the affected observables and pushes only the values whose mask meets the bits it took.
 */
package com.yahoo.mobile.client.android.databinding;

import android.view.View;

import com.yahoo.iris.sdk.settings.SettingsFragment;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;

public final class AboutSettingsBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    /**
     * Maps the resource ids of views without binding expressions to array slots 11–16 for
     * mapBindings. Slots 0–10 are filled from the layout's binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.iv_edit_name, 11);
sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.edit_name, 12);
sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.app_icon, 13);
sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.tv_build_version_for_accessibility, 14);
sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.tv_build_version, 15);
sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.terms_and_privacy, 16);
    }
    // views
    public final android.widget.TextView ratingLabel;
    public final android.widget.TextView summaryLabel;
    public final android.widget.TextView editNameLabel;
    private final android.widget.ScrollView scrollView;
    public final com.yahoo.iris.sdk.widget.IrisView headerView;
    public final android.widget.TextView versionLabel;
    public final android.widget.ImageView appIcon;
    public final android.widget.TextView termsAndPrivacy;
    public final android.widget.TextView footerLabel;
    public final android.widget.TextView nameLabel;
    public final android.widget.ImageView editNameIcon;
    public final android.widget.TextView emailLabel;
    public final android.widget.TextView editNameField;
    public final android.widget.TextView linkLabel;
    public final android.widget.TextView buildVersion;
    public final android.widget.TextView buildVersionAccessibility;
    private final android.widget.LinearLayout contentLayout;
    // variables
    private SettingsFragment.SettingsViewModel viewModel;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public AboutSettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 reserves local field ids 0–2, which executeBindings fills through
        // updateRegistration for photoDescription, photoState and displayName.
        super(bindingComponent, root, 3);
        // The array has 17 slots because the highest index used is 16, for termsAndPrivacy. A view
        // added at a higher index needs this count raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.appIcon = (android.widget.ImageView) bindings[13];
        this.nameLabel = (android.widget.TextView) bindings[8];
        // Only views reached through binding tags get their tag cleared after mapping. The
        // id-mapped views at slots 11–16 keep their tags.
        this.nameLabel.setTag(null);
        this.editNameField = (android.widget.TextView) bindings[12];
        this.emailLabel = (android.widget.TextView) bindings[9];
        this.emailLabel.setTag(null);
        this.editNameIcon = (android.widget.ImageView) bindings[11];
        this.versionLabel = (android.widget.TextView) bindings[5];
        this.versionLabel.setTag(null);
        this.ratingLabel = (android.widget.TextView) bindings[4];
        this.ratingLabel.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.headerView = (com.yahoo.iris.sdk.widget.IrisView) bindings[2];
        this.headerView.setTag(null);
        this.linkLabel = (android.widget.TextView) bindings[6];
        this.linkLabel.setTag(null);
        this.editNameLabel = (android.widget.TextView) bindings[10];
        this.editNameLabel.setTag(null);
        this.footerLabel = (android.widget.TextView) bindings[7];
        this.footerLabel.setTag(null);
        this.termsAndPrivacy = (android.widget.TextView) bindings[16];
        this.buildVersion = (android.widget.TextView) bindings[15];
        this.buildVersionAccessibility = (android.widget.TextView) bindings[14];
        this.summaryLabel = (android.widget.TextView) bindings[3];
        this.summaryLabel.setTag(null);
        setRootTag(root);
        // Comes last, so the first rebind pass sees every view field already assigned.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This replaces the bits instead of OR-ing them. That is enough because 0x10 is
                // part of every mask in executeBindings (0x1f, 0x19, 0x1a, 0x18, 0x1c), so the
                // next pass recomputes and rebinds every bound view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1 the field starts with before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 7 is the id this binding uses for viewModel. Any other id returns false, so the caller
        // learns the variable is not declared in this layout.
        if (7 == variableId) {
            setViewModel((SettingsFragment.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public final void setViewModel(SettingsFragment.SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in every view-model mask, so replacing the model refreshes the header,
            // the summary, the tints and the footer text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is photoDescription, 1 is
        // photoState and 2 is displayName. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeName(fieldId);
            case 1 :
                return onChangeEmail(fieldId);
            case 2 :
                return onChangeVersion(fieldId);
        }
        return false;
    }
    private boolean onChangeName(int fieldId) {
        // Only fieldId 0, a whole-value change, marks bit 0x1. That bit drives the
        // photoDescription branch that sets the header's content description.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEmail(int fieldId) {
        // Bit 0x2 selects the photoState branch (mask 0x1a), which refreshes the header view's
        // IrisViewState.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVersion(int fieldId) {
        // Bit 0x4 selects the displayName branch (mask 0x1c), which refreshes summaryLabel's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one lock means a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField viewModelPhotoDescription3 = null;
        java.lang.CharSequence headerViewContentDescription4 = null;
        android.databinding.ObservableField viewModelPhotoState5 = null;
        IrisView.IrisViewState headerViewGetValue6 = null;
        android.databinding.ObservableField viewModelDisplayName7 = null;
        java.lang.String summaryLabelGetValue8 = null;
        android.content.res.ColorStateList viewModelTintColors9 = null;
        java.lang.String viewModelFooterLabel10 = null;

        // 0x1f is the union of all five bits. When none is set, nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {
                // Example: a photoDescription change alone gives dirtyFlags 0x1. Then 0x1 & 0x19
                // is non-zero while 0x1a, 0x18 and 0x1c give 0, so only the content description is
                // recomputed.
                if ((dirtyFlags & 0x19L) != 0) {
                        viewModelPhotoDescription3 = (viewModel != null) ? viewModel.photoDescription : null;
                        // Registering again on each pass moves the listener to the current model's
                        // observable. A null model passes null and drops the old registration.
                        updateRegistration(0, viewModelPhotoDescription3);

                        // A null model or a null observable yields null, which is then set as the
                        // content description.
                        headerViewContentDescription4 = (viewModelPhotoDescription3 != null) ? (java.lang.CharSequence) viewModelPhotoDescription3.get() : null;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        viewModelPhotoState5 = (viewModel != null) ? viewModel.photoState : null;
                        // Slot 1 follows the current photoState observable in the same way slot 0
                        // follows photoDescription.
                        updateRegistration(1, viewModelPhotoState5);

                        headerViewGetValue6 = (viewModelPhotoState5 != null) ? (IrisView.IrisViewState) viewModelPhotoState5.get() : null;
                }
                // Mask 0x18 has no field bit, because tintColors and themeToggleLabel are plain fields
                // that change only when the view model is replaced.
                if ((dirtyFlags & 0x18L) != 0) {
                    // With a null model both values stay null and are still pushed: a null tint to
                    // all seven labels and null footer text.
                    if(viewModel != null) {
                        viewModelTintColors9 = viewModel.tintColors;
                        viewModelFooterLabel10 = viewModel.themeToggleLabel;
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        viewModelDisplayName7 = (viewModel != null) ? viewModel.displayName : null;
                        updateRegistration(2, viewModelDisplayName7);

                        summaryLabelGetValue8 = (viewModelDisplayName7 != null) ? (java.lang.String) viewModelDisplayName7.get() : null;
                }
        }
        // Seven labels share one tint list. footerLabel also receives themeToggleLabel as its text
        // before its own tint is applied.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mBindingComponent.getViewBindings();
            ViewBindings.setCompoundDrawableTint(this.nameLabel, viewModelTintColors9);
            this.mBindingComponent.getViewBindings();
            ViewBindings.setCompoundDrawableTint(this.emailLabel, viewModelTintColors9);
            this.mBindingComponent.getViewBindings();
            ViewBindings.setCompoundDrawableTint(this.versionLabel, viewModelTintColors9);
            this.mBindingComponent.getViewBindings();
            ViewBindings.setCompoundDrawableTint(this.ratingLabel, viewModelTintColors9);
            this.mBindingComponent.getViewBindings();
            ViewBindings.setCompoundDrawableTint(this.linkLabel, viewModelTintColors9);
            this.mBindingComponent.getViewBindings();
            ViewBindings.setCompoundDrawableTint(this.editNameLabel, viewModelTintColors9);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.footerLabel, viewModelFooterLabel10);
            this.mBindingComponent.getViewBindings();
            ViewBindings.setCompoundDrawableTint(this.footerLabel, viewModelTintColors9);
        }
        // platform version check before setting the content description
        if ((dirtyFlags & 0x19L) != 0 && android.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
            this.headerView.setContentDescription(headerViewContentDescription4);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mBindingComponent.getViewBindings();
            // The IrisViewState taken from photoState is handed to
            // ViewBindings.setIrisViewListener for the header view.
            ViewBindings.setIrisViewListener(this.headerView, headerViewGetValue6);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // summaryLabel shows the displayName observable's current value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryLabel, summaryLabelGetValue8);
        }
    }
}
