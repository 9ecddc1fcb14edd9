package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Single-view binding with a LinearLayout root and no id map.
 */
public final class SingleLinearBinding extends ViewDataBinding {
 private static final b_2 sIncludes = null;
 private static final SparseIntArray sViewsWithIds = null;
 private long mDirtyFlags;
 public final LinearLayout rootLayout;

 public SingleLinearBinding(android.databinding.f bindingComponent, View root) {
 super(bindingComponent, root, 0);
 this.mDirtyFlags = -1;
 // One slot, holding just the root.
 this.rootLayout = (LinearLayout) a(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
 this.rootLayout.setTag(null);
 a(root);
 d();
 }

 @Override
 public final void d() {
 synchronized (this) {
 // Bit 0 is the only flag, meaning "invalidate all"; there are no variables to track.
 this.mDirtyFlags = 1;
 }
 f();
 }

 @Override
 public final boolean e() {
 synchronized (this) {
 if (this.mDirtyFlags != 0) {
 return true;
 }
 return false;
 }
 }

 @Override
 protected final boolean a(int localFieldId, int fieldId) {
 return false;
 }

 @Override
 public final boolean a(int variableId, Object variable) {
 // Returns true for any id even though no variable is stored.
 return true;
 }

 @Override
 protected final void c() {
 synchronized (this) {
 this.mDirtyFlags = 0;
 }
 }
}
