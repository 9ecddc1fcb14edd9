package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.f;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

/**
 * Binding for a single ImageView root with no variables or observed fields.
 */
public final class SingleImageBinding extends ViewDataBinding {
    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView imageView;
    private long mDirtyFlags;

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

    public SingleImageBinding(f bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.imageView = (ImageView) a(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        this.imageView.setTag(null);
        a(root);
        d();
    }
}
