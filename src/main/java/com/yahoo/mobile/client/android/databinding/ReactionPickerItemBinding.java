/*
 * Binds a reaction tile layout to a ReactionItemViewModel, held as variable id 7. Two observables
 * on the model are watched: the subtitle ObservableField in slot 0, shown in reactionText, and the
 * selectedIndicator ObservableInt in slot 1, used as the visibility of reactionGroup. Field
 * changes, setVariable and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears the bits, then re-reads and applies only the parts whose
 * masks match.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.constraint.Group;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerItem.ReactionItemViewModel;
import com.yahoo.mobile.client.android.mischief.R;

public final class ReactionPickerItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final View backgroundView;
    public final View borderView;
    public final Group reactionGroup;
    public final ImageView tileReactionImage;
    public final Button sendButton;
    public final TextView reactionText;
    /**
     * Bit 0: subtitle, bit 1: selectedIndicator, bit 2: view model, bit 3: full invalidation.
     */
    private long mDirtyFlags;
    private ReactionItemViewModel reactionItem;
    private final LinearLayout rootLayout;

    /**
     * Handles slot 0, which executeBindings fills with the model's subtitle field; field id 0
     * marks a whole-value change and sets bit 0.
     */
    private boolean onChangeReactionItem(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Handles slot 1, which executeBindings fills with selectedIndicator; a whole-value change
     * sets bit 1.
     */
    private boolean onChangeReactionLabel(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeReactionItem(fieldId);
            case 1:
                return onChangeReactionLabel(fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 3 falls inside masks 13, 14 and 15, so the next pass re-registers both fields
            // and reapplies the text and the visibility.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (7 != variableId) {
            return false;
        }
        // A value of another type throws ClassCastException; null clears the model, which leaves
        // the text null and the group visibility 0.
        this.reactionItem = (ReactionItemViewModel) value;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReactionItemViewModel reactionItem = this.reactionItem;
        int reactionGroupVisibility = 0;
        String subtitleString = null;
        // 15 is any bit; 13 is bits 0, 2 and 3, the subtitle path; 14 is bits 1, 2 and 3, the
        // selection path. Example: selectedIndicator changes and the flags become 2; 14 & 2 is
        // nonzero and 13 & 2 is 0, so only the group visibility is refreshed.
        if ((15 & dirtyFlags) != 0) {
            ObservableField subtitle;
            if ((13 & dirtyFlags) != 0) {
                if (reactionItem != null) {
                    subtitle = reactionItem.subtitle;
                } else {
                    subtitle = null;
                }
                // Re-points slot 0 at the current model's subtitle, or unregisters it when there
                // is no model.
                updateRegistration(0, subtitle);
                if (subtitle != null) {
                    // The cast assumes the field holds a String; any other type throws
                    // ClassCastException here.
                    subtitleString = (String) subtitle.get();
                }
            }
            if ((dirtyFlags & 14) != 0) {
                ObservableInt selectedIndicator;
                if (reactionItem != null) {
                    selectedIndicator = reactionItem.selectedIndicator;
                } else {
                    selectedIndicator = null;
                }
                updateRegistration(1, selectedIndicator);
                if (selectedIndicator != null) {
                    reactionGroupVisibility = selectedIndicator.get();
                }
            }
        }
        if ((dirtyFlags & 14) != 0) {
            this.reactionGroup.setVisibility(reactionGroupVisibility);
        }
        if ((13 & dirtyFlags) != 0) {
            // Receives null when there is no model or no subtitle value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.reactionText, subtitleString);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_tile_reaction, 3);
        sViewsWithIds.put(R.id.background, 4);
        sViewsWithIds.put(R.id.send_reaction, 5);
        sViewsWithIds.put(R.id.border, 6);
    }

    public ReactionPickerItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots, matching cases 0 and 1 of onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        // Seven slots: the root at 0, reactionText and reactionGroup found by tag at 1 and 2, and
        // the four id-mapped views at 3 to 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.backgroundView = (View) bindings[4];
        this.borderView = (View) bindings[6];
        this.reactionGroup = (Group) bindings[2];
        this.reactionGroup.setTag(null);
        this.tileReactionImage = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendButton = (Button) bindings[5];
        this.reactionText = (TextView) bindings[1];
        this.reactionText.setTag(null);
        setRootTag(root);
        // Called after every view field is set, since the scheduled pass writes to reactionText
        // and reactionGroup.
        invalidateAll();
    }
}
