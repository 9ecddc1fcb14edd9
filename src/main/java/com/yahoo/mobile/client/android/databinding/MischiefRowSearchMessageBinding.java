/*
 * Fills one search result row from a SearchMessageItem set through variable 7. The item's time
 * text is an observable field, so its changes rebind only the time label. Setting a new item or
 * invalidating everything rewrites the whole row: avatar, names, message text, thumbnail, status
 * icon and the visibility of four views. Every view is found through its binding tag rather than
 * an id, and the binding needs a DataBindingComponent.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.search.SearchMessageViewHolder.SearchMessageItem;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;

/**
 * Binds one message or file search result (layout mischief_row_search_message) to a
 * SearchMessageItem in variable 7. Bit 0x1 is the observed time text, 0x2 a new item, 0x4 a full
 * rebind.
 */
public final class MischiefRowSearchMessageBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because every view is picked up by its binding tag; slots 0 to 8 follow those tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final View row;
    public final IrisView avatar;
    public final TextView displayName;
    public final TextView groupName;
    public final TextView time;
    public final TextView message;
    public final ImageView thumbnail;
    public final ImageView status;
    public final View fileDetails;

    private SearchMessageItem item;
    private long dirtyFlags = -1;

    public MischiefRowSearchMessageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Fails at construction when no DataBindingComponent was supplied, rather than later
        // during a bind.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.row = (View) bindings[0];
        this.row.setTag(null);
        this.avatar = (IrisView) bindings[1];
        this.avatar.setTag(null);
        this.displayName = (TextView) bindings[2];
        this.displayName.setTag(null);
        this.groupName = (TextView) bindings[3];
        this.groupName.setTag(null);
        this.time = (TextView) bindings[4];
        this.time.setTag(null);
        this.message = (TextView) bindings[5];
        this.message.setTag(null);
        this.thumbnail = (ImageView) bindings[6];
        this.thumbnail.setTag(null);
        this.status = (ImageView) bindings[7];
        this.status.setTag(null);
        this.fileDetails = (View) bindings[8];
        this.fileDetails.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (7 != variableId) {
            return false;
        }
        // The item is not checked for null. A null item is accepted, and executeBindings then
        // clears the texts and images and hides the optional views.
        this.item = (SearchMessageItem) variable;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // Only slot 0, the time field, with fieldId 0 (every property) sets the time bit.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final SearchMessageItem item = this.item;
        // The time text is observed on every pass, so a new item replaces the old registration.
        final ObservableField<CharSequence> timeField = item != null ? item.observableText : null;
        updateRegistration(0, timeField);
        // Runs whatever the bits are. A time-only change (0x1) updates this label and then returns
        // just below.
        TextViewBindingAdapter.setText(this.time, timeField != null ? timeField.get() : null);
        // Only bits 0x2 (new item) and 0x4 (full rebind) reach the rest of the row.
        if ((dirtyFlags & 0x6L) == 0) {
            return;
        }
        mBindingComponent.getViewBindings();
        ViewBindings.setIrisViewListener(this.avatar, item != null ? item.avatar : null);
        TextViewBindingAdapter.setText(this.displayName, item != null ? item.displayName : null);
        TextViewBindingAdapter.setText(this.groupName, item != null ? item.groupName : null);
        TextViewBindingAdapter.setText(this.message, item != null ? item.highlightedText : null);
        this.thumbnail.setImageDrawable(item != null ? item.thumbnail : null);
        // A status resource id of 0 means no icon, so the drawable is cleared instead of loading
        // resource 0.
        if (item != null && item.statusResId != 0) {
            this.status.setImageResource(item.statusResId);
        } else {
            this.status.setImageDrawable(null);
        }
        // With no item, the message, file details, group name and status views are all set to
        // GONE.
        this.message.setVisibility(item != null ? item.secondaryVisibility : View.GONE);
        this.fileDetails.setVisibility(item != null ? item.tertiaryVisibility : View.GONE);
        this.groupName.setVisibility(item != null ? item.teamVisibility : View.GONE);
        this.status.setVisibility(item != null ? item.listVisibility : View.GONE);
    }
}
