/*
 * Wraps a layout made of a single root FrameLayout and binds no data. The constructor reads that
 * root from a one-element binding array and clears its tag. invalidateAll() raises bit 0 and asks
 * for a rebind, and executeBindings() only puts the flags back to 0.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public final class SingleFrameBinding extends ViewDataBinding {
 private static final IncludedLayouts sIncludes = null;
 private static final SparseIntArray sViewsWithIds = null;
 private long mDirtyFlags;
 public final FrameLayout rootLayout;

 public SingleFrameBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
 super(bindingComponent, root, 0);
 this.mDirtyFlags = -1;
 // The id table is null, so the tagged root at index 0 is the only view found.
 this.rootLayout = (FrameLayout) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
 this.rootLayout.setTag(null);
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
 // Any id is accepted and no value is kept.
 return true;
 }

 @Override
 protected final void executeBindings() {
 synchronized (this) {
 this.mDirtyFlags = 0;
 }
 }
}
