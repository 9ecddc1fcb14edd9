/*
 * Binds an activity feed row, made of an IrisView avatar and two text views, to a
 * ReactionRowHolder.ReactionRowViewModel. The timestamp, userName and icon observables sit in
 * slots 0–2 and set dirty bits 0x1, 0x2 and 0x4 through onFieldChange. setVariable sets 0x8 and
 * invalidateAll sets 0x10. executeBindings takes and clears the bits under the lock and re-reads
 * only the observables whose masks meet them. It then sends timestamp to subtitle, userName to
 * title and icon to the avatar.
 */
package com.yahoo.mobile.client.android.databinding;

import android.view.View;

import com.yahoo.iris.sdk.activity_feed.ReactionRowHolder;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;

public final class ActivityFeedItemBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final android.widget.LinearLayout root;
    public final com.yahoo.iris.sdk.widget.IrisView avatar;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView title;
    // variables
    private ReactionRowHolder.ReactionRowViewModel viewModel;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActivityFeedItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        // Four slots, 0–3. sViewsWithIds is null, so every view is found through its binding tag,
        // and each tag is cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.avatar = (com.yahoo.iris.sdk.widget.IrisView) bindings[1];
        this.avatar.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[3];
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask in executeBindings, so this forces a full recompute of all
                // three views.
                mDirtyFlags = 0x10L;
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
        // 7 is this binding's id for viewModel. Bit 0x8 is in all three masks (0x19, 0x1a, 0x1c),
        // so a new model refreshes the avatar, title and subtitle.
        if (7 == variableId) {
            this.viewModel = (ReactionRowHolder.ReactionRowViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Local field ids 0, 1 and 2 are the observables registered in executeBindings() for timestamp, userName and
     * icon. Only fieldId 0 marks a field dirty.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle(fieldId);
            case 1 :
                return onChangeSubtitle(fieldId);
            case 2 :
                return onChangeAvatar(fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(int fieldId) {
        // Bit 0x1 selects the timestamp branch (mask 0x19), which refreshes subtitle. Returning
        // true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSubtitle(int fieldId) {
        // Bit 0x2 selects the userName branch (mask 0x1a), which refreshes title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAvatar(int fieldId) {
        // Bit 0x4 selects the icon branch (mask 0x1c), which refreshes the avatar's IrisViewState.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the bits under one lock means a change arriving during the update is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField viewModelTimestamp3 = null;
        java.lang.CharSequence subtitleGetValue4 = null;
        android.databinding.ObservableField viewModelUserName5 = null;
        java.lang.String titleGetValue6 = null;
        android.databinding.ObservableField viewModelIcon7 = null;
        IrisView.IrisViewState avatarGetValue8 = null;

        if ((dirtyFlags & 0x1fL) != 0) {
                // Example: a new userName sets 0x2. Then 0x2 & 0x1a = 0x2 while 0x19 and 0x1c give
                // 0, so only title is re-read and set.
                if ((dirtyFlags & 0x19L) != 0) {
                        viewModelTimestamp3 = (viewModel != null) ? viewModel.timestamp : null;
                        // Registering again moves the listener to the current model's observable.
                        // A null model registers null and drops the previous listener.
                        updateRegistration(0, viewModelTimestamp3);

                        subtitleGetValue4 = (viewModelTimestamp3 != null) ? (java.lang.CharSequence) viewModelTimestamp3.get() : null;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        viewModelUserName5 = (viewModel != null) ? viewModel.userName : null;
                        updateRegistration(1, viewModelUserName5);

                        titleGetValue6 = (viewModelUserName5 != null) ? (java.lang.String) viewModelUserName5.get() : null;
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        viewModelIcon7 = (viewModel != null) ? viewModel.icon : null;
                        updateRegistration(2, viewModelIcon7);

                        // A null model or a null icon observable passes a null IrisViewState to
                        // the avatar.
                        avatarGetValue8 = (viewModelIcon7 != null) ? (IrisView.IrisViewState) viewModelIcon7.get() : null;
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.mBindingComponent.getViewBindings();
            ViewBindings.setIrisViewListener(this.avatar, avatarGetValue8);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleGetValue6);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, subtitleGetValue4);
        }
    }
}
