/*
 * Binds a search-result header row by putting the item's headerText into the layout's single
 * TextView. The item is a plain value, so the title changes only after setVariable stores a new
 * item (bit 0x1) or invalidateAll sets bit 0x2, followed by executeBindings.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.search.SearchHeaderRow.SearchHeaderRowItem;

public final class SearchResultHeaderBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * No views are found by id; the only view is found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final TextView title;

    private SearchHeaderRowItem item;
    // runtime

    private long dirtyFlags = -1;

    public SearchResultHeaderBinding(DataBindingComponent bindingComponent, View root) {

        // Zero observed field slots, so onFieldChange(int, int) never has a change to report.
        super(bindingComponent, root, 0);

        // One view in all, at index 0, so the root and the title are the same TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);

        title = (TextView) bindings[0];
        this.title.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 lies in the 0x3 mask, so the first pass sets the title.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 7 sets the item; any other id returns false without touching the flags.
        if (7 == variableId) {

            this.item = (SearchHeaderRowItem) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();

        } else {

            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {

        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final SearchHeaderRowItem item = this.item;
        String itemHeaderText = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null item leaves the text null, which is passed on to the title unchanged.
            itemHeaderText = item != null ? item.headerText : null;

        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemHeaderText);
        }
    }

}
