/*
 * Binds a section header's title into a single TextView, which is also the root view. Bit 1 of
 * dirtyFlags means a new SectionHeaderItem was set and bit 2 means a full invalidation;
 * executeBindings sets the text whenever either bit is present.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.yahoo.iris.sdk.settings.notifications.SectionHeaderViewHolder.SectionHeaderItem;

public final class NotificationSubtitleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdToIndex = null;

    /**
     * Its title is read as a plain field, so changing it on the same item does not refresh the
     * text until setVariable or invalidateAll runs again.
     */
    private SectionHeaderItem viewModel;

    private long dirtyFlags;

    private final TextView subtitleText;

    public NotificationSubtitleBinding(DataBindingComponent bindingComponent, View view) {
        // No observable slots, so onFieldChange has nothing to report and returns false.
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(
            bindingComponent,
            view,
            1,
            includes,
            viewIdToIndex
        );
        this.dirtyFlags = -1L;
        this.subtitleText = (TextView) bindings[0];
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is part of the mask 3 that executeBindings tests.
            this.dirtyFlags = 2;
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
        // Any id other than 7 returns false without changing state.
        boolean variableSet = true;
        // 7 is the id of the bound view model variable
        if (7 == variableId) {
            this.viewModel = (SectionHeaderItem) variable;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a setVariable arriving mid-pass sets its
        // bit again for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTitle = null;
        SectionHeaderItem viewModel = this.viewModel;
        // 3 is bits 1 and 2. A null view model leaves the title null, which is passed to setText.
        if ((dirtyFlags & 3L) != 0) {
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.title;
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelTitle);
        }
    }
}
