package com.yahoo.mobile.client.android.databinding;

/**
 * Binding with no variables, wrapping a single root dots view.
 */
public final class TypingIndicatorBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.b_2 sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    public final com.yahoo.iris.sdk.conversation.TypingIndicatorDotsView typingIndicatorDots;

    public TypingIndicatorBinding(android.databinding.f bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // One view is expected: the root at slot 0, found by its tag.
        final Object[] bindings = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.typingIndicatorDots = (com.yahoo.iris.sdk.conversation.TypingIndicatorDotsView) bindings[0];
        this.typingIndicatorDots.setTag(null);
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
        // Reports every variable as set, although none is stored.
        return true;
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected final void c() {
        synchronized(this) {
            // A pass only clears the pending flag; there are no views to update.
            mDirtyFlags = 0;
        }
    }
}
