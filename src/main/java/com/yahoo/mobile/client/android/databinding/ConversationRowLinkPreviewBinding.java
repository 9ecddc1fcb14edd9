/*
 * Wraps an included link preview layout in a FrameLayout and forwards a LinkPreviewViewModel to
 * the included layout's binding. This binding observes nothing itself. setModel marks the model
 * dirty, executeBindings passes it down through setData and then runs the child's pending bindings
 * in the same pass. invalidateAll and hasPendingBindings also reach into the child so the two stay
 * in step.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.iris.sdk.conversation.LinkPreviewViewModel;
import com.yahoo.mobile.client.android.mischief.R;

public final class ConversationRowLinkPreviewBinding extends ViewDataBinding  {

    private static final SparseIntArray sViewsWithIds = null;
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Sized for two slots: the root and the included layout's binding.
        ViewDataBinding.IncludedLayouts viewBinder = new ViewDataBinding.IncludedLayouts(2);
        // The root (slot 0) includes one layout, whose binding is stored at slot 1.
        viewBinder.setIncludes(0, 
            new String[] {"mischief_conversation_row_link_preview"},
            new int[] {1},
            new int[] {R.layout.mischief_conversation_row_link_preview});
        sIncludes = viewBinder;
    }

    private long dirtyFlags = -1L;
    private LinkPreviewViewModel model;
    private final ConversationItemBinding linkPreviewBinding;
    private final FrameLayout rootLayout;

    public ConversationRowLinkPreviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.linkPreviewBinding = (ConversationItemBinding) bindings[1];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.linkPreviewBinding);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidate and 0x1 a new model; either makes executeBindings
                // pass the model down.
                this.dirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind refreshes its views and not only the
        // model it receives.
        this.linkPreviewBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (this.linkPreviewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (4 == variableId) {
                setModel((LinkPreviewViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public final void setModel(LinkPreviewViewModel model) {
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LinkPreviewViewModel model = this.model;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model is passed down as is.
            this.linkPreviewBinding.setData(model);
        }
        // Runs even when neither bit is set, so the child's own pending changes are applied during
        // this binding's pass.
        executeBindingsOn(this.linkPreviewBinding);
    }
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }
}
