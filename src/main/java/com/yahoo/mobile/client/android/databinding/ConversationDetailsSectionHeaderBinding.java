/*
 * Binding for a LinearLayout root holding divConversationDetails, ivSectionIcon, tvSectionName,
 * tvSectionCount, ivEmptyList and tvEmptyList. The static block fills the id-to-slot table; the
 * constructor passes it to mapBindings, which returns the views by slot, and casts each into a
 * final field. invalidateAll and executeBindings only set and clear a single dirty bit, so the
 * view fields are all this class offers.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.android.mischief.R;

/**
 * Binding with no variables; it only caches views and resolves their ids once.
 */
public final class ConversationDetailsSectionHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each child view id to its slot in the array mapBindings returns; it is final with no
     * initializer, so the static block assigns it.
     */
    private static final SparseIntArray viewsWithIds;
    // Bit flags of bindings that still have to be executed.
    private long dirtyFlags;
    public final View divConversationDetails;
    public final ImageView ivEmptyList;
    public final ImageView ivSectionIcon;
    private final LinearLayout rootLayout;
    public final TextView tvEmptyList;
    public final TextView tvSectionCount;
    public final TextView tvSectionName;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set, though nothing is stored.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // The constructor registers no observable slots (it passes 0), so every id falls to the
        // default and no rebind is requested.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    public ConversationDetailsSectionHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts fully dirty so pending-binding checks report work before the first pass.
        this.dirtyFlags = -1;
        // Seven views: index 0 is the root layout, indices 1 to 6 come from the id table below.
        Object[] views = ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.divConversationDetails = (View) views[1];
        // Slot numbers follow the static table, not field order: ivEmptyList takes slot 5 because
        // R.id.iv_empty_list was put with 5.
        this.ivEmptyList = (ImageView) views[5];
        this.ivSectionIcon = (ImageView) views[2];
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.tvEmptyList = (TextView) views[6];
        this.tvSectionCount = (TextView) views[4];
        this.tvSectionName = (TextView) views[3];
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Runs at class initialization, before any constructor, even though it appears after the
        // constructor in the source.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Slot 0 is the root, so the table starts at 1; changing a value here means changing the
        // matching cast in the constructor.
        sparseIntArray.put(R.id.div_conversation_details, 1);
        viewsWithIds.put(R.id.iv_section_icon, 2);
        viewsWithIds.put(R.id.tv_section_name, 3);
        viewsWithIds.put(R.id.tv_section_count, 4);
        viewsWithIds.put(R.id.iv_empty_list, 5);
        viewsWithIds.put(R.id.tv_empty_list, 6);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
