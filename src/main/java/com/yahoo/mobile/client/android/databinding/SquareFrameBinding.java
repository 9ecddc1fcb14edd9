package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.f;
import android.util.SparseIntArray;
import android.view.View;

import com.yahoo.iris.sdk.widget.SquareFrameLayout;

/**
 * Binding for a layout with only a root SquareFrameLayout; it has no variables and no observed
 * fields.
 */
public final class SquareFrameBinding extends ViewDataBinding {
    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final SquareFrameLayout squareFrame;

    @Override
    public final void d() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        f();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected final boolean a(int i, int i2) {
        return false;
    }

    @Override
    public final boolean a(int variableId, Object value) {
        return true;
    }

    @Override
    protected final void c() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public SquareFrameBinding(f bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // One-slot array: index 0 is the root view itself.
        this.squareFrame = (SquareFrameLayout) a(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        this.squareFrame.setTag(null);
        a(root);
        d();
    }
}
