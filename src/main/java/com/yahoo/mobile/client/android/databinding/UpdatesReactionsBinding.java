/*
 * Holds references to a root LinearLayout and two groups of views, one for updates and one for
 * reactions. Each group has a layout, an icon, a label and an unread count. No variable or
 * observable is bound. invalidateAll() raises bit 0 and requests a rebind, executeBindings() only
 * clears the flags, and setVariable() accepts any id without storing it.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.android.mischief.R;

public final class UpdatesReactionsBinding extends ViewDataBinding {
 private static final IncludedLayouts sIncludes = null;
 private static final SparseIntArray sViewsWithIds;
 public final ImageView ivReactions;
 public final ImageView ivUpdates;
 public final LinearLayout layoutReactions;
 public final LinearLayout layoutRoot;
 public final LinearLayout layoutUpdates;
 private long mDirtyFlags;
 public final TextView tvReactions;
 public final TextView tvReactionsUnreadCount;
 public final TextView tvUpdates;
 public final TextView tvUpdatesUnreadCount;

 static {
 sViewsWithIds = new SparseIntArray();
 sViewsWithIds.put(R.id.layout_updates, 1);
 sViewsWithIds.put(R.id.iv_updates, 2);
 sViewsWithIds.put(R.id.tv_updates, 3);
 sViewsWithIds.put(R.id.tv_updates_unread_count, 4);
 sViewsWithIds.put(R.id.layout_reactions, 5);
 sViewsWithIds.put(R.id.iv_reactions, 6);
 sViewsWithIds.put(R.id.tv_reactions, 7);
 sViewsWithIds.put(R.id.tv_reactions_unread_count, 8);
 }

 public UpdatesReactionsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
 super(bindingComponent, root, 0);
 this.mDirtyFlags = -1;
 // Index 0 is the tagged root; indices 1 to 4 are the updates views and 5 to 8 the reactions views
 // from the id table, so the array needs 9 slots.
 Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
 this.ivReactions = (ImageView) bindings[6];
 this.ivUpdates = (ImageView) bindings[2];
 this.layoutReactions = (LinearLayout) bindings[5];
 this.layoutRoot = (LinearLayout) bindings[0];
 // Only the root carried a binding tag, so it is the only view whose tag is cleared.
 this.layoutRoot.setTag(null);
 this.layoutUpdates = (LinearLayout) bindings[1];
 this.tvReactions = (TextView) bindings[7];
 this.tvReactionsUnreadCount = (TextView) bindings[8];
 this.tvUpdates = (TextView) bindings[3];
 this.tvUpdatesUnreadCount = (TextView) bindings[4];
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
 // Every id is accepted and ignored.
 return true;
 }

 @Override
 protected final void executeBindings() {
 synchronized (this) {
 // Resetting to 0 makes hasPendingBindings() return false until the next invalidateAll().
 this.mDirtyFlags = 0;
 }
 }
}
