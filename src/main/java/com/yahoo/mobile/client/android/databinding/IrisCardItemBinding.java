package com.yahoo.mobile.client.android.databinding;

import android.view.View;

import com.yahoo.iris.sdk.conversation.search.SummaryViewHolder;
import com.yahoo.iris.sdk.utils.BindingAdapters;
import com.yahoo.iris.sdk.widget.IrisView;

/**
 * Binds an IrisView, a title and a subtitle from a SummaryItem.
 */
public final class IrisCardItemBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.b_2 sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final android.support.constraint.ConstraintLayout root;
    public final com.yahoo.iris.sdk.widget.IrisView irisView;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView title;
    // variables
    private SummaryViewHolder.SummaryItem viewModel;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public IrisCardItemBinding(android.databinding.f bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 4 covers the root at slot 0, the IrisView at 1, the subtitle at 2 and the
        // title at 3.
        final Object[] bindings = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        a(BindingAdapters.ViewBindings.class);
        this.irisView = (com.yahoo.iris.sdk.widget.IrisView) bindings[1];
        this.irisView.setTag(null);
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.title = (android.widget.TextView) bindings[3];
        this.title.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[2];
        this.subtitle.setTag(null);
        a(root);
        d();
    }
    @Override
    public final void d() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public final boolean a(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            this.viewModel = (SummaryViewHolder.SummaryItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            a(7);
            super.f();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected final void c() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IrisView.IrisViewState viewModelIcon0 = null;
        String viewModelSubtitle1 = null;
        String viewModelTitle2 = null;

        // When the view model is null, icon and both strings stay null, so each view is bound with
        // null.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelIcon0 = viewModel.icon;
            viewModelSubtitle1 = viewModel.subtitle;
            viewModelTitle2 = viewModel.title;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.e.a();
            BindingAdapters.ViewBindings.setIrisViewListener(this.irisView, viewModelIcon0);
            // The title view receives viewModel.subtitle and the subtitle view receives
            // viewModel.title. Keep this crossing in mind before changing either line.
            android.databinding.a.c_2.a(this.title, viewModelSubtitle1);
            android.databinding.a.c_2.a(this.subtitle, viewModelTitle2);
        }
    }
}
