/*
 * Binds a StoryMemberRemovedViewModel to a frame holding an icon and a label. The displayText
 * field (slot 0) sets the label text, and the hasText field (slot 1) sets the visibility of icon
 * and label. The bits are 1 and 2 for those fields, 4 for a new model and 8 for invalidateAll.
 * executeBindings takes and clears the bits under the lock and refreshes only what they cover.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.story.StoryMemberRemovedHolder.StoryMemberRemovedViewModel;

public final class StatusIconBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private StoryMemberRemovedViewModel conversationData;
    // One bit per observed field, then one for the view model, then one for a full rebind.
    private long dirtyFlags = -1L;
    private final FrameLayout flFrame;
    private final ImageView ivIcon;
    private final TextView tvLabel;

    public StatusIconBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots, one per case handled in onFieldChange.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.flFrame = (FrameLayout) bindings[0];
        this.flFrame.setTag(null);
        this.ivIcon = (ImageView) bindings[1];
        this.ivIcon.setTag(null);
        this.tvLabel = (TextView) bindings[2];
        this.tvLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of both masks in executeBindings, so setting it alone refreshes every
            // view.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Only id 7 is accepted; other ids return false. A value of another type fails on the
        // cast.
        if (7 == variableId) {
            this.conversationData = (StoryMemberRemovedViewModel) variableValue;
            synchronized (this) {
                // Bit 4 appears in both masks, so a new model refreshes text and visibility
                // together.
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDataLabel(fieldId);
            case 1:
                return onChangeDataVisible(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDataLabel(int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        int viewVisible = 0;
        ObservableField label = null;
        Spannable labelText = null;
        ObservableInt visible = null;
        long dirtyFlags;
        synchronized (this) {
            // Taking the flags and clearing them in one locked step keeps a change made during the
            // pass for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StoryMemberRemovedViewModel data = this.conversationData;
        if ((15 & dirtyFlags) != 0) {
            // 13 is 8 | 4 | 1. If only displayText changed, the flags are 1: 1 & 13 updates the
            // text, and 1 & 14 is 0, so visibility is left as it was.
            if ((dirtyFlags & 13) != 0) {
                if (data != null) {
                    label = data.displayText;
                }
                // A null model gives null here, which unregisters the previous field and leaves
                // labelText null.
                updateRegistration(0, label);
                if (label != null) {
                    labelText = (Spannable) label.get();
                }
            }
            if ((dirtyFlags & 14) != 0) {
                if (data != null) {
                    visible = data.hasText;
                }
                updateRegistration(1, visible);
                if (visible != null) {
                    // With no model or field this stays 0, which is View.VISIBLE.
                    viewVisible = visible.get();
                }
            }
        }
        if ((14 & dirtyFlags) != 0) {
            // hasText drives both views together, so icon and label are always shown or hidden as
            // a pair.
            this.ivIcon.setVisibility(viewVisible);
            this.tvLabel.setVisibility(viewVisible);
        }
        if ((13 & dirtyFlags) != 0) {
            // Writes the label text, which is null when the model or its field is missing.
            TextViewBindingAdapter.setText(this.tvLabel, labelText);
        }
    }
}
