package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.yahoo.iris.sdk.home.teamlist.settings.ManageMembersRow;

/**
 * Holds the settings list RecyclerView; the ManageMembersItem variable is stored but never bound
 * to a view.
 */
public final class TeamSettingsListBinding extends ViewDataBinding  {

    private static final ViewDataBinding.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private ManageMembersRow.ManageMembersItem model;
    private long dirtyFlags = -1L;
    public final RecyclerView recyclerView;

    public TeamSettingsListBinding(android.databinding.f bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A single view, the root RecyclerView, at slot 0.
        final Object[] bindings = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        a(root);
        d();
    }

    @Override
    public final void d() {
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        f();
    }
    @Override
    public final boolean e() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean a(int variableId, Object variable) {
        boolean variableSet = true;
            if (7 == variableId) {
                // Storing the item sets no dirty flag and asks for no rebind, so setting it has no
                // effect on the screen.
                this.model = (ManageMembersRow.ManageMembersItem) variable;
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected final void c() {
        // There are no bindings to apply, so a pass only clears the flags.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        return false;
    }
}
