/*
 * Keeps a CardView with a clickable ConstraintLayout, an IrisView and two TextViews in step with a
 * ConversationItemMediaViewModel. setConversation and the four onChange handlers only OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes the bits under the lock, re-reads and
 * re-registers only the observables whose masks are hit, then writes the matching views. A binding
 * component is required: the constructor checks for one, and executeBindings calls its
 * getViewBindings() before setting the avatar state.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.ConversationItemMediaViewModel;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;

/**
 * Binds a conversation card: click listener on the content, avatar state on the icon, the
 * thumbnail field as timestamp text and the label as title.
 */
public final class SharedFilesFileGridPreviewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final IrisView avatar;
    private final ConstraintLayout cardContent;
    private final TextView cardTimestamp;
    public final TextView cardTitle;
    private final CardView cardView;
    /**
     * Read once per pass into a local in executeBindings; null is allowed and leaves the listener,
     * avatar state and both texts null on the next pass.
     */
    private ConversationItemMediaViewModel mConversation;
    /**
     * All ones until the constructor sets the full rebind bit.
     */
    private long mDirtyFlags = -1;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SharedFilesFileGridPreviewBinding(DataBindingComponent bindingComponent, View root) {
        // Four observed fields: click (0), image state (1), thumbnail (2), label (3).
        super(bindingComponent, root, 4);
        // Five slots: 0 cardView, 1 cardContent, 2 avatar, 3 cardTitle and 4 cardTimestamp,
        // matching the casts below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Runs before any view is used, so a binding created without a component fails at
        // construction rather than in the first rebind.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.avatar = (IrisView) bindings[2];
        this.avatar.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.cardContent = (ConstraintLayout) bindings[1];
        this.cardContent.setTag(null);
        this.cardTimestamp = (TextView) bindings[4];
        this.cardTimestamp.setTag(null);
        this.cardTitle = (TextView) bindings[3];
        this.cardTitle.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is set, so the first pass writes all four bound
        // properties.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x20 is the full rebind bit; 0x10 is a new conversation, 0x1 to 0x8 one bit per
            // field.
            mDirtyFlags = 0x20L;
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
        // Variable id 3 is the conversation; others return false.
        if (3 == variableId) {
            // A value that is not a ConversationItemMediaViewModel throws ClassCastException
            // before anything is stored.
            setConversation((ConversationItemMediaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public final void setConversation(ConversationItemMediaViewModel Conversation) {
        this.mConversation = Conversation;
        synchronized(this) {
            // A new conversation dirties every view, since each mask below includes 0x10.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of variable 3, then schedules a rebind; the values are read only when
        // executeBindings runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    // Maps a change of an observed field to its dirty bit
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConversationClick(fieldId);
            case 1 :
                return onChangeConversationAvatar(fieldId);
            case 2 :
                return onChangeConversationSubtitle(fieldId);
            case 3 :
                return onChangeConversationTitle(fieldId);
        }
        // An unknown slot returns false, so no rebind is requested.
        return false;
    }
    /**
     * Only fieldId 0 counts as a change of the observable; the three handlers below follow the
     * same pattern with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeConversationClick(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConversationAvatar(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConversationSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConversationTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Copied and cleared under the lock before any read, so a field change during the pass
        // sets new bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        View.OnClickListener conversationClickGet = null;
        IrisView.IrisViewState conversationAvatarGet = null;
        ObservableField<View.OnClickListener> conversationClick = null;
        String conversationSubtitleGet = null;
        ObservableField<IrisView.IrisViewState> conversationAvatar = null;
        ObservableField<String> conversationSubtitle = null;
        ObservableField<String> conversationTitle = null;
        String conversationTitleGet = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConversationItemMediaViewModel conversation = mConversation;
        // 0x3f covers the four field bits, the new-model bit and the full bit. Example: only the
        // label changes, so the flags are 0x8; 0x8 & 0x38 is nonzero, so only the title is re-read
        // and written, and the click, avatar and timestamp blocks are skipped.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is the click bit plus the model and full bits; each block below follows the
            // same plan.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (conversation != null) {
                        conversationClick = conversation.clickListener;
                    }
                    // Registration runs even with a null field, so the old model's field stops
                    // triggering rebinds.
                    updateRegistration(0, conversationClick);
                    if (conversationClick != null) {
                        conversationClickGet = conversationClick.get();
                    }
            }
            // 0x32 is a full rebind, a new model or an image state change; the same mask later
            // guards the avatar write.
            if ((dirtyFlags & 0x32L) != 0) {
                    if (conversation != null) {
                        conversationAvatar = conversation.imageState;
                    }
                    updateRegistration(1, conversationAvatar);
                    if (conversationAvatar != null) {
                        conversationAvatarGet = conversationAvatar.get();
                    }
            }
            // 0x34 guards both this read and the timestamp write below.
            if ((dirtyFlags & 0x34L) != 0) {
                    if (conversation != null) {
                        // The field named thumbnail is bound as a string to the timestamp view.
                        conversationSubtitle = conversation.thumbnail;
                    }
                    updateRegistration(2, conversationSubtitle);
                    if (conversationSubtitle != null) {
                        conversationSubtitleGet = conversationSubtitle.get();
                    }
            }
            // 0x38 re-reads the title from conversation.label on a full rebind, a new model or a
            // label change.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (conversation != null) {
                        conversationTitle = conversation.label;
                    }
                    updateRegistration(3, conversationTitle);
                    if (conversationTitle != null) {
                        conversationTitleGet = conversationTitle.get();
                    }
            }
        }
        // Written when the image state or the model changes, or on a full rebind; a null state, as
        // from a null model, is passed to setIrisViewListener as is.
        if ((dirtyFlags & 0x32L) != 0) {
            // Value unused; the call checks the component, and the adapter below is static.
            this.mBindingComponent.getViewBindings();

            ViewBindings.setIrisViewListener(this.avatar, conversationAvatarGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // A null listener here clears any earlier one from a reused card.
            this.cardContent.setOnClickListener(conversationClickGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // A null model leaves conversationSubtitleGet null, which the adapter sets as the
            // timestamp text.
            TextViewBindingAdapter.setText(this.cardTimestamp, conversationSubtitleGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Each write in this final group targets a different view, so their order has no
            // effect on one another.
            TextViewBindingAdapter.setText(this.cardTitle, conversationTitleGet);
        }
    }
}
