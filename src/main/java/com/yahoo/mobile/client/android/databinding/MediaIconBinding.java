/*
 * Binds a TeamRenameViewModel to a frame with an icon and a label. The title field (slot 0) sets
 * the label text, and the enabled field (slot 1) sets the visibility of both icon and label. A
 * field change sets bit 1 or 2, a new model sets 4, and invalidateAll sets 8. executeBindings
 * snapshots and clears these bits under the lock, then refreshes only what they cover.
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

import com.yahoo.iris.sdk.conversation.story.StoryTeamRenameHolder.TeamRenameViewModel;

public final class MediaIconBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private TeamRenameViewModel conversationData;
    // One bit per observed field, then one for the view model, then one for a full rebind.
    private long dirtyFlags = -1L;
    private final FrameLayout flFrame;
    private final ImageView ivIcon;
    private final TextView tvLabel;

    public MediaIconBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots, matching cases 0 and 1 in onFieldChange.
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
            // Bit 8 is in both masks used by executeBindings, so assigning it alone still
            // refreshes every view.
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
        // Only id 7 is accepted; other ids return false. A non-TeamRenameViewModel value fails on
        // the cast.
        if (7 == variableId) {
            this.conversationData = (TeamRenameViewModel) variableValue;
            synchronized (this) {
                // Bit 4 is in both masks, so a new model refreshes text and visibility together.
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
        // Only fieldId 0 marks the bit; other ids return false and schedule nothing.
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
        ObservableInt visible = null;
        ObservableField value = null;
        Spannable text = null;
        long dirtyFlags;
        synchronized (this) {
            // Clearing in the same locked step keeps changes that arrive during the pass for a
            // later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TeamRenameViewModel data = this.conversationData;
        if ((15 & dirtyFlags) != 0) {
            // 13 is 8 | 4 | 1. If only enabled changed, the flags are 2: 2 & 13 is 0, so the text
            // is skipped, while 2 & 14 refreshes visibility.
            if ((dirtyFlags & 13) != 0) {
                if (data != null) {
                    value = data.title;
                }
                // With a null model this gets null, which drops the previous registration, and
                // text stays null.
                updateRegistration(0, value);
                if (value != null) {
                    text = (Spannable) value.get();
                }
            }
            if ((dirtyFlags & 14) != 0) {
                if (data != null) {
                    visible = data.enabled;
                }
                updateRegistration(1, visible);
                if (visible != null) {
                    // Defaults to 0 (View.VISIBLE) when there is no model or field.
                    viewVisible = visible.get();
                }
            }
        }
        if ((14 & dirtyFlags) != 0) {
            // One value controls both the icon and the label.
            this.ivIcon.setVisibility(viewVisible);
            this.tvLabel.setVisibility(viewVisible);
        }
        if ((13 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvLabel, text);
        }
    }
}
