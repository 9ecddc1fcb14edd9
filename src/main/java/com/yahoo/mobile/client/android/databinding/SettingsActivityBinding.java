/*
 * Maps a settings screen's root FrameLayout, its toolbar and the FrameLayout that holds the
 * settings fragment into public fields. There are no variables or observables, so a bind pass only
 * clears the single dirty bit.
 */
package com.yahoo.mobile.client.android.databinding;

import android.view.View;

public final class SettingsActivityBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // toolbar and the fragment holder are found by resource id into slots 1 and 2. The root
        // container at slot 0 comes from its tag, so only its tag is cleared.
        sViewsWithIds = new android.util.SparseIntArray();
sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.toolbar, 1);
sViewsWithIds.put(com.yahoo.mobile.client.android.mischief.R.id.settings_fragment_holder, 2);
    }
    // views
    public final android.widget.FrameLayout fragmentHolder;
    public final android.widget.FrameLayout container;
    public final android.support.v7.widget.Toolbar toolbar;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public SettingsActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, 0–2, one per mapped view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.fragmentHolder = (android.widget.FrameLayout) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit. It keeps hasPendingBindings true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // With no variables declared, any id returns true and nothing is stored.
        return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            // No view takes a bound value, so clearing the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
}
