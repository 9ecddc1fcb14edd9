/*
 * Generated data binding for the reactions tab layout. The constructor maps the five views and
 * calls invalidateAll, which marks everything dirty and schedules a rebind. executeBindings then
 * pushes the airplane-mode handler into connectivityView whenever the handler changed or all was
 * invalidated. Dirty flags are read and cleared under the object lock, so a variable set while
 * bindings run marks a fresh pass.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.yahoo.iris.sdk.home.ConnectivityStateView;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Binds the reactions tab of the activity feed (layout mischief_fragment_activity_feed_reactions):
 * its one variable, the airplane-mode handler, goes to connectivityView. Bit 0 marks a changed
 * handler and bit 1 "invalidate all".
 */
public final class ActivityFeedReactionsFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions, mapped to their slots in the bindings array;
     * slots 0 and 1 hold the root and connectivityView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
    }

    public final View root;
    public final ConnectivityStateView connectivityView;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final View loadingView;

    private ConnectivityStateView.ConnectivityViewModel airplaneModeHandler;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to bit 1.
     */
    private long mDirtyFlags = -1;

    public ActivityFeedReactionsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.root = (View) bindings[0];
        this.root.setTag(null);
        this.connectivityView = (ConnectivityStateView) bindings[1];
        this.connectivityView.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.loadingView = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 7 belongs to this layout; any other id returns false, reporting that
        // the variable was not taken.
        if (7 != variableId) {
            return false;
        }
        setAirplaneModeHandler((ConnectivityStateView.ConnectivityViewModel) variable);
        return true;
    }

    public final void setAirplaneModeHandler(ConnectivityStateView.ConnectivityViewModel airplaneModeHandler) {
        this.airplaneModeHandler = airplaneModeHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Mask 3 covers both bits, a changed handler or invalidate-all; with neither set, the pass
        // leaves the view untouched.
        if ((dirtyFlags & 3) != 0) {
            this.connectivityView.setConnectivityViewModel(this.airplaneModeHandler);
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }
}
