/*
 * Binds a screen made of a root frame, a toolbar and a holder frame, and puts the title of a
 * GroupArgs model into the toolbar. setVariable stores the model under variable id 7 and sets bit
 * 0, while invalidateAll sets bit 1, and both schedule a rebind. executeBindings then takes and
 * clears the flags under the lock and calls setTitle whenever either bit was set. The holder frame
 * is only exposed as a field.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.iris.sdk.home.teamlist.settings.ManageGroupMembersActivity;
import com.yahoo.mobile.client.android.mischief.R;

public final class ManageGroupMembersBinding extends ViewDataBinding  {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private ManageGroupMembersActivity.GroupArgs model;
    public final FrameLayout presenceHolder;
    private final FrameLayout rootFrame;
    public final Toolbar toolbar;

    static {
        viewsWithIds = new SparseIntArray();
        // Only the holder frame is found by id; the root and the toolbar carry binding tags, which
        // mapBindings uses to fill slots 0 and 1.
        viewsWithIds.put(R.id.presence_fragment_holder, 2);
    }

    public ManageGroupMembersBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.presenceHolder = (FrameLayout) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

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
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other id is rejected with false, and the model and flags stay unchanged.
        if (7 != variableId) {
            return false;
        }
        // A value that is not a GroupArgs fails this cast with ClassCastException; null is
        // accepted and later gives a null title.
        this.model = (ManageGroupMembersActivity.GroupArgs) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
        return true;
    }

    @Override
    protected final void executeBindings() {
        String str = null;
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a setVariable call made during
            // this pass sets fresh bits for the next rebind, so it is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ManageGroupMembersActivity.GroupArgs model = this.model;
        // Bit 0: model changed, bit 1: everything invalidated.
        if ((3 & dirtyFlags) != 0 && model != null) {
            // Example: after setVariable alone the flags are 1, and 3 & 1 = 1, so a non-null model
            // supplies its title here.
            str = model.title;
        }
        if ((dirtyFlags & 3) != 0) {
            // With a null model, str stays null and the toolbar title is set to null, so a stale
            // title does not remain.
            this.toolbar.setTitle(str);
        }
    }
}
