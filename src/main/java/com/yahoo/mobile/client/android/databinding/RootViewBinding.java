package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding for a layout with a single root view and no variables or observed fields.
 */
public final class RootViewBinding extends ViewDataBinding {
    private static final b_2 includes = null;

    private static final SparseIntArray viewIdMap = null;

    public final View rootView;
    private long dirtyFlags = -1;
    public RootViewBinding(android.databinding.f bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: the root view at index 0.
        final Object[] views = a(bindingComponent, root, 1, includes, viewIdMap);
        this.rootView = (View) views[0];
        this.rootView.setTag(null);
        a(root);
        d();
    }

    @Override
    public void d() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        f();
    }

    @Override
    public boolean e() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean a(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    public boolean a(int variableId, Object variable) {
        // Reports every variable as accepted though none is stored.
        return true;
    }

    @Override
    protected void c() {
        // Nothing is bound, so a pass only clears the pending flag.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
