/*
 * Maps a search result row's FrameLayout container, icon ImageView and title TextView into public
 * fields, and holds a ShowAllResultsViewHolder.ShowAllResultsItem as its one variable. The layout
 * has no binding expressions, so executeBindings writes nothing to the views.
 */
package com.yahoo.mobile.client.android.databinding;

import android.view.View;

import com.yahoo.iris.sdk.conversation.search.ShowAllResultsViewHolder;

public final class SearchResultItemBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // icon and title are found by resource id into slots 1 and 2. The container at slot 0
        // comes from its binding tag, which is why only the container's tag is cleared.
        sViewsWithIds = new android.util.SparseIntArray();
sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.iv_icon, 1);
sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.tv_title, 2);
    }
    // views
    public final android.widget.ImageView icon;
    public final android.widget.FrameLayout container;
    public final android.widget.TextView title;
    // variables
    private ShowAllResultsViewHolder.ShowAllResultsItem viewModel;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public SearchResultItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, 0–2, one per mapped view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.icon = (android.widget.ImageView) bindings[1];
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 only marks the binding as pending until the next pass clears it.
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
        // 7 is the id accepted for the item. Any other id returns false.
        if (7 == variableId) {
            this.viewModel = (ShowAllResultsViewHolder.ShowAllResultsItem) variable;
        }
        else {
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
        synchronized(this) {
            // With nothing to push, the pass consists of zeroing the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
