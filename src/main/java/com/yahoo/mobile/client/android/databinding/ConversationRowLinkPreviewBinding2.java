/*
 * Passes a LinkPreviewViewModel from a FrameLayout row down to the included layout's
 * ConversationItemBinding. Setting the model, either through setModel or setVariable with id 4,
 * stores it, marks bit 1 dirty and requests a rebind. executeBindings takes a snapshot of the
 * flags and clears them, hands the model to the child through setData, and then runs the child's
 * pending bindings. invalidateAll sets bit 2 and also invalidates the child, so hasPendingBindings
 * reports work when either binding has anything dirty.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.iris.sdk.conversation.LinkPreviewViewModel;
import com.yahoo.mobile.client.android.mischief.R;

public final class ConversationRowLinkPreviewBinding2 extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll sets it to 2. Bit 1 means
     * the model changed and bit 2 means a full rebind.
     */
    private long mDirtyFlags = -1;
    private LinkPreviewViewModel mModel;
    private final ConversationItemBinding mLinkPreview;
    private final FrameLayout mRoot;

    static {
        sIncludes = new IncludedLayouts(2);
        // The included layout takes binding slot 1 under the root at slot 0, which matches the
        // casts in the constructor.
        sIncludes.setIncludes(0, new String[]{"mischief_conversation_row_link_preview"}, new int[]{1},
                new int[]{R.layout.mischief_conversation_row_link_preview});
    }

    public ConversationRowLinkPreviewBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 2 slots: the root FrameLayout at index 0 and the included layout's binding
        // at index 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mLinkPreview = (ConversationItemBinding) bindings[1];
        setContainedBinding(this.mLinkPreview);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The child keeps its own dirty flags, so it must be invalidated separately or it would
        // keep stale values.
        this.mLinkPreview.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked outside the lock because only this binding's own flags need
        // guarding.
        if (this.mLinkPreview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 4 is the model variable and is the same id that setModel passes to
            // notifyPropertyChanged. Any other id returns false and nothing is stored.
            case 4:
                setModel((LinkPreviewViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public final void setModel(LinkPreviewViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // The OR keeps bits that are already pending. For example, a full invalidation (2)
            // followed by a model change gives 3.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LinkPreviewViewModel linkPreviewViewModel = this.mModel;
        // Mask 3 covers both a model change (1) and a full invalidation (2). Right after
        // construction the flags are 2, so 2 & 3 = 2 and the child receives the current model,
        // even when it is null.
        if ((dirtyFlags & 3) != 0) {
            this.mLinkPreview.setData(linkPreviewViewModel);
        }
        // This runs after setData so the child shows the newly passed model in the same pass.
        executeBindingsOn(this.mLinkPreview);
    }
}
