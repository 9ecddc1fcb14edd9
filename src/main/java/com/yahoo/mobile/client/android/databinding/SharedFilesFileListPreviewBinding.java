/*
 * Keeps a list row's avatar image, click handler, title, subtitle and time in step with one
 * conversation model whose five parts are observable fields. Setting the model, or a change in any
 * watched field, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later takes the
 * flags, re-reads and re-registers only the fields whose bits are set, and writes those values to
 * the views. The constructor must assign every view field before invalidateAll, because the first
 * pass carries 0x40 and so touches every view.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.ConversationItemMediaViewModel;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Binds a conversation list row: time, click, subtitle from thumbnail, icon drawable, and title
 * from label.
 */
public final class SharedFilesFileListPreviewBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    private final ConstraintLayout itemLayout;
    /**
     * The model set through setConversation; it may be null, and then every view is bound to null.
     */
    private ConversationItemMediaViewModel mConversation;
    /**
     * -1 has every bit set, so the binding counts as pending from creation until invalidateAll
     * narrows it to 0x40.
     */
    private long mDirtyFlags = -1;
    private final TextView subtitleView;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView timeView;
    public final TextView titleView;
    public final Guideline verticalGuideline;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The guideline has no binding; it is found by id at slot 5, the last of six.
        sViewsWithIds.put(R.id.vertical_guideline, 5);
    }

    public SharedFilesFileListPreviewBinding(DataBindingComponent bindingComponent, View root) {
        // Five observed fields; local ids 0 to 4 follow the order of the switch in a.
        super(bindingComponent, root, 5);
        // An array of six: slot 0 is the root layout, slots 1 to 4 are the bound views, and slot 5
        // comes from the id map. The casts below depend on these positions.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.itemLayout = (ConstraintLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.timeView = (TextView) bindings[3];
        this.timeView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.verticalGuideline = (Guideline) bindings[5];
        setRootTag(root);
        // Runs last so that the first rebind finds every view field assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x40 is the full rebind bit; 0x20 a new conversation; 0x1 to 0x10 one per field.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted.
        if (3 == variableId) {
            setConversation((ConversationItemMediaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public final void setConversation(ConversationItemMediaViewModel Conversation) {
        // Assigned outside the lock; executeBindings copies this field into a local once, so one
        // pass uses a single model throughout.
        this.mConversation = Conversation;
        synchronized(this) {
            // Every mask below includes 0x20, so a new conversation refreshes all views.
            mDirtyFlags |= 0x20L;
        }
        // Property id 3 is the same id setVariable accepts, so observers of this binding learn
        // that the variable changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    // Maps a change of an observed field to its dirty bit
    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 timestamp, 1
        // clickListener, 2 thumbnail, 3 icon, 4 label. Returning true tells the base class that a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeConversationTime(fieldId);
            case 1 :
                return onChangeConversationClick(fieldId);
            case 2 :
                return onChangeConversationSubtitle(fieldId);
            case 3 :
                return onChangeConversationAvatar(fieldId);
            case 4 :
                return onChangeConversationTitle(fieldId);
        }
        return false;
    }
    private boolean onChangeConversationTime(int fieldId) {
        // Only field id 0 counts; a change reported under any other id leaves the flags as they
        // are and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the time handler, but for bit 0x2.
     */
    private boolean onChangeConversationClick(int fieldId) {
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
    private boolean onChangeConversationAvatar(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConversationTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // The locals start as null, so a missing model or field ends with that view cleared, not
        // left showing old data.
        long dirtyFlags = 0;
        View.OnClickListener conversationClickGet = null;
        CharSequence conversationTimeGet = null;
        ObservableField<View.OnClickListener> conversationClick = null;
        ObservableField<CharSequence> conversationTime = null;
        String conversationSubtitleGet = null;
        ObservableField<Drawable> conversationAvatar = null;
        ObservableField<String> conversationSubtitle = null;
        Drawable conversationAvatarGet = null;
        ObservableField<String> conversationTitle = null;
        String conversationTitleGet = null;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConversationItemMediaViewModel conversation = mConversation;
        // 0x7f is any bit at all, so the field reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is 0x40 (full rebind), 0x20 (new model) and 0x1 (this field). For example, a
            // timestamp change sets only 0x1, so only this block and the time view update.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (conversation != null) {
                        conversationTime = conversation.timestamp;
                    }
                    // Slot 0 is passed even when the value is null, so the listener moves from an
                    // old model's field to the new one.
                    updateRegistration(0, conversationTime);
                    if (conversationTime != null) {
                        // The cast makes no change; get() already gives a CharSequence.
                        conversationTimeGet = conversationTime.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (conversation != null) {
                        conversationClick = conversation.clickListener;
                    }
                    updateRegistration(1, conversationClick);
                    if (conversationClick != null) {
                        conversationClickGet = conversationClick.get();
                    }
            }
            // The thumbnail field feeds subtitleView through slot 2 and bit 0x4.
            if ((dirtyFlags & 0x64L) != 0) {
                    if (conversation != null) {
                        conversationSubtitle = conversation.thumbnail;
                    }
                    updateRegistration(2, conversationSubtitle);
                    if (conversationSubtitle != null) {
                        conversationSubtitleGet = conversationSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (conversation != null) {
                        conversationAvatar = conversation.icon;
                    }
                    // A null registration drops the listener from a previous model's icon field.
                    updateRegistration(3, conversationAvatar);
                    if (conversationAvatar != null) {
                        conversationAvatarGet = conversationAvatar.get();
                    }
            }
            // The label field feeds titleView through slot 4 and bit 0x10.
            if ((dirtyFlags & 0x70L) != 0) {
                    if (conversation != null) {
                        conversationTitle = conversation.label;
                    }
                    updateRegistration(4, conversationTitle);
                    if (conversationTitle != null) {
                        conversationTitleGet = conversationTitle.get();
                    }
            }
        }
        // The view writes use the same masks as the reads, so a view is touched only when its
        // value was just re-read; otherwise its local is still null.
        if ((dirtyFlags & 0x68L) != 0) {
            // A null drawable clears the image when the model or its icon is missing.
            this.avatarImage.setImageDrawable(conversationAvatarGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // A null listener removes the click handler left by a reused row.
            this.itemLayout.setOnClickListener(conversationClickGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Goes through the binding adapter, which leaves the view alone when the new text
            // equals the current text.
            TextViewBindingAdapter.setText(this.subtitleView, conversationSubtitleGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.timeView, conversationTimeGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, conversationTitleGet);
        }
    }
}
