/*
 * Connects a MessagesViewModel to the search results screen. setViewModel stores the model and
 * requests a rebind, and the model's adapter field is observed so that replacing the adapter also
 * schedules one. executeBindings takes the pending bits under the lock and re-registers the
 * observer on the current model's field. It then updates only what the bits call for: the list
 * adapter on any bit, and the toolbar title only on a new model or a full rebind.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.yahoo.iris.sdk.conversation.search.MessagesSearchFragment.MessagesViewModel;
import com.yahoo.iris.sdk.conversation.search.SearchAdapter;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Binds the message results screen (layout mischief_fragment_search_messages) to a
 * MessagesViewModel: its title goes to the toolbar and its adapter to the list. Bit 0x1 is the
 * observed adapter, 0x2 a new model, 0x4 a full rebind.
 */
public final class FragmentSearchMessagesBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    private MessagesViewModel viewModel;
    private long dirtyFlags = -1;

    public FragmentSearchMessagesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Asks for three slots: the root at 0, then the toolbar and the list from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public final void setViewModel(MessagesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Announces variable 7 to listeners of this binding before the rebind is scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (7 != variableId) {
            return false;
        }
        setViewModel((MessagesViewModel) variable);
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Only observer slot 0 (the adapter field) with fieldId 0, the every-property id, counts.
        // Any other change is ignored and reported as unhandled.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final MessagesViewModel viewModel = this.viewModel;
        final ObservableField<SearchAdapter> items = viewModel != null ? viewModel.items : null;
        // Re-registered on every pass so a new model's adapter field replaces the old one; with no
        // model the slot is cleared.
        updateRegistration(0, items);
        // Example: an adapter swap alone leaves 0x1. Since 0x1 & 0x7 is nonzero, the adapter is
        // reset; since 0x1 & 0x6 is zero, the title is left as is.
        if ((dirtyFlags & 0x7L) != 0) {
            this.recyclerView.setAdapter(items != null ? items.get() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setTitle(viewModel != null ? viewModel.title : null);
        }
    }
}
