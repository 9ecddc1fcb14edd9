/*
 * Exposes a member row's photo, name and selection check views. It declares no variables and no
 * observable fields, so its binding pass only clears the dirty flag.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

public final class MemberItemBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The photo, name and check views are found by id at slots 1 to 3 of the four-slot views
        // array; only the root at slot 0 is found by tag.
        viewIdMap.put(R.id.iv_member_photo, 1);
        viewIdMap.put(R.id.tv_member_name, 2);
        viewIdMap.put(R.id.view_contact_selected_check, 3);
    }

    public final IrisView memberPhoto;
    private final LinearLayout rootLayout;
    public final TextView memberName;
    public final ImageView selectedCheck;

    private long dirtyFlags = -1;
    public MemberItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] views = mapBindings(bindingComponent, root, 4, includes, viewIdMap);
        this.memberPhoto = (IrisView) views[1];
        this.rootLayout = (LinearLayout) views[0];
        // Only the root had a binding tag, so it is the only view whose tag is cleared.
        this.rootLayout.setTag(null);
        this.memberName = (TextView) views[2];
        this.selectedCheck = (ImageView) views[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 just marks a pending pass; nothing reads its value beyond the non-zero
                // test in hasPendingBindings.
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
        // Accepts every id and returns true without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        // With no registered observables there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
