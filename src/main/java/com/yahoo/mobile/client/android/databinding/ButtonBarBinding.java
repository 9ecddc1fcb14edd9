/*
 * Holds direct references to the three buttons and the linear root of a button-bar layout, found
 * once in the constructor through the id-to-slot table. No variables or observed fields are bound,
 * so a binding pass only clears the dirty flag, and setVariable accepts any id without storing
 * anything.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.yahoo.mobile.client.android.mischief.R;

public final class ButtonBarBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value is the slot in the array that mapBindings fills; slot 0 is always the root
        // view, so the ids start at 1.
        sViewsWithIds.put(R.id.button_one, 1);
        sViewsWithIds.put(R.id.button_two, 2);
        sViewsWithIds.put(R.id.cancel, 3);
    }

    public final Button positiveButton;

    public final Button negativeButton;

    public final Button cancelButton;

    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1, and each
     * binding pass resets it to 0.
     */
    private long mDirtyFlags = -1;

    public ButtonBarBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.positiveButton = (Button) bindings[1];
        this.negativeButton = (Button) bindings[2];
        this.cancelButton = (Button) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is located by its tag, which is cleared after lookup; the buttons are found by
        // id instead.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int index, int field) {
        switch (index) {
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

}
