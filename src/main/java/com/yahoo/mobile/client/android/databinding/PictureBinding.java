package com.yahoo.mobile.client.android.databinding;

import com.yahoo.mobile.client.android.mischief.R;

/**
 * Binding for a picture layout with no variables. Only the root container is cleared of its tag.
 */
public final class PictureBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.b_2 sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // iv_picture maps to slot 1, so pictureView is found by id rather than by tag.
        sViewsWithIds.put(R.id.iv_picture, 1);
    }
    private long mDirtyFlags = -1L;
    public final com.yahoo.iris.sdk.widget.IrisView pictureView;
    private final android.widget.FrameLayout pictureContainer;

    public PictureBinding(android.databinding.f bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.pictureView = (com.yahoo.iris.sdk.widget.IrisView) bindings[1];
        this.pictureContainer = (android.widget.FrameLayout) bindings[0];
        this.pictureContainer.setTag(null);
        a(root);
        d();
    }

    @Override
    public final void d() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        f();
    }

    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean a(int variableId, Object variable)  {
        // Accepts any variable and reports it as set, even though this layout has none.
        return true;
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected final void c() {
        synchronized(this) {
            // There is nothing to bind, so a pass only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
}
