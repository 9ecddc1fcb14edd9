/*
 * Binds the search preview layout to a single SearchPreviewState, whose group text, group-type
 * image resource, team text and team visibility fill the subtitle, avatar and summary views. The
 * state's fields are plain reads, not observables, so nothing is registered. Views update only
 * after setViewModel sets bit 0x1 or invalidateAll sets bit 0x2, followed by executeBindings.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.search.SearchPreviewActivity.SearchPreviewState;
import com.yahoo.mobile.client.android.mischief.R;

public final class SearchPreviewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These five views carry ids but no bound attributes, so mapBindings places them by id at
        // indices 4 to 8; indices 0 to 3 hold the tagged views that are bound.
        sViewsWithIds.put(R.id.fragment_holder, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.team_group_layout, 7);
        sViewsWithIds.put(R.id.btn_open_file, 8);
    }

    // views
    public final Button openFileButton;

    public final FrameLayout fragmentHolder;

    public final TextView subtitle;

    public final ImageView avatar;

    private final LinearLayout root;

    public final TextView summary;

    public final LinearLayout teamGroupLayout;

    public final TextView titleView;

    public final Toolbar toolbar;

    private SearchPreviewState viewModel;
    // runtime

    private long dirtyFlags = -1;

    public SearchPreviewBinding(DataBindingComponent bindingComponent, View root) {

        // No observed slots, since the state exposes no observable fields.
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);

        // Views found by id keep their tags; only the bound views have theirs cleared.
        openFileButton = (Button) bindings[8];

        fragmentHolder = (FrameLayout) bindings[4];

        subtitle = (TextView) bindings[3];
        this.subtitle.setTag(null);

        avatar = (ImageView) bindings[2];
        this.avatar.setTag(null);

        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);

        summary = (TextView) bindings[1];
        this.summary.setTag(null);

        teamGroupLayout = (LinearLayout) bindings[7];

        titleView = (TextView) bindings[6];

        toolbar = (Toolbar) bindings[5];

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit 0x2 lies in the 0x3 mask, so the first pass sets all four bound
            // properties.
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
        // Only variable id 7 is accepted; any other id leaves the state unchanged and returns
        // false.
        if (7 == variableId) {

            setViewModel((SearchPreviewState) variable);

        } else {

            variableSet = false;
        }

        return variableSet;
    }



    public final void setViewModel(SearchPreviewState viewModel) {

        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();

    }

    /**
     * Always false, because no observable is ever registered.
     */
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

        final SearchPreviewState viewModel = this.viewModel;
        String viewModelGroup = null;
        int viewModelHasTeam = 0;
        String viewModelTeam = null;
        int viewModelGroupType = 0;

        // 0x3 covers both the new-state bit and the full-rebind bit, so either one reads all four
        // fields; with a null state they stay null and 0.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.team
                    viewModelTeam = viewModel.team;
                    // read viewModel.hasTeam
                    viewModelHasTeam = viewModel.hasTeam;
                    // read viewModel.group
                    viewModelGroup = viewModel.group;
                    // read viewModel.groupType
                    viewModelGroupType = viewModel.groupType;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelGroup);
            // groupType is used as a drawable resource id, and hasTeam is passed as a visibility
            // constant for the summary.
            this.avatar.setImageResource(viewModelGroupType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summary, viewModelTeam);
            this.summary.setVisibility(viewModelHasTeam);
        }
    }

}
