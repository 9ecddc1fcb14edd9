package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.f;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.yahoo.mobile.client.android.mischief.R;

/**
 * Binding for the remove confirmation layout; the buttons are only looked up, so click handling is
 * set by callers.
 */
public final class ConfirmRemoveBinding extends ViewDataBinding {
    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final Button cancelButton;
    public final Button removeButton;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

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

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_remove, 1);
        sViewsWithIds.put(R.id.btn_cancel, 2);
    }

    public ConfirmRemoveBinding(f bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Three slots: the root at 0 and the two buttons from the id table.
        Object[] bindings = a(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cancelButton = (Button) bindings[2];
        this.removeButton = (Button) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        d();
    }
}
