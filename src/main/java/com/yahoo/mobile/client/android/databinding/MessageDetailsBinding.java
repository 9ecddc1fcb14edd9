/*
 * Binds a message-details layout of action buttons, labels and reaction previews to a
 * ReactionPickerViewHolder. setVariable stores the holder and sets bit 1, a change to the holder's
 * imageBinding ObservableInt sets bit 0, and each then requests a rebind. executeBindings
 * snapshots and clears mDirtyFlags under the lock and applies only the parts the set bits cover.
 * The ObservableInt drives the visibility of the details divider and the actions container, while
 * tintColor and clickListener are reapplied only when the holder was set or everything was
 * invalidated. Tinting goes through the ViewBindings adapter, which the constructor requires the
 * binding component to supply.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerHeader.ReactionPickerViewHolder;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Binds the message details layout to one ReactionPickerViewHolder, held as variable id 7, and
 * tracks one observed field on it.
 */
public final class MessageDetailsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag; their slots, 9 to 30, follow the tagged slots
     * 0 to 8 in the mapped array.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView manageReactionsButton;
    public final View divMessageDetails;
    public final View divReaction;
    public final ImageButton replyButton;
    public final ImageButton copyButton;
    public final ImageButton saveButton;
    public final ImageButton reminderButton;
    public final ImageButton unsendButton;
    public final ImageButton viewOnWebButton;
    public final ImageButton blastButton;
    public final ImageView reactionPreview1;
    public final ImageView reactionPreview2;
    public final ImageView reactionPreview3;
    public final ConstraintLayout actionsContainer;
    public final LinearLayout replyLayout;
    public final LinearLayout blastLayout;
    public final LinearLayout copyLayout;
    public final LinearLayout reminderLayout;
    public final LinearLayout saveLayout;
    public final LinearLayout unsendLayout;
    public final LinearLayout viewOnWebLayout;
    public final TextView blastText;
    public final TextView copyText;
    public final TextView reactToMessageText;
    public final TextView reminderText;
    public final TextView replyText;
    public final TextView saveText;
    public final TextView unsendText;
    public final TextView viewDetailsText;
    public final TextView viewOnWebText;
    // Bit 0: observed visibility field, bit 1: view model, bit 2: full invalidation
    private long mDirtyFlags;
    private ReactionPickerViewHolder reactionItem;
    private final ConstraintLayout rootLayout;

    /**
     * Field id 0 is what an Observable reports for a change of its whole value, such as
     * ObservableInt.set; any other id returns false, so no rebind is requested.
     */
    private boolean onChangeField(int fieldId) {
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

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Slot 0 is the one executeBindings registers the imageBinding ObservableInt in; every
        // other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeField(fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, which lies inside both masks 7 and 6 in executeBindings, so the
            // next pass refreshes every view this class binds.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from a setVariable, field change or invalidateAll until the executeBindings
            // that clears the bits.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // A false return tells the caller that this binding does not know the id; the held holder
        // is left unchanged.
        if (7 != variableId) {
            return false;
        }
        // A value of another type throws ClassCastException here; null is accepted and makes
        // executeBindings fall back to its default values.
        this.reactionItem = (ReactionPickerViewHolder) value;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies property callbacks on this binding of id 7; the views themselves change only
        // when the scheduled rebind runs.
        notifyPropertyChanged(7);
        super.requestRebind();
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags in one locked step keeps any bits set by another
            // thread after the copy for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReactionPickerViewHolder reactionItem = this.reactionItem;
        // Defaults for a null holder or a null ObservableInt: visibility 0, which is View.VISIBLE,
        // tint 0 and no click listener.
        int reactionVisibility = 0;
        int tintColor = 0;
        OnClickListener clickListener = null;
        // Mask 7 is any bit. Example: the ObservableInt changes and the flags become 1; 7 & 1 is
        // nonzero, so visibility is re-read, but 6 & 1 is 0, so tint and listener are skipped.
        if ((7 & dirtyFlags) != 0) {
            ObservableInt reactionVisibilityIndicator;
            if (reactionItem != null) {
                reactionVisibilityIndicator = reactionItem.imageBinding;
            } else {
                reactionVisibilityIndicator = null;
            }
            // Moves the slot 0 listener to the current holder's ObservableInt, or drops it when
            // there is none, so a replaced holder's field stops triggering rebinds.
            updateRegistration(0, reactionVisibilityIndicator);
            if (reactionVisibilityIndicator != null) {
                reactionVisibility = reactionVisibilityIndicator.get();
            }
            // tintColor and clickListener are plain fields with no listener, so they are read only
            // when bit 1 or bit 2 says the holder was set or everything was invalidated.
            if (!((6 & dirtyFlags) == 0 || reactionItem == null)) {
                tintColor = reactionItem.tintColor;
                clickListener = reactionItem.clickListener;
            }
        }
        if ((7 & dirtyFlags) != 0) {
            // The raw int goes straight to setVisibility, so the ObservableInt is expected to hold
            // VISIBLE, INVISIBLE or GONE.
            this.divMessageDetails.setVisibility(reactionVisibility);
            this.actionsContainer.setVisibility(reactionVisibility);
        }
        if ((6 & dirtyFlags) != 0) {
            // Tinting goes through the ViewBindings adapter of the binding component
            mBindingComponent.getViewBindings().tintImage(this.replyButton, tintColor);
            mBindingComponent.getViewBindings().tintImage(this.copyButton, tintColor);
            mBindingComponent.getViewBindings().tintImage(this.saveButton, tintColor);
            mBindingComponent.getViewBindings().tintImage(this.reminderButton, tintColor);
            mBindingComponent.getViewBindings().tintImage(this.unsendButton, tintColor);
            mBindingComponent.getViewBindings().tintImage(this.viewOnWebButton, tintColor);
            mBindingComponent.getViewBindings().tintImage(this.blastButton, tintColor);
            // A null listener, as from a null holder, removes any listener set earlier.
            this.actionsContainer.setOnClickListener(clickListener);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.div_message_details, 9);
        sViewsWithIds.put(R.id.div_reaction, 10);
        sViewsWithIds.put(R.id.tv_view_details, 11);
        sViewsWithIds.put(R.id.iv_reaction_preview_1, 12);
        sViewsWithIds.put(R.id.iv_reaction_preview_2, 13);
        sViewsWithIds.put(R.id.iv_reaction_preview_3, 14);
        sViewsWithIds.put(R.id.ll_blast, 15);
        sViewsWithIds.put(R.id.tv_blast, 16);
        sViewsWithIds.put(R.id.layout_reply, 17);
        sViewsWithIds.put(R.id.tv_reply, 18);
        sViewsWithIds.put(R.id.ll_reminder, 19);
        sViewsWithIds.put(R.id.tv_reminder, 20);
        sViewsWithIds.put(R.id.ll_copy, 21);
        sViewsWithIds.put(R.id.tv_copy, 22);
        sViewsWithIds.put(R.id.ll_save, 23);
        sViewsWithIds.put(R.id.tv_save, 24);
        sViewsWithIds.put(R.id.ll_unsend, 25);
        sViewsWithIds.put(R.id.tv_unsend, 26);
        sViewsWithIds.put(R.id.ll_view_on_web, 27);
        sViewsWithIds.put(R.id.tv_view_on_web, 28);
        sViewsWithIds.put(R.id.tv_react_to_message, 29);
        sViewsWithIds.put(R.id.btn_manage_reactions, 30);
    }

    public MessageDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // One observable-field slot, the one the holder's ObservableInt is registered in.
        super(bindingComponent, root, 1);
        // -1 marks every bit dirty until invalidateAll below narrows the flags to bit 2.
        this.mDirtyFlags = -1;
        // 31 slots: 0 is the root, 1 to 8 are the views found by binding tag and 9 to 30 are the
        // id-mapped views listed in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        // Checks that the binding component supplies the ViewBindings adapter used for tinting in
        // executeBindings().
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.manageReactionsButton = (ImageView) bindings[30];
        this.divMessageDetails = (View) bindings[9];
        this.divReaction = (View) bindings[10];
        this.replyButton = (ImageButton) bindings[2];
        // Views found by binding tag, in slots 0 to 8, have that tag cleared after mapping; the
        // id-mapped views keep their tags.
        this.replyButton.setTag(null);
        this.copyButton = (ImageButton) bindings[5];
        this.copyButton.setTag(null);
        this.saveButton = (ImageButton) bindings[4];
        this.saveButton.setTag(null);
        this.reminderButton = (ImageButton) bindings[3];
        this.reminderButton.setTag(null);
        this.unsendButton = (ImageButton) bindings[6];
        this.unsendButton.setTag(null);
        this.viewOnWebButton = (ImageButton) bindings[7];
        this.viewOnWebButton.setTag(null);
        this.blastButton = (ImageButton) bindings[8];
        this.blastButton.setTag(null);
        this.reactionPreview1 = (ImageView) bindings[12];
        this.reactionPreview2 = (ImageView) bindings[13];
        this.reactionPreview3 = (ImageView) bindings[14];
        this.actionsContainer = (ConstraintLayout) bindings[1];
        this.actionsContainer.setTag(null);
        this.replyLayout = (LinearLayout) bindings[17];
        this.blastLayout = (LinearLayout) bindings[15];
        this.copyLayout = (LinearLayout) bindings[21];
        this.reminderLayout = (LinearLayout) bindings[19];
        this.saveLayout = (LinearLayout) bindings[23];
        this.unsendLayout = (LinearLayout) bindings[25];
        this.viewOnWebLayout = (LinearLayout) bindings[27];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.blastText = (TextView) bindings[16];
        this.copyText = (TextView) bindings[22];
        this.reactToMessageText = (TextView) bindings[29];
        this.reminderText = (TextView) bindings[20];
        this.replyText = (TextView) bindings[18];
        this.saveText = (TextView) bindings[24];
        this.unsendText = (TextView) bindings[26];
        this.viewDetailsText = (TextView) bindings[11];
        this.viewOnWebText = (TextView) bindings[28];
        setRootTag(root);
        // Runs last, once every view field is assigned, because the rebind it schedules writes to
        // these views.
        invalidateAll();
    }
}
