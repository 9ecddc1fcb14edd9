/*
 * Holds references to the views of a conversation details layout and binds no model data:
 * executeBindings only clears the dirty flag. Callers work with the public view fields; only the
 * root layout is private.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.mobile.client.android.mischief.R;

public final class ConversationDetailsBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    public final View divider;
    public final ImageView notificationsIcon;
    public final RecyclerView recyclerView;
    public final TextView channelNameText;
    public final TextView editNameText;

    static {
        // Maps each child's view id to its slot in the bindings array; slot 0 is the root, which
        // needs no id entry.
        SparseIntArray views = new SparseIntArray();
        views.put(R.id.tv_channel_name, 1);
        views.put(R.id.tv_edit_name, 2);
        views.put(R.id.iv_notifications, 3);
        views.put(R.id.conversation_details_divider, 4);
        views.put(R.id.recycler_view, 5);
        sViewsWithIds = views;
    }

    public ConversationDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable slots, so onFieldChange never has a registration to report.
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five ids mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[4];
        this.notificationsIcon = (ImageView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; the children were found by id.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.channelNameText = (TextView) bindings[1];
        this.editNameText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, so hasPendingBindings turns false after the
            // first rebind.
            this.dirtyFlags = 0;
        }
    }
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }
}
