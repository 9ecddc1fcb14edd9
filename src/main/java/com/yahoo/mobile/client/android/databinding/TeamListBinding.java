/*
 * Binds the team list screen: ten views from the layout become fields, and the only expression
 * routes the view model's touch listener into the touch-intercepting layout. Setting the model
 * through setVariable or setTeamListItem sets bit 0x1, invalidateAll sets 0x2, and executeBindings
 * snapshots and clears them, then pushes the listener when either bit is set. The listener is read
 * as a plain field rather than an observable one, so replacing it on an existing model changes
 * nothing until the model is set again or invalidateAll runs.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public final class TeamListBinding extends ViewDataBinding {

    /**
     * Assigned in the static block below, which maps eight resource ids to array slots 2 through
     * 9.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    private com.yahoo.iris.sdk.home.teamlist.TeamListFragment.TeamListViewModel teamListItem;
    public final com.yahoo.iris.sdk.utils.views.TouchInterceptingLinearLayout touchLayout;
    private final android.support.constraint.ConstraintLayout root;
    public final android.support.constraint.Guideline guideline;
    public final com.yahoo.iris.sdk.widget.IrisView profilePicture;
    public final android.support.v7.widget.RecyclerView rolodex;
    public final android.widget.FrameLayout settingsLayout;
    public final android.widget.TextView settingsLabel;
    public final com.yahoo.iris.sdk.widget.edittext.ClearableEditText searchPrompt;
    public final android.support.v7.widget.RecyclerView teamList;
    public final android.widget.FrameLayout teamListContainer;

    public TeamListBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed-field slots: no observable field of the model is watched, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // Ten slots: 0 is the ConstraintLayout root and 1 the touch layout, neither in the id map,
        // while 2 to 9 come from sViewsWithIds; only those first two have their tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.touchLayout = (com.yahoo.iris.sdk.utils.views.TouchInterceptingLinearLayout) bindings[1];
        this.touchLayout.setTag(null);
        this.guideline = (android.support.constraint.Guideline) bindings[3];
        this.profilePicture = (com.yahoo.iris.sdk.widget.IrisView) bindings[6];
        this.settingsLayout = (android.widget.FrameLayout) bindings[5];
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.rolodex = (android.support.v7.widget.RecyclerView) bindings[4];
        this.settingsLabel = (android.widget.TextView) bindings[7];
        this.searchPrompt = (com.yahoo.iris.sdk.widget.edittext.ClearableEditText) bindings[2];
        this.teamList = (android.support.v7.widget.RecyclerView) bindings[9];
        this.teamListContainer = (android.widget.FrameLayout) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the invalidate-all bit, kept apart from the 0x1 bit used for the model.
                this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 7 :
                // Delegates so the typed setter and the generic path share one flag-and-notify
                // sequence; a value that is not a TeamListViewModel fails the cast.
                setTeamListItem((com.yahoo.iris.sdk.home.teamlist.TeamListFragment.TeamListViewModel) variable);
                variableSet = true;
                    break;
            default:
                variableSet = false;
                    break;
        }
        return variableSet;
    }

    public void setTeamListItem(com.yahoo.iris.sdk.home.teamlist.TeamListFragment.TeamListViewModel teamListItem) {
        this.teamListItem = teamListItem;
        synchronized (this) {
                // Set even when the same model or null is passed, so every call forces the
                // listener to be reapplied.
                this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.yahoo.iris.sdk.home.teamlist.TeamListFragment.TeamListViewModel teamListItem = this.teamListItem;
        android.view.View.OnTouchListener teamListItemTouchListener = null;
        // Example: after setTeamListItem the snapshot is 0x1, 0x1 & 0x3 is nonzero, so the
        // listener is read; with a null model it stays null and null is passed to
        // setTouchListener.
        if ((dirtyFlags & 0x3L) != 0) {

                if (teamListItem != null) {
                    // read teamListItem.touchListener
                    teamListItemTouchListener = teamListItem.touchListener;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.touchLayout.setTouchListener(teamListItemTouchListener);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.search_prompt, 2);
        sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.guideline, 3);
        sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.rv_rolodex, 4);
        sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.layout_settings, 5);
        sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.iv_profile_picture, 6);
        sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.tv_settings_label, 7);
        sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.team_list_container, 8);
        sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.rv_team_list, 9);
    }
}
