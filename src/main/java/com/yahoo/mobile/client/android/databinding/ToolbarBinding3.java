/*
 * Binds a FrameLayout container and the view registered under R.id.toolbar, exposed as
 * toolbarDivider. With no variables or observed fields, a rebind only clears the dirty flag.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.mobile.client.android.mischief.R;

public final class ToolbarBinding3 extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  
  private final FrameLayout toolbarContainer;
  public final View toolbarDivider;
  private long mDirtyFlags = -1;
  
  static {
    sViewsWithIds = new SparseIntArray();
    // The view with id toolbar goes into slot 1, which the constructor casts to a plain View and
    // names toolbarDivider.
    sViewsWithIds.put(R.id.toolbar, 1);
  }
  
  public ToolbarBinding3(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.toolbarContainer = ((FrameLayout) bindings[0]);
    // Only the root's tag is cleared; slot 1 came from the id map.
    this.toolbarContainer.setTag(null);
    this.toolbarDivider = ((View) bindings[1]);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Replaces the initial -1 with 0x1, so hasPendingBindings is true until the scheduled
        // executeBindings zeroes it.
        mDirtyFlags = 0x1;
    }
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
      // Returns true for any id and ignores the value, because the layout declares no variables.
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
