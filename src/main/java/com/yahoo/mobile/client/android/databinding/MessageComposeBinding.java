/*
 * Binds the message compose bar: seven image buttons, an edit field, a send button, a tray, a
 * progress bar, and an included compose item layout that has its own binding. Two variables feed
 * it. A reply card model goes straight to the included binding. A compose model supplies a tint
 * colour for the buttons, and its reply-card reference and observable int decide the included
 * item's visibility. Bits 0x1 to 0x10 stand for field slots, the two variables and a full rebind;
 * executeBindings adds 0x20 or 0x40 during the pass to record which side of the visibility choice
 * applies. Invalidation and pending checks both reach into the included binding, and each pass
 * ends by running it.
 */
package com.yahoo.mobile.client.android.databinding;

import android.content.res.ColorStateList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yahoo.iris.sdk.conversation.addMessage.AddMessageFragment.AddMessageViewModel;
import com.yahoo.iris.sdk.conversation.reply.ReplyCardViewModel;
import com.yahoo.iris.sdk.widget.edittext.ThemedEditText;
import com.yahoo.iris.sdk.widget.progressbar.ThemedFujiProgressBar;
import com.yahoo.mobile.client.android.mischief.R;

public final class MessageComposeBinding extends ViewDataBinding {
    /**
     * The 15 slots cover the whole views array; the included layout hangs under the root at index
     * 0 and lands at slot 8.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(15);

    private static final SparseIntArray viewIdMap;

    static {
        includes.setIncludes(0, 
            new String[] {"mischief_message_compose_item"},
            new int[] {8},
            new int[] { R.layout.mischief_message_compose_item});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.edit, 9);
        viewIdMap.put(R.id.send, 10);
        viewIdMap.put(R.id.nav_bar, 11);
        viewIdMap.put(R.id.compose_tray, 12);
        viewIdMap.put(R.id.compose_tray_recycler_view, 13);
        viewIdMap.put(R.id.sb_progress, 14);
    }

    public final LinearLayout root;
    public final ImageButton attachButton;
    public final ImageButton cameraButton;
    public final ImageButton micButton;
    public final ImageButton gifButton;
    public final ImageButton stickerButton;
    public final ImageButton locationButton;
    public final ImageButton emojiButton;
    public final RelativeLayout navBar;
    public final RecyclerView composeTrayRecycler;
    public final ThemedEditText editText;
    public final CancelMessageCardBinding composeItemBinding;
    public final LinearLayout composeTray;
    public final ThemedFujiProgressBar progressBar;
    public final Button sendButton;

    private ReplyCardViewModel replyState;
    private AddMessageViewModel composeState;
    private long dirtyFlags = -1;
    public MessageComposeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two listener slots, for localFieldId 0 and 1.
        super(bindingComponent, root, 2);
        final Object[] views = mapBindings(bindingComponent, root, 15, includes, viewIdMap);
        this.root = (LinearLayout) views[0];
        this.root.setTag(null);
        this.attachButton = (ImageButton) views[7];
        this.attachButton.setTag(null);
        this.cameraButton = (ImageButton) views[4];
        this.cameraButton.setTag(null);
        this.micButton = (ImageButton) views[1];
        this.micButton.setTag(null);
        this.gifButton = (ImageButton) views[3];
        this.gifButton.setTag(null);
        this.stickerButton = (ImageButton) views[5];
        this.stickerButton.setTag(null);
        this.locationButton = (ImageButton) views[2];
        this.locationButton.setTag(null);
        this.emojiButton = (ImageButton) views[6];
        this.emojiButton.setTag(null);
        this.navBar = (RelativeLayout) views[12];
        this.composeTrayRecycler = (RecyclerView) views[13];
        this.editText = (ThemedEditText) views[9];
        // The included layout arrives in the views array as its binding object rather than a view,
        // and setContainedBinding attaches it to this binding as a child.
        this.composeItemBinding = (CancelMessageCardBinding) views[8];
        setContainedBinding(this.composeItemBinding);
        this.composeTray = (LinearLayout) views[11];
        this.progressBar = (ThemedFujiProgressBar) views[14];
        this.sendButton = (Button) views[10];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 0x10, which lies in the masks 0x1a, 0x18 and 0x14, and also invalidates the included
     * binding, so both rebind fully on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        composeItemBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if either this binding or the included one still has changes to apply.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (composeItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 5 selects the reply model and id 7 the compose model; a value of the wrong type throws
     * ClassCastException, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 5 :
                setReplyModel((ReplyCardViewModel) variable);
                return true;
            case 7 :
                setComposeModel((AddMessageViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Bit 0x4 meets only the 0x14 mask, so a new reply model just re-sets the included binding's
     * model without touching tint or visibility.
     */
    public void setReplyModel(ReplyCardViewModel replyModel) {
        this.replyState = replyModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls in the masks 0x1a and 0x18, so a new compose model recomputes both the button
     * tint and the item visibility.
     */
    public void setComposeModel(AddMessageViewModel composeModel) {
        this.composeState = composeModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onField0Changed(fieldId);
            case 1 :
                return onField1Changed(fieldId);
        }
        return false;
    }
    /**
     * Only a field id of 0 marks the slot dirty; other ids return false.
     */
    private boolean onField0Changed(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 holds layoutListener; its bit 0x2 is in the 0x1a mask, so a change re-evaluates item
     * visibility without re-tinting.
     */
    private boolean onField1Changed(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Flags are copied and cleared under the lock, so changes arriving mid-pass set fresh bits for
     * a later pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ReplyCardViewModel replyModel = replyState;
        final AddMessageViewModel composeModel = composeState;
        int composeItemVisibility = 0;
        int composeModelMentionLayoutVisibility = 0;
        int colorFilter = 0;
        boolean composeModelReplyCardViewModelNull = false;

        // Example: after invalidateAll with no compose model, the flags 0x10 match 0x1a, the null
        // test is true, 0x40 is added, slot 1 is never read, and the item becomes GONE.
        if ((dirtyFlags & 0x1aL) != 0) {

                // True both when there is no compose model and when its reply card is null.
                composeModelReplyCardViewModelNull = (composeModel != null ? composeModel.replyCardVariable : null) == null;
            // Mark which operand of the visibility expression has to be evaluated
            if((dirtyFlags & 0x1aL) != 0) {
                if(composeModelReplyCardViewModelNull) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Without a compose model the tint colour stays 0.
            if ((dirtyFlags & 0x18L) != 0) {
                if (composeModel != null) {
                    colorFilter = composeModel.tintColor;
                }
            }
        }
        // Bit 0x20 was set only when the reply card exists, so only then is layoutListener read
        // and registered in slot 1; a null field leaves the value at 0.
        if ((dirtyFlags & 0x20L) != 0) {
            final android.databinding.ObservableInt mentionLayoutVisibilityField = (composeModel != null) ? composeModel.layoutListener : null;
            updateRegistration(1, mentionLayoutVisibilityField);
            if (mentionLayoutVisibilityField != null) {
                composeModelMentionLayoutVisibility = mentionLayoutVisibilityField.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // With no reply card the mention layout is forced to GONE; otherwise
                // the observed value is used, 0 by default.
                composeItemVisibility = composeModelReplyCardViewModelNull ? View.GONE : composeModelMentionLayoutVisibility;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // setImageTintList exists only from API level 21, so on older devices the buttons keep
            // their existing tint.
            if (getBuildSdkInt() >= 21) {
                this.attachButton.setImageTintList(ColorStateList.valueOf(colorFilter));
                this.cameraButton.setImageTintList(ColorStateList.valueOf(colorFilter));
                this.micButton.setImageTintList(ColorStateList.valueOf(colorFilter));
                this.gifButton.setImageTintList(ColorStateList.valueOf(colorFilter));
                this.stickerButton.setImageTintList(ColorStateList.valueOf(colorFilter));
                this.locationButton.setImageTintList(ColorStateList.valueOf(colorFilter));
                this.emojiButton.setImageTintList(ColorStateList.valueOf(colorFilter));
            }
        }
        if((dirtyFlags & 0x1aL) != 0) {

            this.composeItemBinding.rootLayout.setVisibility(composeItemVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {

                this.composeItemBinding.setModel(replyModel);
        }
        // The included binding runs on every pass, after its model and visibility are set, so
        // those changes show up within the same pass.
        executeBindingsOn(composeItemBinding);
    }
}
