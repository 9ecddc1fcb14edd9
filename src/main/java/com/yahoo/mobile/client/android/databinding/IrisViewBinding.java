/*
 * Binds a ProfileDialog.ProfileViewModel to a scrollable profile layout: title text, an IrisView
 * state, two buttons and an image whose visibility is set. setConversation, or setVariable with id
 * 7, stores the model and sets a dirty bit. The observable fields fullName and avatar report
 * changes through onFieldChange. executeBindings then reads only the parts whose bits are set and
 * writes them to the views, updating the IrisView through the ViewBindings adapter that the
 * constructor requires the binding component to provide.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.profile.ProfileDialog;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;

public final class IrisViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView avatar;
    public final Button primaryButton;
    public final IrisView irisView;
    public final Button secondaryButton;
    private final ScrollView scrollContainer;
    public final TextView titleText;
    /**
     * Changed only through setConversation. While it is null, the views receive null text, a null
     * IrisView state or visibility 0.
     */
    private ProfileDialog.ProfileViewModel conversation;
    /**
     * Bits: 0x1 means fullName changed, 0x2 means avatar changed, 0x4 means a new conversation and
     * 0x8 means invalidateAll. The starting value -1 marks every bit pending.
     */
    private long dirtyFlags = -1;

    public IrisViewBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        // 2 is the number of observable local ids: 0 for fullName and 1 for avatar.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Checks the binding component supplies the ViewBindings adapter used in executeBindings(); construction
        // depends on it.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.primaryButton = (Button) bindings[5];
        this.primaryButton.setTag(null);
        this.secondaryButton = (Button) bindings[4];
        this.secondaryButton.setTag(null);
        this.avatar = (ImageView) bindings[2];
        this.avatar.setTag(null);
        this.scrollContainer = (ScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.irisView = (IrisView) bindings[1];
        this.irisView.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 alone suffices: every mask in executeBindings() includes 0x8.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is routed to setConversation; any other id returns false and changes
        // nothing.
        if (7 == variableId) {
            setConversation((ProfileDialog.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets only bit 0x4 because every mask in executeBindings includes it, then notifies property
     * 7 and schedules a rebind.
     */
    public final void setConversation(final ProfileDialog.ProfileViewModel Conversation) {
        this.conversation = Conversation;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final int fieldId) {
        // These ids match the updateRegistration calls in executeBindings: 0 is fullName and 1 is
        // avatar. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeConversationTitle(fieldId);
            case 1 :
                return onChangeConversationImage(fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1. Example: a fullName change gives flags 0x1, which matches mask
     * 0xD but not 0xC or 0xE, so only titleText is rewritten.
     */
    private boolean onChangeConversationTitle(final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConversationImage(final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes that arrive during the pass
        // schedule a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableField conversationImage = null;
        IrisView.IrisViewState conversationImageGet = null;
        int conversationActionVisibility = 0;
        android.databinding.ObservableField conversationTitle = null;
        String conversationActionTitle = null;
        String conversationTitleGet = null;
        int conversationPresenceVisibility = 0;
        ProfileDialog.ProfileViewModel conversation = this.conversation;
        if ((dirtyFlags & 0xFL) != 0L) {
            if ((dirtyFlags & 0xDL) != 0) {
                if (conversation != null) {
                    conversationTitle = conversation.fullName;
                }
                updateRegistration(0, conversationTitle);
                if (conversationTitle != null) {
                    conversationTitleGet = (String) conversationTitle.get();
                }
            }
            // actionLabel, editVisibility and presenceIconRes are plain fields, so only a new
            // conversation or invalidateAll (mask 0xC) rereads them.
            if ((dirtyFlags & 0xCL) != 0) {
                if (conversation != null) {
                    conversationActionTitle = conversation.actionLabel;
                    conversationActionVisibility = conversation.editVisibility;
                    conversationPresenceVisibility = conversation.presenceIconRes;
                }
            }
            if ((dirtyFlags & 0xEL) != 0) {
                if (conversation != null) {
                    conversationImage = conversation.avatar;
                }
                // Points listener id 1 at the current avatar observable, so a replaced model's old
                // avatar field no longer reaches onFieldChange.
                updateRegistration(1, conversationImage);
                if (conversationImage != null) {
                    conversationImageGet = (IrisView.IrisViewState) conversationImage.get();
                }
            }
        }
        if ((dirtyFlags & 0xCL) != 0) {
            // editVisibility sets the primary button's visibility, actionLabel sets the secondary
            // button's text, and presenceIconRes sets the avatar's visibility.
            this.primaryButton.setVisibility(conversationActionVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, conversationActionTitle);
            this.avatar.setVisibility(conversationPresenceVisibility);
        }
        if ((dirtyFlags & 0xEL) != 0) {
            // fetch the adapter from the binding component before applying it
            mBindingComponent.getViewBindings();
            ViewBindings.setIrisViewListener(this.irisView, conversationImageGet);
        }
        if ((dirtyFlags & 0xDL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, conversationTitleGet);
        }
    }
}
