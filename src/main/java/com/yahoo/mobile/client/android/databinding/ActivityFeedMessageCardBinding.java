/*
 * Binds a MentionRowViewModel to a message card made of image, text and layout views plus a lazily
 * inflated message stub. Setting the model or invalidating sets the high dirty bits 0x100 and
 * 0x200. Seven observable fields of the model each sit in their own listener slot, and a change in
 * slot n sets bit 1 << n. executeBindings takes and clears those bits, re-reads only the values
 * whose masks match, pushes them into the views, and then runs the stub's nested binding once it
 * exists. Every read and write of the dirty bits happens under the binding's own lock.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.activity_feed.ActivityFeedDisplayMediaDrawerLayout;
import com.yahoo.iris.sdk.activity_feed.ActivityFeedMentionRow.MentionRowViewModel;
import com.yahoo.iris.sdk.conversation.reply.ReplyViewModel;
import com.yahoo.mobile.client.android.mischief.R;

public final class ActivityFeedMessageCardBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;

    /**
     * Views without a binding tag are found by resource id and stored at the given index of the
     * views array: the stub at 9 and the media drawer at 11, both within the 12 slots the
     * constructor requests.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.stub_message_card, 9);
        viewIdMap.put(R.id.media_row, 11);
    }

    public final ImageView thumbnail;
    public final ImageView mediaIcon;
    private final LinearLayout contentRow;
    public final ActivityFeedDisplayMediaDrawerLayout mediaDrawer;
    public final LinearLayout rootLayout;
    public final android.databinding.ViewStubProxy messageStub;
    public final TextView titleView;
    public final TextView bodyView;
    public final TextView subtitleView;
    public final TextView timestampView;
    public final TextView senderView;
    public final TextView previewView;

    private MentionRowViewModel viewModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x200 before
     * any binding pass runs.
     */
    private long dirtyFlags = -1;
    public ActivityFeedMessageCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 8 is the number of observable listener slots, matching localFieldId 0 through 7 in
        // onFieldChange.
        super(bindingComponent, root, 8);
        // Views at tagged slots have their tags cleared by the setTag(null) calls below after
        // lookup; views taken through viewIdMap, such as mediaDrawer, keep their tags.
        final Object[] views = mapBindings(bindingComponent, root, 12, includes, viewIdMap);
        this.thumbnail = (ImageView) views[6];
        this.thumbnail.setTag(null);
        this.mediaIcon = (ImageView) views[1];
        this.mediaIcon.setTag(null);
        this.contentRow = (LinearLayout) views[2];
        this.contentRow.setTag(null);
        this.mediaDrawer = (ActivityFeedDisplayMediaDrawerLayout) views[11];
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        // The ViewStub is wrapped so the stub's own binding can be reached through getBinding
        // after inflation, and setContainingBinding ties that binding back to this card.
        this.messageStub = new android.databinding.ViewStubProxy((ViewStub) views[9]);
        this.messageStub.setContainingBinding(this);
        this.titleView = (TextView) views[3];
        this.titleView.setTag(null);
        this.bodyView = (TextView) views[10];
        this.bodyView.setTag(null);
        this.subtitleView = (TextView) views[8];
        this.subtitleView.setTag(null);
        this.timestampView = (TextView) views[7];
        this.timestampView.setTag(null);
        this.senderView = (TextView) views[5];
        this.senderView.setTag(null);
        this.previewView = (TextView) views[4];
        this.previewView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so any pending field bits are replaced by 0x200. That bit lies in
     * every mask executeBindings tests, so the next pass refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Looks only at this card's own bits; the stub's nested binding is not consulted here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Only variable id 7 is accepted, and it is cast to MentionRowViewModel, so a value of another
     * type throws ClassCastException; any other id returns false. Bit 0x100 is in every mask, so a
     * new model refreshes all views, and with a null model every value falls back to null or 0.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 7 :
                this.viewModel = (MentionRowViewModel) variable;
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                notifyPropertyChanged(7);
                super.requestRebind();
                return true;
        }
        return false;
    }

    /**
     * localFieldId is the slot that was given to updateRegistration, and slot n sets bit 1 << n;
     * for example, a change in slot 3 (shortName) sets 0x8. Returning true lets the base class
     * schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onField0Changed(fieldId);
            case 1 :
                return onField1Changed(fieldId);
            case 2 :
                return onField2Changed(fieldId);
            case 3 :
                return onField3Changed(fieldId);
            case 4 :
                return onField4Changed(fieldId);
            case 5 :
                return onField5Changed(fieldId);
            case 6 :
                return onField6Changed(fieldId);
            case 7 :
                return onField7Changed(fieldId);
        }
        return false;
    }
    /**
     * Only a field id of 0 counts as a change; any other id leaves the flags alone and returns
     * false. The other slot handlers below follow the same rule.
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
    private boolean onField2Changed(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onField3Changed(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onField4Changed(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onField5Changed(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onField6Changed(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 maps to 0x80, the highest field bit, just below the model bit 0x100.
     */
    private boolean onField7Changed(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock, so a change that arrives during the pass
     * sets fresh bits and leads to another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final MentionRowViewModel model = viewModel;
        int modelTimestampViewVisibility = 0;
        int modelMessageStubRootVisibility = 0;
        CharSequence modelTimeText = null;
        String modelLabel = null;
        String modelShortName = null;
        Drawable modelMediaIconDrawable = null;
        String modelAuthorLabel = null;
        String modelSubtitleText = null;
        SpannableStringBuilder modelBody = null;
        int modelThumbnailResId = 0;
        ReplyViewModel modelGetReply = null;

        // Bits 0x1..0x80 mark changed observable fields, 0x100 the model itself, 0x200 a full rebind
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each group's mask is its own field bit plus 0x300. For example, timeText in slot 1
            // uses 0x2 | 0x300 = 0x302, so a change to timeText alone re-reads only timeText and
            // updates only previewView.
            if ((dirtyFlags & 0x302L) != 0) {
                final android.databinding.ObservableField timeTextField = (model != null) ? model.timeText : null;
                // updateRegistration points slot 1's listener at the current observable, or drops
                // it when the model or field is null, so a replaced model stops driving this card.
                updateRegistration(1, timeTextField);
                if (timeTextField != null) {
                    modelTimeText = (CharSequence) timeTextField.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                final android.databinding.ObservableField labelField = (model != null) ? model.title : null;
                updateRegistration(2, labelField);
                if (labelField != null) {
                    modelLabel = (String) labelField.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                final android.databinding.ObservableField shortNameField = (model != null) ? model.shortName : null;
                updateRegistration(3, shortNameField);
                if (shortNameField != null) {
                    modelShortName = (String) shortNameField.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                final android.databinding.ObservableField subtitleTextField = (model != null) ? model.subtitle : null;
                updateRegistration(4, subtitleTextField);
                if (subtitleTextField != null) {
                    modelSubtitleText = (String) subtitleTextField.get();
                }
            }
            // groupName and groupType are read without any registration, so they refresh only when
            // a model is set or everything is invalidated. A null groupName value leaves the body
            // text null.
            if ((dirtyFlags & 0x300L) != 0) {
                if (model != null) {
                    modelBody = (model.groupName.get() != null) ? model.groupName.get().buildSpannable() : null;
                    modelThumbnailResId = model.groupType;
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                // This slot holds an ObservableInt; with no model or no field, the visibility
                // stays 0, which is VISIBLE.
                final android.databinding.ObservableInt timestampVisibilityField = (model != null) ? model.authorAvatar : null;
                updateRegistration(5, timestampVisibilityField);
                if (timestampVisibilityField != null) {
                    modelTimestampViewVisibility = timestampVisibilityField.get();
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                // The reply model fixes its visibility when it is built; a missing model or missing
                // reply both leave visibility at 0, which is VISIBLE.
                modelGetReply = (model != null) ? model.replyModel : null;
                if (modelGetReply != null) {
                    modelMessageStubRootVisibility = modelGetReply.gravity;
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                final android.databinding.ObservableField mediaIconDrawableField = (model != null) ? model.icon : null;
                updateRegistration(6, mediaIconDrawableField);
                if (mediaIconDrawableField != null) {
                    modelMediaIconDrawable = (Drawable) mediaIconDrawableField.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                final android.databinding.ObservableField authorNameField = (model != null) ? model.authorName : null;
                updateRegistration(7, authorNameField);
                if (authorNameField != null) {
                    modelAuthorLabel = (String) authorNameField.get();
                }
            }
        }
        // One value controls the visibility of both thumbnail and timestampView.
        if ((dirtyFlags & 0x320L) != 0) {
            this.thumbnail.setVisibility(modelTimestampViewVisibility);
            this.timestampView.setVisibility(modelTimestampViewVisibility);
        }
        // modelGetReply is already filled here, because 0x300 is a subset of the 0x301 mask tested
        // above, so whenever this branch runs the reply was just read.
        if ((dirtyFlags & 0x300L) != 0) {
            // With no model the resource id passed here is 0.
            this.thumbnail.setImageResource(modelThumbnailResId);
            if (this.messageStub.isInflated()) {
                // Variable id 5 hands the reply to the stub's own binding; before inflation there
                // is no binding to update.
                this.messageStub.getBinding().setVariable(5, modelGetReply);
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bodyView, modelBody);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.mediaIcon.setImageDrawable(modelMediaIconDrawable);
        }
        // Visibility is applied to the ViewStub only while it is still uninflated; after inflation
        // this step is skipped.
        if ((dirtyFlags & 0x301L) != 0) {
            if (!this.messageStub.isInflated()) {
                this.messageStub.getViewStub().setVisibility(modelMessageStubRootVisibility);
            }
        }
        if ((dirtyFlags & 0x304L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelLabel);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, modelShortName);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timestampView, modelAuthorLabel);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.senderView, modelSubtitleText);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.previewView, modelTimeText);
        }
        // getBinding is null until the stub inflates. Running the nested binding here applies the
        // reply set above within the same pass.
        if (this.messageStub.getBinding() != null) {
            executeBindingsOn(this.messageStub.getBinding());
        }
    }
}
