/*
 * Holds references to a root LinearLayout with an icon and a label found by id. No data is bound.
 * The constructor maps the views and calls invalidateAll(), which raises bit 0 and requests a
 * rebind; executeBindings() then only clears the flag.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.android.mischief.R;

public final class IconLabelBinding extends ViewDataBinding {
 private static final IncludedLayouts sIncludes = null;
 private static final SparseIntArray sViewsWithIds;
 public final ImageView ivIcon;
 private long mDirtyFlags;
 public final LinearLayout rootLayout;
 public final TextView tvLabel;

 static {
 sViewsWithIds = new SparseIntArray();
 sViewsWithIds.put(R.id.iv_icon, 1);
 sViewsWithIds.put(R.id.tv_label, 2);
 }

 public IconLabelBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
 super(bindingComponent, root, 0);
 this.mDirtyFlags = -1;
 // The size 3 is one more than the highest index in the id table; the root comes from its tag at
 // index 0.
 Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
 this.ivIcon = (ImageView) bindings[1];
 this.rootLayout = (LinearLayout) bindings[0];
 this.rootLayout.setTag(null);
 this.tvLabel = (TextView) bindings[2];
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
 // Returns true whatever the id and keeps nothing.
 return true;
 }

 @Override
 protected final void executeBindings() {
 synchronized (this) {
 // After this, hasPendingBindings() returns false until invalidateAll() runs again.
 this.mDirtyFlags = 0;
 }
 }
}
