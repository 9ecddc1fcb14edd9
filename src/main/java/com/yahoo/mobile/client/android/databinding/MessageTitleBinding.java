/*
 * Binds a LinearLayout row holding an icon, a title and a message, found by id into slots 1 to 3
 * of a four-slot array. It declares no variables and watches no fields, so callers set these views
 * directly and each rebind only zeroes mDirtyFlags.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.android.mischief.R;

public final class MessageTitleBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  
  public final TextView message;
  public final ImageView icon;
  public final TextView title;
  private final LinearLayout root;
  private long mDirtyFlags = -1;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_message, 3);
  }
  
  public MessageTitleBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Slot 0 is the root LinearLayout. The order of the casts below doesn't matter, because
    // sViewsWithIds fixes each slot index.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.icon = ((ImageView) bindings[1]);
    this.root = ((LinearLayout) bindings[0]);
    // Only the root's tag is cleared here; the three child views were located by id and keep their
    // tags.
    this.root.setTag(null);
    this.message = ((TextView) bindings[3]);
    this.title = ((TextView) bindings[2]);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1;
    }
    // requestRebind schedules executeBindings, which here does nothing but clear the flag. Until
    // then, hasPendingBindings reports true.
    requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // Returns true for any id without storing anything, because the layout has no variables to
      // set.
      return variableSet;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
