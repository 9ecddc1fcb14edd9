package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.yahoo.iris.sdk.home.presence.PresenceView;

/**
 * Binding for a layout with a single PresenceView root and no variables or observables.
 */
public final class PresenceViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final PresenceView presenceView;
    /**
     * -1 marks the binding dirty until the first rebind clears it.
     */
    private long dirtyFlags = -1;

    public PresenceViewBinding(final android.databinding.f bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.presenceView = (PresenceView) bindings[0];
        this.presenceView.setTag(null);
        a(root);
        d();
    }

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        f();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean a(final int variableId, final Object variable)  {
        // Reports every variable as set even though none is stored.
        return true;
    }
    @Override
    protected final boolean a(final int localFieldId, final int fieldId) {
        return false;
    }

    @Override
    protected final void c() {
        // No bindings to apply; only clears the pending flag so e() returns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
