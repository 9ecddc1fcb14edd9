/*
 * Holds typed references to the five views of a channel list row: the root layout plus an icon, a
 * name, an unread count and a muted indicator found by id. No variable or observable is bound.
 * invalidateAll() only raises bit 0 to request a rebind, and executeBindings() just clears the
 * flags without touching any view.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.grouplist.GroupNameTextView;
import com.yahoo.mobile.client.android.mischief.R;

public final class ChannelListItemBinding extends ViewDataBinding {
 private static final IncludedLayouts sIncludes = null;
 private static final SparseIntArray sViewsWithIds;
 public final ImageView ivChannelIcon;
 public final ImageView ivMuted;
 private long mDirtyFlags;
 public final LinearLayout rootLayout;
 public final GroupNameTextView tvChannelName;
 public final TextView tvUnreadCount;

 static {
 sViewsWithIds = new SparseIntArray();
 sViewsWithIds.put(R.id.iv_channel_icon, 1);
 sViewsWithIds.put(R.id.tv_channel_name, 2);
 sViewsWithIds.put(R.id.tv_unread_count, 3);
 sViewsWithIds.put(R.id.iv_muted, 4);
 }

 public ChannelListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
 super(bindingComponent, root, 0);
 this.mDirtyFlags = -1;
 // The root is found through its binding tag at index 0 and the other four through the id table at
 // indices 1 to 4, so the array needs 5 slots.
 Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
 this.ivChannelIcon = (ImageView) bindings[1];
 this.ivMuted = (ImageView) bindings[4];
 this.rootLayout = (LinearLayout) bindings[0];
 // Only the root carried a binding tag, so it is the only view whose tag is cleared.
 this.rootLayout.setTag(null);
 this.tvChannelName = (GroupNameTextView) bindings[2];
 this.tvUnreadCount = (TextView) bindings[3];
 setRootTag(root);
 invalidateAll();
 }

 @Override
 public final void invalidateAll() {
 synchronized (this) {
 this.mDirtyFlags = 1;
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
 protected final boolean onFieldChange(int localFieldId, int fieldId) {
 return false;
 }

 @Override
 public final boolean setVariable(int variableId, Object variable) {
 // Returns true for every id and stores nothing, because no variable field exists to receive it.
 return true;
 }

 @Override
 protected final void executeBindings() {
 synchronized (this) {
 // Resetting to 0 makes hasPendingBindings() false after the first pass.
 this.mDirtyFlags = 0;
 }
 }
}
