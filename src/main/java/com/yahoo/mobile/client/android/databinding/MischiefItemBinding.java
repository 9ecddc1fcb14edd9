/*
 * Binds one conversation item row: a LinearLayout root holding a FrameLayout container and ten
 * lazily inflated stubs, driven by a MediaDrawerScrollListener and a PostItemState. Setters and
 * observable callbacks only OR bits into mDirtyFlags under the instance lock and request a rebind.
 * executeBindings later takes and clears those bits, re-reads only the model properties whose bits
 * are set, moves listener registrations onto their observables and derives a visibility for each
 * stub. Uninflated stubs receive that visibility, inflated ones receive their model through their
 * own binding, which is executed in the same pass. The container's click handlers and its
 * count-driven background come last, with view tags remembering the counts last drawn.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.graphics.drawable.TransitionDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.yahoo.iris.sdk.conversation.ConversationPostHolder;
import com.yahoo.iris.sdk.conversation.ConversationItemViewModel;
import com.yahoo.iris.sdk.conversation.ItemRowViewModel;
import com.yahoo.iris.sdk.conversation.ItemStateViewModel;
import com.yahoo.iris.sdk.conversation.ItemViewModel;
import com.yahoo.iris.sdk.conversation.LinkPreviewViewModel;
import com.yahoo.iris.sdk.conversation.MediaItemViewModel;
import com.yahoo.iris.sdk.conversation.MessageViewModel;
import com.yahoo.iris.sdk.conversation.ReactionsViewModel;
import com.yahoo.iris.sdk.conversation.ConversationMediaViewModel;
import com.yahoo.iris.sdk.conversation.reply.ReplyViewModel;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.Objects;

public final class MischiefItemBinding extends ViewDataBinding  {

    /**
     * No included layouts are mapped, so mapBindings only fills the views array from tags and from
     * sViewsWithIds.
     */
    private static final  ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each stub's resource id to its index in the array mapBindings returns. The constructor
     * reads those indices by the same numbers, so changing one side requires changing the other.
     * Indices 0 and 1 (root and container) are not listed here because mapBindings locates them
     * through their view tags.
     */
    private static final  SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stub_profile_image, 2);
        sViewsWithIds.put(R.id.stub_sender_and_timestamp, 3);
        sViewsWithIds.put(R.id.stub_message_card, 4);
        sViewsWithIds.put(R.id.stub_message, 5);
        sViewsWithIds.put(R.id.stub_single_image, 6);
        sViewsWithIds.put(R.id.stub_photo_drawer, 7);
        sViewsWithIds.put(R.id.stub_link_preview, 8);
        sViewsWithIds.put(R.id.stub_single_file, 9);
        sViewsWithIds.put(R.id.stub_captions, 10);
        sViewsWithIds.put(R.id.stub_reactions, 11);
    }
    // views
    public final  ViewStubProxy captionsStub;
    /**
     * Each ViewStubProxy wraps one ViewStub until it inflates. Afterwards its binding, reached
     * through getBinding(), is what executeBindings feeds. Before inflation, only the stub's
     * visibility is set.
     */
    public final  ViewStubProxy linkPreviewStub;
    public final  ViewStubProxy messageCardStub;
    public final  ViewStubProxy messageStub;
    public final  ViewStubProxy photoDrawerStub;
    public final  ViewStubProxy profileImageStub;
    public final  ViewStubProxy reactionsStub;
    private final LinearLayout mRoot;
    public final  FrameLayout mItemContainer;
    public final  ViewStubProxy senderAndTimestampStub;
    public final  ViewStubProxy singleFileStub;
    public final  ViewStubProxy singleImageStub;
    // variables
    private ConversationPostHolder.MediaDrawerScrollListener mMessageModel;
    /**
     * Held in a field named for the conversation model, this is the PostItemState whose properties
     * supply every stub model, every observable registered in slots 0 to 12, the click trigger and
     * the background counts.
     */
    private ConversationPostHolder.PostItemState mConversationModel;

    /**
     * Bits 0x1 to 0x1000 are observable slots 0 to 12 set by onFieldChange, 0x2000 is the message
     * model, 0x4000 the conversation model and 0x8000 invalidateAll. Higher bits only ever go into
     * the local copy inside executeBindings. The field starts at -1, all bits set, until the
     * constructor's invalidateAll replaces it with 0x8000.
     */
    private long mDirtyFlags = -1;
    public MischiefItemBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the number of local observable slots, matching cases 0 to 12 of onFieldChange and
        // the slot numbers passed to updateRegistration in executeBindings.
        super(bindingComponent, root, 13);
        // The 12 is the length of the views array, indices 0 to 11: 0 is the root, 1 the item
        // container and 2 to 11 the stubs listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // executeBindings calls mBindingComponent.getViewBindings() and uses the ViewBindings it
        // returns for the background step. This check makes a missing component fail here at
        // construction rather than midway through a bind.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.captionsStub = new ViewStubProxy((ViewStub) bindings[10]);
        // Links the proxy to this binding as its parent, so the binding created when the stub
        // inflates belongs to this row.
        this.captionsStub.setContainingBinding(this);
        this.linkPreviewStub = new ViewStubProxy((ViewStub) bindings[8]);
        this.linkPreviewStub.setContainingBinding(this);
        this.messageCardStub = new ViewStubProxy((ViewStub) bindings[4]);
        this.messageCardStub.setContainingBinding(this);
        this.messageStub = new ViewStubProxy((ViewStub) bindings[5]);
        this.messageStub.setContainingBinding(this);
        this.mRoot = (LinearLayout) bindings[0];
        // The tag that mapBindings used to find this view is cleared once the view is stored;
        // setRootTag below attaches this binding to the root instead.
        this.mRoot.setTag(null);
        this.mItemContainer = (FrameLayout) bindings[1];
        this.mItemContainer.setTag(null);
        this.photoDrawerStub = new ViewStubProxy((ViewStub) bindings[7]);
        this.photoDrawerStub.setContainingBinding(this);
        this.profileImageStub = new ViewStubProxy((ViewStub) bindings[2]);
        this.profileImageStub.setContainingBinding(this);
        this.reactionsStub = new ViewStubProxy((ViewStub) bindings[11]);
        this.reactionsStub.setContainingBinding(this);
        this.senderAndTimestampStub = new ViewStubProxy((ViewStub) bindings[3]);
        this.senderAndTimestampStub.setContainingBinding(this);
        this.singleFileStub = new ViewStubProxy((ViewStub) bindings[9]);
        this.singleFileStub.setContainingBinding(this);
        this.singleImageStub = new ViewStubProxy((ViewStub) bindings[6]);
        this.singleImageStub.setContainingBinding(this);
        setRootTag(root);
        // Schedules the first full bind, since no setter may have been called yet. Until then
        // hasPendingBindings reports true.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setMessageModel((ConversationPostHolder.MediaDrawerScrollListener) variable);
        }
        else if (7 == variableId) {
            setConversationModel((ConversationPostHolder.PostItemState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value without registering a listener, so only another call to this setter marks
     * it dirty. Its bit 0x2000 lies outside the 0xdfff mask. A pass triggered by this setter alone
     * therefore skips every conversation-model read and reaches only the 0xa000 step, which hands
     * the value to the photo drawer and profile image bindings.
     */
    public final void setMessageModel(ConversationPostHolder.MediaDrawerScrollListener MessageModel) {
        this.mMessageModel = MessageModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x4000, together with 0x8000, forms the 0xc000 part of every mask in executeBindings.
     * Replacing the model, or setting it to null, therefore re-reads all of its properties and
     * moves every listener registration to the new model's observables.
     */
    public final void setConversationModel(ConversationPostHolder.PostItemState ConversationModel) {
        this.mConversationModel = ConversationModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Slots: 0 replyBinder.isFromSelf, 1 statusBinder.hasNoReactions, 2 topMarginObservable, 3
        // reminderCount, 4 metadataBinder.visibility, 5 textContent.hasReminder, 6
        // attachmentsLayout.hasMessage, 7 replyHandler.authorState, 8 mediaDrawerState.hasPreview,
        // 9 linkPreview.visibility, 10 blastCount, 11 footerBinder.singleFileVisible, 12
        // reactionsBinder.isSingleFile.
        switch (localFieldId) {
        case 0 :
            return onChangeMessageModelField(fieldId);
        case 1 :
            return onChangeMessageModelFlag(fieldId);
        case 2 :
            return onChangeConversationFlag0(fieldId);
        case 3 :
            return onChangeConversationFlag1(fieldId);
        case 4 :
            return onChangeConversationFlag2(fieldId);
        case 5 :
            return onChangeConversationFlag3(fieldId);
        case 6 :
            return onChangeConversationFlag4(fieldId);
        case 7 :
            return onChangeConversationFlag5(fieldId);
        case 8 :
            return onChangeConversationFlag6(fieldId);
        case 9 :
            return onChangeConversationFlag7(fieldId);
        case 10 :
            return onChangeConversationFlag8(fieldId);
        case 11 :
            return onChangeConversationFlag9(fieldId);
        case 12 :
            return onChangeConversationFlag10(fieldId);
        }
        return false;
    }
    private boolean onChangeMessageModelField(int fieldId) {
        // Only fieldId 0 marks the slot dirty. A notification carrying any other property id is
        // ignored and returns false, and every handler below follows the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageModelFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConversationFlag0(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConversationFlag1(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConversationFlag2(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConversationFlag3(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConversationFlag4(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConversationFlag5(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConversationFlag6(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConversationFlag7(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConversationFlag8(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConversationFlag9(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 maps to 0x1000, the highest observable bit; 0x2000 above it belongs to the message
     * model variable, so adding a slot would require renumbering those variable bits.
     */
    private boolean onChangeConversationFlag10(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A change that arrives while this pass runs ORs fresh
        // bits into mDirtyFlags and requests another pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one model instance for the whole pass even if a setter replaces the
        // field meanwhile.
        ConversationPostHolder.MediaDrawerScrollListener messageModel = mMessageModel;
        ConversationPostHolder.PostItemState conversationModel = mConversationModel;
        ReactionsViewModel conversationModelStatusBinder;
        LinkPreviewViewModel conversationModelMediaDrawerState;
        ItemViewModel conversationModelItemViewModel;
        boolean conversationModelPresent;
        MessageViewModel conversationModelMessageViewModel;
        ConversationItemViewModel conversationModelFooterBinder;
        MediaItemViewModel conversationModelMediaItem;
        ConversationMediaViewModel conversationModelConversationMedia;
        ItemRowViewModel conversationModelItemRow;
        boolean mediaItemMissing;
        boolean itemRowMissing;
        boolean conversationMediaMissing;
        boolean statusBinderMissing;
        boolean messageViewModelMissing;
        boolean mediaDrawerStateMissing;
        boolean itemViewModelMissing;
        boolean replyBinderMissing;
        boolean footerBinderMissing;
        boolean textContentMissing;
        float conversationModelTopMargin;
        ReplyViewModel conversationModelReplyBinder;
        ItemStateViewModel conversationModelTextContent;
        ConversationPostHolder.PostItemState.ReactionsPickerTrigger conversationModelReactionsTrigger;

        // 0xdfff is every low bit except 0x2000. If only the message model changed, none of the
        // conversation-model properties are read, and the else branch below defaults them all.
        if ((dirtyFlags & 0xdfffL) != 0) {
                // Each property is re-read when the model is replaced or invalidated (0xc000) or
                // when the slot it feeds changes. Here 0xc004 adds slot 2, so a
                // topMarginObservable change re-reads only this value.
                if ((dirtyFlags & 0xc004L) != 0) {
                        ObservableFloat conversationModelTopMarginObservable;
                        if (conversationModel != null) {
                            // read conversationModel.topMarginObservable
                            conversationModelTopMarginObservable = conversationModel.topMarginObservable;
                        } else {
                            conversationModelTopMarginObservable = null;
                        }
                        // Points slot 2 at the current observable and drops the listener when it
                        // is null, so a later set() on it arrives through onFieldChange as slot 2,
                        // bit 0x4.
                        updateRegistration(2, conversationModelTopMarginObservable);
                        if (conversationModelTopMarginObservable != null) {
                            conversationModelTopMargin = conversationModelTopMarginObservable.get();
                        } else {
                            // A model without a margin observable yields 0f, which is still passed
                            // to setMarginStart when the mask matches.
                            conversationModelTopMargin = 0f;
                        }
                } else {
                        conversationModelTopMargin = 0f;
                }
                if ((dirtyFlags & 0xd000L) != 0) {
                        if (conversationModel != null) {
                            conversationModelConversationMedia = conversationModel.reactionsBinder;
                        } else {
                            conversationModelConversationMedia = null;
                        }
                        conversationMediaMissing = conversationModelConversationMedia == null;
                    // Besides the value, the local flags record which side of the null test was
                    // taken: 0x4000000000 when reactionsBinder is present, which gates the
                    // isSingleFile read further down, or 0x8000000000 when it is missing. Each
                    // property below follows this pattern with its own pair of bits.
                    if((dirtyFlags & 0xd000L) != 0) {
                        if(conversationMediaMissing) {
                                dirtyFlags |= 0x8000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000000L;
                        }
                    }
                } else {
                        conversationModelConversationMedia = null;
                        conversationMediaMissing = false;
                }
                if ((dirtyFlags & 0xc010L) != 0) {
                        if (conversationModel != null) {
                            conversationModelMediaItem = conversationModel.metadataBinder;
                        } else {
                            conversationModelMediaItem = null;
                        }
                        // A present metadataBinder sets 0x4000000, the bit that later allows its
                        // visibility observable to be read and registered in slot 4.
                        mediaItemMissing = conversationModelMediaItem == null;
                    if((dirtyFlags & 0xc010L) != 0) {
                        if(mediaItemMissing) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                } else {
                        conversationModelMediaItem = null;
                        mediaItemMissing = false;
                }
                if ((dirtyFlags & 0xc200L) != 0) {
                        if (conversationModel != null) {
                            conversationModelItemRow = conversationModel.linkPreview;
                        } else {
                            conversationModelItemRow = null;
                        }
                        itemRowMissing = conversationModelItemRow == null;
                    if((dirtyFlags & 0xc200L) != 0) {
                        if(itemRowMissing) {
                                dirtyFlags |= 0x2000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000L;
                        }
                    }
                } else {
                        conversationModelItemRow = null;
                        itemRowMissing = false;
                }
                if ((dirtyFlags & 0xc040L) != 0) {
                        if (conversationModel != null) {
                            conversationModelMessageViewModel = conversationModel.attachmentsLayout;
                        } else {
                            conversationModelMessageViewModel = null;
                        }
                        // A present attachmentsLayout sets 0x400000000000, which gates reading
                        // hasMessage into slot 6; a missing one forces the message stub to GONE
                        // later.
                        messageViewModelMissing = conversationModelMessageViewModel == null;
                    if((dirtyFlags & 0xc040L) != 0) {
                        if(messageViewModelMissing) {
                                dirtyFlags |= 0x800000000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000000L;
                        }
                    }
                } else {
                        conversationModelMessageViewModel = null;
                        messageViewModelMissing = false;
                }
                if ((dirtyFlags & 0xc002L) != 0) {
                        if (conversationModel != null) {
                            conversationModelStatusBinder = conversationModel.statusBinder;
                        } else {
                            conversationModelStatusBinder = null;
                        }
                        statusBinderMissing = conversationModelStatusBinder == null;
                    if((dirtyFlags & 0xc002L) != 0) {
                        if(statusBinderMissing) {
                                dirtyFlags |= 0x80000000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000000L;
                        }
                    }
                } else {
                        conversationModelStatusBinder = null;
                        statusBinderMissing = false;
                }
                if ((dirtyFlags & 0xc100L) != 0) {
                        if (conversationModel != null) {
                            conversationModelMediaDrawerState = conversationModel.mediaDrawerState;
                        } else {
                            conversationModelMediaDrawerState = null;
                        }
                        mediaDrawerStateMissing = conversationModelMediaDrawerState == null;
                    if((dirtyFlags & 0xc100L) != 0) {
                        if(mediaDrawerStateMissing) {
                                dirtyFlags |= 0x2000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000000L;
                        }
                    }
                } else {
                        conversationModelMediaDrawerState = null;
                        mediaDrawerStateMissing = false;
                }
                // 0xc408 also covers slot 3 (reminderCount) and slot 10 (blastCount). Those two
                // reads depend on the presence bits set just below, so a change in either count
                // must recompute them.
                if ((dirtyFlags & 0xc408L) != 0) {
                        // read conversationModel != null
                        conversationModelPresent = conversationModel != null;
                        if((dirtyFlags & 0xc000L) != 0) {
                            if(conversationModelPresent) {
                                    dirtyFlags |= 0x20000L;
                                    dirtyFlags |= 0x80000L;
                                    dirtyFlags |= 0x800000L;
                                    dirtyFlags |= 0x20000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                                    dirtyFlags |= 0x40000L;
                                    dirtyFlags |= 0x400000L;
                                    dirtyFlags |= 0x10000000000L;
                            }
                        }
                        // When the model is present, 0x2000000 and 0x80000000 allow the blastCount
                        // and reminderCount reads further down. When it is absent, the
                        // complementary bits are set instead, and both counts stay null.
                        if((dirtyFlags & 0xc408L) != 0) {
                            if(conversationModelPresent) {
                                    dirtyFlags |= 0x2000000L;
                                    dirtyFlags |= 0x80000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000L;
                                    dirtyFlags |= 0x40000000L;
                            }
                        }
                } else {
                        conversationModelPresent = false;
                }
                if ((dirtyFlags & 0xc080L) != 0) {
                        if (conversationModel != null) {
                            conversationModelItemViewModel = conversationModel.replyHandler;
                        } else {
                            conversationModelItemViewModel = null;
                        }
                        // A present replyHandler sets 0x100000000, which lets its authorState
                        // observable supply the profile image stub's visibility through slot 7.
                        itemViewModelMissing = conversationModelItemViewModel == null;
                    if((dirtyFlags & 0xc080L) != 0) {
                        if(itemViewModelMissing) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }
                } else {
                        conversationModelItemViewModel = null;
                        itemViewModelMissing = false;
                }
                if ((dirtyFlags & 0xc001L) != 0) {
                        if (conversationModel != null) {
                            conversationModelReplyBinder = conversationModel.replyBinder;
                        } else {
                            conversationModelReplyBinder = null;
                        }
                        // A present replyBinder sets 0x100000000000, one of the two bits that
                        // allow isFromSelf to be read. That value drives both the message card and
                        // the sender row.
                        replyBinderMissing = conversationModelReplyBinder == null;
                    if((dirtyFlags & 0xc001L) != 0) {
                        if(replyBinderMissing) {
                                dirtyFlags |= 0x200000000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000000L;
                        }
                    }
                } else {
                        conversationModelReplyBinder = null;
                        replyBinderMissing = false;
                }
                if ((dirtyFlags & 0xc800L) != 0) {
                        if (conversationModel != null) {
                            conversationModelFooterBinder = conversationModel.footerBinder;
                        } else {
                            conversationModelFooterBinder = null;
                        }
                        footerBinderMissing = conversationModelFooterBinder == null;
                    if((dirtyFlags & 0xc800L) != 0) {
                        if(footerBinderMissing) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }
                } else {
                        conversationModelFooterBinder = null;
                        footerBinderMissing = false;
                }
                // reactionsTrigger is a plain field, not an observable, so it is re-read only when
                // the model is replaced or invalidated, and no slot tracks it.
                if ((dirtyFlags & 0xc000L) != 0 && conversationModel != null) {
                        conversationModelReactionsTrigger = conversationModel.reactionsTrigger;
                } else {
                        conversationModelReactionsTrigger = null;
                }
                // 0xc021 covers slot 0 (isFromSelf) and slot 5 (hasReminder) as well as the model,
                // because the sender/timestamp visibility computed from textContent depends on
                // both observables.
                if ((dirtyFlags & 0xc021L) != 0) {
                        if (conversationModel != null) {
                            conversationModelTextContent = conversationModel.textContent;
                        } else {
                            conversationModelTextContent = null;
                        }
                        textContentMissing = conversationModelTextContent == null;
                    if((dirtyFlags & 0xc021L) != 0) {
                        if(textContentMissing) {
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000L;
                        }
                    }
                } else {
                        conversationModelTextContent = null;
                        textContentMissing = false;
                }
        } else {
                // Reached when only the message model is dirty. The defaults are never applied to
                // views, because every step that uses them is gated by a mask that failed here.
                conversationModelStatusBinder = null;
                conversationModelMediaDrawerState = null;
                conversationModelTextContent = null;
                conversationModelItemViewModel = null;
                conversationModelPresent = false;
                conversationModelMessageViewModel = null;
                conversationModelFooterBinder = null;
                conversationModelMediaItem = null;
                conversationModelConversationMedia = null;
                conversationModelItemRow = null;
                mediaItemMissing = false;
                itemRowMissing = false;
                conversationMediaMissing = false;
                statusBinderMissing = false;
                messageViewModelMissing = false;
                mediaDrawerStateMissing = false;
                itemViewModelMissing = false;
                replyBinderMissing = false;
                footerBinderMissing = false;
                textContentMissing = false;
                conversationModelReplyBinder = null;
                conversationModelTopMargin = 0f;
                conversationModelReactionsTrigger = null;
        }

        // models handed to the inflated stubs; null while no conversation model is set
        ItemRowViewModel captionsItemRow;
        LinkPreviewViewModel linkPreviewModel;
        MediaItemViewModel photoDrawerMediaItem;
        ReactionsViewModel reactionsModel;
        if ((dirtyFlags & 0xc000L) != 0) {
                captionsItemRow = conversationModelPresent ? conversationModelItemRow : null;
                reactionsModel = conversationModelPresent ? conversationModelStatusBinder : null;
                photoDrawerMediaItem = conversationModelPresent ? conversationModelMediaItem : null;
                linkPreviewModel = conversationModelPresent ? conversationModelMediaDrawerState : null;
        } else {
                captionsItemRow = null;
                linkPreviewModel = null;
                photoDrawerMediaItem = null;
                reactionsModel = null;
        }

        int statusBinderVisibilityValue;
        // Set only when statusBinder was present at the earlier null test. Otherwise
        // hasNoReactions is not read, and the reactions visibility comes from the missing case
        // instead.
        if ((dirtyFlags & 0x40000000000L) != 0) {
                ObservableInt statusBinderVisibility;
                if (conversationModelStatusBinder != null) {
                    statusBinderVisibility = conversationModelStatusBinder.hasNoReactions;
                } else {
                    statusBinderVisibility = null;
                }
                updateRegistration(1, statusBinderVisibility);
                if (statusBinderVisibility != null) {
                    statusBinderVisibilityValue = statusBinderVisibility.get();
                } else {
                    // A present statusBinder with a null observable yields 0, which equals
                    // View.VISIBLE when used as the reactions visibility.
                    statusBinderVisibilityValue = 0;
                }
        } else {
                statusBinderVisibilityValue = 0;
        }
        Integer conversationModelReminderCountValue;
        // Gated by the presence bit from above, so the count is read only when a model is set. The
        // value is an Integer and stays null if the field holds none.
        if ((dirtyFlags & 0x80000000L) != 0) {
                ObservableField conversationModelReminderCount;
                if (conversationModel != null) {
                    conversationModelReminderCount = conversationModel.reminderCount;
                } else {
                    conversationModelReminderCount = null;
                }
                updateRegistration(3, conversationModelReminderCount);
                if (conversationModelReminderCount != null) {
                    // The ObservableField is raw, so this cast throws ClassCastException if it
                    // ever holds a non-Integer.
                    conversationModelReminderCountValue = (Integer) conversationModelReminderCount.get();
                } else {
                    conversationModelReminderCountValue = null;
                }
        } else {
                conversationModelReminderCountValue = null;
        }
        int mediaItemVisibilityValue;
        if ((dirtyFlags & 0x4000000L) != 0) {
                ObservableInt mediaItemVisibility;
                if (conversationModelMediaItem != null) {
                    mediaItemVisibility = conversationModelMediaItem.visibility;
                } else {
                    mediaItemVisibility = null;
                }
                updateRegistration(4, mediaItemVisibility);
                if (mediaItemVisibility != null) {
                    mediaItemVisibilityValue = mediaItemVisibility.get();
                } else {
                    mediaItemVisibilityValue = 0;
                }
        } else {
                mediaItemVisibilityValue = 0;
        }
        // the sender/timestamp row is hidden while the reply card is visible
        boolean senderAndTimestampHidden;
        int replyBinderVisibilityValue;
        // The mask is replyBinder present (0x100000000000) or textContent present (0x400000000).
        // isFromSelf is needed both for the message card visibility and for hiding the sender row,
        // so either path must read it.
        if ((dirtyFlags & 0x100400000000L) != 0) {
                if (conversationModel != null) {
                    // Re-read because the local is assigned earlier only under 0xc001. For
                    // example, if only slot 5 changed, the flags are 0x20, that earlier read was
                    // skipped and the local is still null, but textContent being present still
                    // requires isFromSelf here.
                    conversationModelReplyBinder = conversationModel.replyBinder;
                }
                ObservableInt replyBinderVisibility;
                if (conversationModelReplyBinder != null) {
                    replyBinderVisibility = conversationModelReplyBinder.isFromSelf;
                } else {
                    replyBinderVisibility = null;
                }
                updateRegistration(0, replyBinderVisibility);
                if (replyBinderVisibility != null) {
                    replyBinderVisibilityValue = replyBinderVisibility.get();
                } else {
                    replyBinderVisibilityValue = 0;
                }
                // With textContent present, an isFromSelf value of 0 (View.VISIBLE) hides the
                // sender row, while a value of 8 (View.GONE) leaves it governed by hasReminder
                // below.
                senderAndTimestampHidden = (dirtyFlags & 0x400000000L) != 0 && replyBinderVisibilityValue == 0;
        } else {
                replyBinderVisibilityValue = 0;
                senderAndTimestampHidden = false;
        }
        int messageViewModelVisibilityValue;
        if ((dirtyFlags & 0x400000000000L) != 0) {
                ObservableInt messageViewModelVisibility;
                if (conversationModelMessageViewModel != null) {
                    messageViewModelVisibility = conversationModelMessageViewModel.hasMessage;
                } else {
                    messageViewModelVisibility = null;
                }
                updateRegistration(6, messageViewModelVisibility);
                if (messageViewModelVisibility != null) {
                    messageViewModelVisibilityValue = messageViewModelVisibility.get();
                } else {
                    messageViewModelVisibilityValue = 0;
                }
        } else {
                messageViewModelVisibilityValue = 0;
        }
        int itemViewModelVisibilityValue;
        if ((dirtyFlags & 0x100000000L) != 0) {
                ObservableInt itemViewModelVisibility;
                if (conversationModelItemViewModel != null) {
                    // authorState becomes the profile image stub's visibility and is registered in
                    // slot 7, so a later change reruns only the 0xc080 steps.
                    itemViewModelVisibility = conversationModelItemViewModel.authorState;
                } else {
                    itemViewModelVisibility = null;
                }
                updateRegistration(7, itemViewModelVisibility);
                if (itemViewModelVisibility != null) {
                    itemViewModelVisibilityValue = itemViewModelVisibility.get();
                } else {
                    itemViewModelVisibilityValue = 0;
                }
        } else {
                itemViewModelVisibilityValue = 0;
        }
        int mediaDrawerStateVisibilityValue;
        if ((dirtyFlags & 0x1000000000000L) != 0) {
                ObservableInt mediaDrawerStateVisibility;
                if (conversationModelMediaDrawerState != null) {
                    mediaDrawerStateVisibility = conversationModelMediaDrawerState.hasPreview;
                } else {
                    mediaDrawerStateVisibility = null;
                }
                updateRegistration(8, mediaDrawerStateVisibility);
                if (mediaDrawerStateVisibility != null) {
                    mediaDrawerStateVisibilityValue = mediaDrawerStateVisibility.get();
                } else {
                    mediaDrawerStateVisibilityValue = 0;
                }
        } else {
                mediaDrawerStateVisibilityValue = 0;
        }
        int itemRowVisibilityValue;
        if ((dirtyFlags & 0x1000000000L) != 0) {
                ObservableInt itemRowVisibility;
                if (conversationModelItemRow != null) {
                    itemRowVisibility = conversationModelItemRow.visibility;
                } else {
                    itemRowVisibility = null;
                }
                updateRegistration(9, itemRowVisibility);
                if (itemRowVisibility != null) {
                    itemRowVisibilityValue = itemRowVisibility.get();
                } else {
                    itemRowVisibilityValue = 0;
                }
        } else {
                itemRowVisibilityValue = 0;
        }
        Integer conversationModelBlastCountValue;
        // Gated by the presence bit 0x2000000, so slot 10 is registered only while a model is set.
        // A null field value carries through as a null count.
        if ((dirtyFlags & 0x2000000L) != 0) {
                ObservableField conversationModelBlastCount;
                if (conversationModel != null) {
                    conversationModelBlastCount = conversationModel.blastCount;
                } else {
                    conversationModelBlastCount = null;
                }
                updateRegistration(10, conversationModelBlastCount);
                if (conversationModelBlastCount != null) {
                    conversationModelBlastCountValue = (Integer) conversationModelBlastCount.get();
                } else {
                    conversationModelBlastCountValue = null;
                }
        } else {
                conversationModelBlastCountValue = null;
        }
        int footerBinderVisibilityValue;
        if ((dirtyFlags & 0x10000000L) != 0) {
                ObservableInt footerBinderVisibility;
                if (conversationModelFooterBinder != null) {
                    footerBinderVisibility = conversationModelFooterBinder.singleFileVisible;
                } else {
                    footerBinderVisibility = null;
                }
                updateRegistration(11, footerBinderVisibility);
                if (footerBinderVisibility != null) {
                    footerBinderVisibilityValue = footerBinderVisibility.get();
                } else {
                    footerBinderVisibilityValue = 0;
                }
        } else {
                footerBinderVisibilityValue = 0;
        }
        int conversationMediaVisibilityValue;
        if ((dirtyFlags & 0x4000000000L) != 0) {
                ObservableInt conversationMediaVisibility;
                if (conversationModelConversationMedia != null) {
                    conversationMediaVisibility = conversationModelConversationMedia.isSingleFile;
                } else {
                    conversationMediaVisibility = null;
                }
                updateRegistration(12, conversationMediaVisibility);
                if (conversationMediaVisibility != null) {
                    conversationMediaVisibilityValue = conversationMediaVisibility.get();
                } else {
                    conversationMediaVisibilityValue = 0;
                }
        } else {
                conversationMediaVisibilityValue = 0;
        }
        Integer reminderCount;
        // Without a model both counts are forced to null, which sends the background step to its
        // clearing branch.
        if ((dirtyFlags & 0xc408L) != 0) {
                if (!conversationModelPresent) {
                    conversationModelBlastCountValue = null;
                }
                reminderCount = conversationModelPresent ? conversationModelReminderCountValue : null;
        } else {
                conversationModelBlastCountValue = null;
                reminderCount = null;
        }
        int photoDrawerVisibility;
        if ((dirtyFlags & 0xc010L) != 0) {
                // The same rule applies to every stub: a missing sub-model gives View.GONE (8),
                // otherwise the observable's value is used. For example, a metadataBinder whose
                // visibility holds 4 (INVISIBLE) yields 4.
                photoDrawerVisibility = mediaItemMissing ? View.GONE : mediaItemVisibilityValue;
        } else {
                photoDrawerVisibility = 0;
        }
        int singleImageVisibility;
        if ((dirtyFlags & 0xc800L) != 0) {
                // The single image stub takes footerBinder.singleFileVisible, while the single
                // file stub below takes reactionsBinder.isSingleFile. Each uses the value its own
                // branch read.
                singleImageVisibility = footerBinderMissing ? View.GONE : footerBinderVisibilityValue;
        } else {
                singleImageVisibility = 0;
        }
        if ((dirtyFlags & 0xc080L) != 0) {
                // Only the missing case needs handling here, because authorState's value, or 0 for
                // a null observable, is already in this local when the replyHandler is present.
                if (itemViewModelMissing) {
                    itemViewModelVisibilityValue = View.GONE;
                }
        } else {
                itemViewModelVisibilityValue = 0;
        }
        if ((dirtyFlags & 0xc021L) != 0) {
                // A missing textContent hides the row no matter what isFromSelf holds.
                if (textContentMissing) {
                    senderAndTimestampHidden = true;
                }
            if((dirtyFlags & 0xc021L) != 0) {
                // 0x100000 marks the row as not hidden, and it is the only case in which
                // hasReminder is read and registered in slot 5.
                if(senderAndTimestampHidden) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        } else {
                senderAndTimestampHidden = false;
        }
        int captionsVisibility;
        if ((dirtyFlags & 0xc200L) != 0) {
                captionsVisibility = itemRowMissing ? View.GONE : itemRowVisibilityValue;
        } else {
                captionsVisibility = 0;
        }
        int singleFileVisibility;
        if ((dirtyFlags & 0xd000L) != 0) {
                singleFileVisibility = conversationMediaMissing ? View.GONE : conversationMediaVisibilityValue;
        } else {
                singleFileVisibility = 0;
        }
        int reactionsVisibility;
        if ((dirtyFlags & 0xc002L) != 0) {
                reactionsVisibility = statusBinderMissing ? View.GONE : statusBinderVisibilityValue;
        } else {
                reactionsVisibility = 0;
        }
        int messageCardVisibility;
        if ((dirtyFlags & 0xc001L) != 0) {
                messageCardVisibility = replyBinderMissing ? View.GONE : replyBinderVisibilityValue;
        } else {
                messageCardVisibility = 0;
        }
        int messageVisibility;
        if ((dirtyFlags & 0xc040L) != 0) {
                messageVisibility = messageViewModelMissing ? View.GONE : messageViewModelVisibilityValue;
        } else {
                messageVisibility = 0;
        }
        int linkPreviewVisibility;
        if ((dirtyFlags & 0xc100L) != 0) {
                linkPreviewVisibility = mediaDrawerStateMissing ? View.GONE : mediaDrawerStateVisibilityValue;
        } else {
                linkPreviewVisibility = 0;
        }
        int textContentVisibilityValue;
        if ((dirtyFlags & 0x100000L) != 0) {
                ObservableInt textContentVisibility;
                if (conversationModelTextContent != null) {
                    textContentVisibility = conversationModelTextContent.hasReminder;
                } else {
                    textContentVisibility = null;
                }
                updateRegistration(5, textContentVisibility);
                if (textContentVisibility != null) {
                    textContentVisibilityValue = textContentVisibility.get();
                } else {
                    textContentVisibilityValue = 0;
                }
        } else {
                textContentVisibilityValue = 0;
        }
        int senderAndTimestampVisibility;
        if ((dirtyFlags & 0xc021L) != 0) {
                // Example: textContent present, isFromSelf 8 and hasReminder 0 give 0 (VISIBLE).
                // Setting isFromSelf to 0 yields GONE, and in that case hasReminder is not even
                // read.
                senderAndTimestampVisibility = senderAndTimestampHidden ? View.GONE : textContentVisibilityValue;
        } else {
                senderAndTimestampVisibility = 0;
        }

        // Passes the float read from topMarginObservable to ViewBindings.setMarginStart on the
        // root, as a static call. The getViewBindings() result on the line above is not used.
        if ((dirtyFlags & 0xc004L) != 0) {
                mBindingComponent.getViewBindings();
                ViewBindings.setMarginStart(this.mRoot, conversationModelTopMargin);
        }
        // A ViewStub inflates itself when set to VISIBLE or INVISIBLE and stays out of the layout
        // when GONE. For example, a linkPreview visibility of 0 inflates the captions stub here.
        // Once it has inflated, its visibility is no longer set by this binding.
        if ((dirtyFlags & 0xc200L) != 0 && !this.captionsStub.isInflated()) {
                this.captionsStub.getViewStub().setVisibility(captionsVisibility);
        }
        // Inflated children receive their model under variable id 7, except the message card,
        // which uses 5. Each property is handed over even when its stub was set to GONE earlier,
        // and the models are null when no conversation model is set.
        if ((dirtyFlags & 0xc000L) != 0) {
            if (this.captionsStub.isInflated()) {
                this.captionsStub.getBinding().setVariable(7, captionsItemRow);
            }
            if (this.linkPreviewStub.isInflated()) {
                this.linkPreviewStub.getBinding().setVariable(7, linkPreviewModel);
            }
            if (this.messageStub.isInflated()) {
                this.messageStub.getBinding().setVariable(7, conversationModelMessageViewModel);
            }
            if (this.messageCardStub.isInflated()) {
                this.messageCardStub.getBinding().setVariable(5, conversationModelReplyBinder);
            }
            if (this.photoDrawerStub.isInflated()) {
                this.photoDrawerStub.getBinding().setVariable(7, photoDrawerMediaItem);
            }
            if (profileImageStub.isInflated()) {
                profileImageStub.getBinding().setVariable(7, conversationModelItemViewModel);
            }
            if (reactionsStub.isInflated()) {
                reactionsStub.getBinding().setVariable(7, reactionsModel);
            }
            if (senderAndTimestampStub.isInflated()) {
                senderAndTimestampStub.getBinding().setVariable(7, conversationModelTextContent);
            }
            if (this.singleFileStub.isInflated()) {
                this.singleFileStub.getBinding().setVariable(7, conversationModelConversationMedia);
            }
            if (this.singleImageStub.isInflated()) {
                this.singleImageStub.getBinding().setVariable(7, conversationModelFooterBinder);
            }
            // The same reactionsTrigger serves as both the click and the long-click handler. With
            // no model it is null, which removes the plain click listener set by a previous bind.
            this.mItemContainer.setOnClickListener(conversationModelReactionsTrigger);
            mBindingComponent.getViewBindings();
            ViewBindings.setOnLongClickListener(this.mItemContainer, conversationModelReactionsTrigger);
        }
        if ((dirtyFlags & 0xc100L) != 0 && !this.linkPreviewStub.isInflated()) {
                this.linkPreviewStub.getViewStub().setVisibility(linkPreviewVisibility);
        }
        if ((dirtyFlags & 0xc040L) != 0 && !this.messageStub.isInflated()) {
                this.messageStub.getViewStub().setVisibility(messageVisibility);
        }
        if ((dirtyFlags & 0xc001L) != 0 && !this.messageCardStub.isInflated()) {
                this.messageCardStub.getViewStub().setVisibility(messageCardVisibility);
        }
        if ((dirtyFlags & 0xc010L) != 0 && !this.photoDrawerStub.isInflated()) {
                this.photoDrawerStub.getViewStub().setVisibility(photoDrawerVisibility);
        }
        // 0xa000 is the message model bit plus invalidateAll. The message model changes only these
        // two children, and a conversation model change alone does not resend it.
        if ((dirtyFlags & 0xa000L) != 0) {
            if (this.photoDrawerStub.isInflated()) {
                this.photoDrawerStub.getBinding().setVariable(6, messageModel);
            }
            if (profileImageStub.isInflated()) {
                profileImageStub.getBinding().setVariable(6, messageModel);
            }
        }
        // Profile image visibility comes from authorState, or GONE when replyHandler is missing,
        // and is applied only while the stub is still uninflated.
        if ((dirtyFlags & 0xc080L) != 0 && !profileImageStub.isInflated()) {
                profileImageStub.getViewStub().setVisibility(itemViewModelVisibilityValue);
        }
        if ((dirtyFlags & 0xc002L) != 0 && !reactionsStub.isInflated()) {
                reactionsStub.getViewStub().setVisibility(reactionsVisibility);
        }
        if ((dirtyFlags & 0xc021L) != 0 && !senderAndTimestampStub.isInflated()) {
                senderAndTimestampStub.getViewStub().setVisibility(senderAndTimestampVisibility);
        }
        if ((dirtyFlags & 0xd000L) != 0 && !this.singleFileStub.isInflated()) {
                this.singleFileStub.getViewStub().setVisibility(singleFileVisibility);
        }
        if ((dirtyFlags & 0xc800L) != 0 && !this.singleImageStub.isInflated()) {
                this.singleImageStub.getViewStub().setVisibility(singleImageVisibility);
        }
        // Chooses the container background from the blast and reminder counts. The counts last
        // drawn are kept as tags on the view, so an unchanged count keeps the current background
        // and does not restart its animation. Because the tags live on the view, a reused view
        // compares against whatever it showed last.
        if ((dirtyFlags & 0xc408L) != 0) {
                ViewBindings bindingAdapters = mBindingComponent.getViewBindings();
                View itemContainer = this.mItemContainer;
                // With neither count set, the background and both tags are cleared, so the next
                // count to arrive is treated as a first draw.
                if (conversationModelBlastCountValue == null && reminderCount == null) {
                    itemContainer.setBackground(null);
                    itemContainer.setTag(R.id.mischief_item_blast_count, null);
                    itemContainer.setTag(R.id.mischief_item_reminder_count, null);
                } else {
                    // the blast background takes precedence over the reminder background
                    Integer previousBlastCount = (Integer) itemContainer.getTag(R.id.mischief_item_blast_count);
                    boolean blasting;
                    // Objects.equals also treats two nulls as equal. When the count matches the
                    // tag, the background already on the view is left as it is.
                    if (Objects.equals(previousBlastCount, conversationModelBlastCountValue)) {
                        blasting = conversationModelBlastCountValue.intValue() > 0;
                    } else {
                        int blastAnimationId;
                        // Blast levels map 1, 2 and 3-or-more to three drawables. A count of 0 or
                        // less gets no drawable and so clears the background.
                        if (conversationModelBlastCountValue.intValue() == 1) {
                            blastAnimationId = R.drawable.mischief_bg_anim_blast_level_1;
                        } else if (conversationModelBlastCountValue.intValue() == 2) {
                            blastAnimationId = R.drawable.mischief_bg_anim_blast_level_2;
                        } else if (conversationModelBlastCountValue.intValue() >= 3) {
                            blastAnimationId = R.drawable.mischief_bg_anim_blast_level_3;
                        } else {
                            blastAnimationId = 0;
                        }
                        TransitionDrawable drawable;
                        if (blastAnimationId == 0) {
                            drawable = null;
                        } else {
                            bindingAdapters.tinter.get();
                            // The drawable resource is expected to be a TransitionDrawable; any
                            // other type throws ClassCastException from this cast.
                            drawable = (TransitionDrawable) ToastUtils.getDrawable(itemContainer.getContext(), blastAnimationId);
                        }
                        itemContainer.setBackground(drawable);
                        if (drawable != null) {
                            // The duration is 0 when no count was drawn on this view before, so a
                            // freshly bound row shows the final layer at once. A change from a
                            // drawn count animates over ViewBindings.longAnimDuration; for
                            // example, a blast count going from 1 to 2 fades into the level 2
                            // drawable.
                            drawable.startTransition(previousBlastCount == null ? 0 : ViewBindings.longAnimDuration);
                        }
                        // Recording the count drawn is what lets an identical count skip redrawing
                        // on the next pass.
                        itemContainer.setTag(R.id.mischief_item_blast_count, conversationModelBlastCountValue);
                        blasting = conversationModelBlastCountValue.intValue() > 0;
                    }
                    // The reminder background is considered only when the blast count is not
                    // positive, so an active blast background is never replaced by a reminder.
                    if (!blasting && reminderCount != null) {
                        Integer previousReminderCount = (Integer) itemContainer.getTag(R.id.mischief_item_reminder_count);
                        // Here reminderCount is unboxed only after the null check above; it is
                        // only reached when the blast count is present, which also means a
                        // conversation model is set.
                        if (Objects.equals(previousReminderCount, reminderCount)) {
                            reminderCount.intValue();
                        } else {
                            TransitionDrawable drawable;
                            // A reminder count of 0 clears the background, and any other value
                            // shows the reminder drawable. A first draw again uses duration 0, and
                            // a change uses longAnimDuration.
                            if (reminderCount.intValue() == 0) {
                                drawable = null;
                            } else {
                                bindingAdapters.tinter.get();
                                drawable = (TransitionDrawable) ToastUtils.getDrawable(itemContainer.getContext(), R.drawable.mischief_bg_anim_reminder);
                            }
                            itemContainer.setBackground(drawable);
                            if (drawable != null) {
                                drawable.startTransition(previousReminderCount == null ? 0 : ViewBindings.longAnimDuration);
                            }
                            itemContainer.setTag(R.id.mischief_item_reminder_count, reminderCount);
                            reminderCount.intValue();
                        }
                    }
                }
        }
        // Executes every inflated child after its variables were assigned above, so the child
        // applies them in this same pass. This runs on every pass, including one triggered only by
        // the message model.
        if (this.captionsStub.getBinding() != null) {
            executeBindingsOn(this.captionsStub.getBinding());
        }
        if (this.linkPreviewStub.getBinding() != null) {
            executeBindingsOn(this.linkPreviewStub.getBinding());
        }
        if (this.messageStub.getBinding() != null) {
            executeBindingsOn(this.messageStub.getBinding());
        }
        if (this.messageCardStub.getBinding() != null) {
            executeBindingsOn(this.messageCardStub.getBinding());
        }
        if (this.photoDrawerStub.getBinding() != null) {
            executeBindingsOn(this.photoDrawerStub.getBinding());
        }
        if (profileImageStub.getBinding() != null) {
            executeBindingsOn(profileImageStub.getBinding());
        }
        if (reactionsStub.getBinding() != null) {
            executeBindingsOn(reactionsStub.getBinding());
        }
        if (senderAndTimestampStub.getBinding() != null) {
            executeBindingsOn(senderAndTimestampStub.getBinding());
        }
        if (this.singleFileStub.getBinding() != null) {
            executeBindingsOn(this.singleFileStub.getBinding());
        }
        if (this.singleImageStub.getBinding() != null) {
            executeBindingsOn(this.singleImageStub.getBinding());
        }
    }
}
