/*
 * Holds the views of the activity feed layout and passes one variable, a connectivity view model,
 * into the connectivity view. The constructor maps the inflated tree by binding index, keeps five
 * views and calls invalidateAll() to schedule a full refresh. A new model, set through
 * setVariable() or setConnectivityViewModel(), raises dirty bit 0. executeBindings() then takes
 * and clears the flags under the lock and hands the model to the view. No observable fields are
 * tracked, so onFieldChange() never asks for a rebind.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.home.ConnectivityStateView;
import com.yahoo.mobile.client.android.mischief.R;

public final class ActivityFeedBinding extends ViewDataBinding {
 private static final IncludedLayouts sIncludes = null;
 private static final SparseIntArray sViewsWithIds;
 public final ConnectivityStateView connectivityView;
 private ConnectivityStateView.ConnectivityViewModel connectivityViewModel;
 /**
  * Bit 0 (value 1) marks a new view model and bit 1 (value 2) a full refresh; it is read and
  * written only under the object lock.
  */
 private long mDirtyFlags;
 public final LinearLayout layoutRoot;
 public final RecyclerView rvUpdates;
 public final Toolbar toolbar;
 public final TextView tvEmptyState;

 static {
 sViewsWithIds = new SparseIntArray();
 sViewsWithIds.put(R.id.toolbar_activity_feed, 2);
 sViewsWithIds.put(R.id.rv_updates, 3);
 sViewsWithIds.put(R.id.tv_empty_state, 4);
 }

 public ActivityFeedBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
 super(bindingComponent, root, 0);
 // All bits set, so hasPendingBindings() reports true until invalidateAll() narrows it to bit 1.
 this.mDirtyFlags = -1;
 // Index 0 is the tagged root and 1 the tagged connectivity view; 2 to 4 come from the id table,
 // so 5 slots cover the largest index.
 Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
 this.connectivityView = (ConnectivityStateView) bindings[1];
 this.connectivityView.setTag(null);
 this.layoutRoot = (LinearLayout) bindings[0];
 this.layoutRoot.setTag(null);
 this.rvUpdates = (RecyclerView) bindings[3];
 this.toolbar = (Toolbar) bindings[2];
 this.tvEmptyState = (TextView) bindings[4];
 setRootTag(root);
 invalidateAll();
 }

 @Override
 public final void invalidateAll() {
 synchronized (this) {
 this.mDirtyFlags = 2;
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
 public final boolean setVariable(int variableId, Object variable) {
 // Any other id returns false and changes nothing; a value that is not a ConnectivityViewModel
 // fails the cast with ClassCastException.
 if (7 != variableId) {
 return false;
 }
 setConnectivityViewModel((ConnectivityStateView.ConnectivityViewModel) variable);
 return true;
 }

 public final void setConnectivityViewModel(ConnectivityStateView.ConnectivityViewModel connectivityViewModel) {
 this.connectivityViewModel = connectivityViewModel;
 synchronized (this) {
 this.mDirtyFlags |= 1;
 }
 notifyPropertyChanged(7);
 super.requestRebind();
 }

 @Override
 protected final void executeBindings() {
 long dirtyFlags;
 synchronized (this) {
 dirtyFlags = this.mDirtyFlags;
 this.mDirtyFlags = 0;
 }
 ConnectivityStateView.ConnectivityViewModel connectivityViewModel = this.connectivityViewModel;
 // Mask 3 covers both bits, so a new model (flags 1) or invalidateAll() (flags 2) both reach the
 // view; a null model is passed on as is.
 if ((dirtyFlags & 3) != 0) {
 this.connectivityView.setConnectivityViewModel(connectivityViewModel);
 }
 }

 @Override
 protected final boolean onFieldChange(int localFieldId, int fieldId) {
 return false;
 }
}
