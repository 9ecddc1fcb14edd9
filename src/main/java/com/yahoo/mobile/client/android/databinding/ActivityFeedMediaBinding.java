/*
 * Binds an ActivityFeedItemViewModel, held in the item field, to the views of a feed row and
 * re-reads the model's observable fields when they change. setVariable stores the model, and
 * onFieldChange turns field changes into bits of dirtyFlags. requestRebind then schedules
 * executeBindings, which takes and clears those bits under the object lock, reads only the fields
 * whose bits are set, re-registers listeners on them and writes text, visibility and image values
 * to the views. Every method shares dirtyFlags, and each read or write of it happens while
 * synchronized on this object.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.lib.RichMessageText;
import com.yahoo.iris.sdk.activity_feed.ActivityFeedDisplayMediaDrawerLayout;
import com.yahoo.iris.sdk.activity_feed.ActivityFeedItemHolder;
import com.yahoo.mobile.client.android.mischief.R;

public final class ActivityFeedMediaBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array so mapBindings can find views by id; the views
     * at slots 7 and 8 are the ones the constructor does not pass through setTag(null).
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView avatar;
    private final LinearLayout actionRow;
    public final TextView body;
    public final TextView header;
    /**
     * Stays null until setVariable receives variable id 7. While it is null, executeBindings
     * writes null text, visibility 0 and image resource 0 to the views.
     */
    private ActivityFeedItemHolder.ActivityFeedItemViewModel item;
    public final ActivityFeedDisplayMediaDrawerLayout mediaDrawer;
    public final LinearLayout mediaRow;
    public final RecyclerView reactionList;
    public final TextView subtitle;
    public final TextView timestamp;
    /**
     * Bit layout: 0x1 to 0x20 mark changes to the observable fields registered under local ids 0
     * to 5, 0x40 marks a new item and 0x80 marks invalidateAll. The starting value -1 sets every
     * bit, so hasPendingBindings is true before the first pass.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.media_row, 7);
        sViewsWithIds.put(R.id.rv_reactions, 8);
    }

    public ActivityFeedMediaBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        // The 6 is the number of observable local field ids, 0 through 5, that executeBindings
        // registers and onFieldChange handles.
        super(bindingComponent, root, 6);
        // Fills 9 view slots; each cast below depends on its slot index matching that view's type.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.timestamp = (TextView) bindings[1];
        this.timestamp.setTag(null);
        this.avatar = (ImageView) bindings[4];
        this.avatar.setTag(null);
        this.actionRow = (LinearLayout) bindings[2];
        this.actionRow.setTag(null);
        this.mediaDrawer = (ActivityFeedDisplayMediaDrawerLayout) bindings[7];
        this.mediaRow = (LinearLayout) bindings[0];
        this.mediaRow.setTag(null);
        this.reactionList = (RecyclerView) bindings[8];
        this.subtitle = (TextView) bindings[6];
        this.subtitle.setTag(null);
        this.body = (TextView) bindings[5];
        this.body.setTag(null);
        this.header = (TextView) bindings[3];
        this.header.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view from whatever
        // item has been set by then.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x80 alone is enough because every mask tested in executeBindings() includes 0xC0, so each block
            // reruns.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work, including the starting value -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id leaves item untouched and returns false, so
        // the caller knows the variable does not belong to this layout.
        if (7 == variableId) {
            this.item = (ActivityFeedItemHolder.ActivityFeedItemViewModel) variable;
            synchronized(this) {
                // Marks only the item bit; executeBindings() then re-reads every field because all masks include
                // 0x40.
                dirtyFlags |= 0x40L;
            }
            // Tells observers of this binding that variable 7 changed before the rebind is
            // scheduled.
            notifyPropertyChanged(7);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final int fieldId) {
        // Local field ids are those passed to updateRegistration(id, observable) in executeBindings(); an unknown id returns
        // false so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeItemHeader(fieldId);
            case 1 :
                return onChangeItemSubtitle(fieldId);
            case 2 :
                return onChangeItemTimestamp(fieldId);
            case 3 :
                return onChangeItemAvatar(fieldId);
            case 4 :
                return onChangeItemBody(fieldId);
            case 5 :
                return onChangeItemReactions(fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true; any other field id returns false and
     * schedules nothing. The five handlers below follow the same rule, each for its own bit.
     */
    private boolean onChangeItemHeader(final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns the block that reads item.visibility, which sets the visibility of both
     * avatar and body.
     */
    private boolean onChangeItemSubtitle(final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 covers item.richTextVisibility, which sets the subtitle view's visibility.
     */
    private boolean onChangeItemTimestamp(final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 covers item.description, which is written as the timestamp text.
     */
    private boolean onChangeItemAvatar(final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 covers item.subtitle, which is written as the body text.
     */
    private boolean onChangeItemBody(final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 covers item.mediaState, which decides the subtitle's spannable text.
     */
    private boolean onChangeItemReactions(final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the field in one locked step. A change signalled while the views
            // are being written then sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableField itemHeader = null;
        String itemHeaderGet = null;
        android.databinding.ObservableInt itemSubtitle = null;
        int itemSubtitleLoadingVisibility = 0;
        android.databinding.ObservableInt itemRichTextVisibility = null;
        int itemRichTextVisibilityGet = 0;
        android.databinding.ObservableField itemTimestamp = null;
        String itemTimestampGet = null;
        int itemAvatarGetValueAvatarResource = 0;
        android.databinding.ObservableField itemBody = null;
        String itemBodyGet = null;
        android.databinding.ObservableField itemMediaState = null;
        RichMessageText itemMediaStateGet = null;
        int bodyTextVisibility = 0;
        SpannableStringBuilder subtitleSpanBuilder = null;
        SpannableStringBuilder spannableStringBuilder = null;
        final ActivityFeedItemHolder.ActivityFeedItemViewModel item = this.item;
        // 0xFF covers every bit that needs the model read. Each inner mask pairs one field bit
        // with 0xC0, so a new item or invalidateAll rereads every field.
        if ((dirtyFlags & 0xFFL) != 0L) {
            if ((dirtyFlags & 0xC1L) != 0L) {
                if (item != null) {
                    itemHeader = item.title;
                }
                // Points the listener held under id 0 at the current observable, so a replaced
                // item's old title field no longer reaches onFieldChange.
                updateRegistration(0, itemHeader);
                if (itemHeader != null) {
                    itemHeaderGet = (String) itemHeader.get();
                }
            }
            if ((dirtyFlags & 0xC2L) != 0L) {
                if (item != null) {
                    itemSubtitle = item.visibility;
                }
                updateRegistration(1, itemSubtitle);
                if (itemSubtitle != null) {
                    itemSubtitleLoadingVisibility = itemSubtitle.get();
                }
            }
            if ((dirtyFlags & 0xC4L) != 0L) {
                if (item != null) {
                    itemRichTextVisibility = item.richTextVisibility;
                }
                updateRegistration(2, itemRichTextVisibility);
                if (itemRichTextVisibility != null) {
                    itemRichTextVisibilityGet = itemRichTextVisibility.get();
                }
            }
            if ((dirtyFlags & 0xC8L) != 0L) {
                if (item != null) {
                    itemTimestamp = item.description;
                }
                updateRegistration(3, itemTimestamp);
                if (itemTimestamp != null) {
                    itemTimestampGet = (String) itemTimestamp.get();
                }
            }
            // groupIconRes is a plain field, not observable, so only a variable change or full rebind
            // (0xC0) updates it.
            if ((dirtyFlags & 0xC0L) != 0L) {
                if (item != null) {
                    itemAvatarGetValueAvatarResource = item.groupIconRes;
                }
            }
            if ((dirtyFlags & 0xD0L) != 0) {
                if (item != null) {
                    itemBody = item.subtitle;
                }
                updateRegistration(4, itemBody);
                if (itemBody != null) {
                    itemBodyGet = (String) itemBody.get();
                }
            }
            // Worked case: a mediaState change sets 0x20, and 0x20 & 0xE0 is nonzero, so the value
            // is read. A non-null RichMessageText sets bodyTextVisibility to 1 and the local bit
            // 0x200; a null value sets 0x100 instead.
            final long mediaStateFlags = dirtyFlags & 0xE0L;
            if (mediaStateFlags != 0L) {
                if (item != null) {
                    itemMediaState = item.mediaState;
                }
                updateRegistration(5, itemMediaState);
                if (itemMediaState != null) {
                    itemMediaStateGet = (RichMessageText) itemMediaState.get();
                }
                if (itemMediaStateGet != null) {
                    bodyTextVisibility = 1;
                }
                if (mediaStateFlags != 0L) {
                    if (bodyTextVisibility != 0) {
                        // Bits 0x200 and 0x100 live only in this local copy and choose which
                        // branch runs below; they are never written back to the dirtyFlags field.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
        }
        // The spannable is built only on the 0x200 branch, so a null mediaState leaves
        // subtitleSpanBuilder null.
        if ((dirtyFlags & 0x200L) != 0L && itemMediaStateGet != null) {
            subtitleSpanBuilder = itemMediaStateGet.buildSpannable();
        }
        final long mediaStateFlags = dirtyFlags & 0xE0L;
        if (mediaStateFlags != 0) {
            // When bodyTextVisibility is 0, the subtitle receives null text, which replaces any
            // earlier spannable.
            spannableStringBuilder = bodyTextVisibility != 0 ? subtitleSpanBuilder : null;
        }
        if ((dirtyFlags & 0xC8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timestamp, itemTimestampGet);
        }
        if ((dirtyFlags & 0xC2L) != 0) {
            // item.visibility drives the visibility of both avatar and body; with no item, both
            // receive 0.
            this.avatar.setVisibility(itemSubtitleLoadingVisibility);
            this.body.setVisibility(itemSubtitleLoadingVisibility);
        }
        if ((dirtyFlags & 0xC0L) != 0) {
            // Runs on every full pass; with a null item, resource 0 is passed.
            this.avatar.setImageResource(itemAvatarGetValueAvatarResource);
        }
        if (mediaStateFlags != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, spannableStringBuilder);
        }
        if ((dirtyFlags & 0xC4L) != 0) {
            this.subtitle.setVisibility(itemRichTextVisibilityGet);
        }
        if ((dirtyFlags & 0xD0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.body, itemBodyGet);
        }
        if ((dirtyFlags & 0xC1L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.header, itemHeaderGet);
        }
    }
}
