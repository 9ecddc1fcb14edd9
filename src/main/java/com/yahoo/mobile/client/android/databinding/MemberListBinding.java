/*
 * Exposes a member list screen's recipient edit field and recycler view under a root layout. It
 * has no variables or observables, so binding only resets the dirty flag.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.yahoo.iris.sdk.widget.edittext.RecipientEditText;
import com.yahoo.mobile.client.android.mischief.R;

public final class MemberListBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The edit field and recycler are found by resource id at slots 1 and 2; the root at slot
        // 0 is found by its tag.
        viewIdMap.put(R.id.edit_name_list, 1);
        viewIdMap.put(R.id.rv_member_list, 2);
    }

    public final RecipientEditText editNameList;
    private final LinearLayout rootLayout;
    public final RecyclerView memberList;

    private long dirtyFlags = -1;
    public MemberListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] views = mapBindings(bindingComponent, root, 3, includes, viewIdMap);
        this.editNameList = (RecipientEditText) views[1];
        this.rootLayout = (LinearLayout) views[0];
        // The root's tag is cleared after lookup; the id-mapped views keep theirs.
        this.rootLayout.setTag(null);
        this.memberList = (RecyclerView) views[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a pending pass that executeBindings clears without touching any view.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is accepted and the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        // No listener slots exist, so changes are always reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
