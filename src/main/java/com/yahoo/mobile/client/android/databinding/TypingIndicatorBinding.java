/*
 * Wraps a layout whose root is a TypingIndicatorDotsView, exposed as typingIndicatorDots. Nothing
 * is bound, so invalidateAll just marks one dirty bit and executeBindings clears it.
 */
package com.yahoo.mobile.client.android.databinding;

public final class TypingIndicatorBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both are null: there are no included layouts and no view ids, because the root is the only
     * view bound.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    public final com.yahoo.iris.sdk.conversation.TypingIndicatorDotsView typingIndicatorDots;

    public TypingIndicatorBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // One slot, and index 0 is the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.typingIndicatorDots = (com.yahoo.iris.sdk.conversation.TypingIndicatorDotsView) bindings[0];
        this.typingIndicatorDots.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts any id, stores nothing and returns true.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; after it, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
