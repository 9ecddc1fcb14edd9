/*
 * Binds a layout whose root FrameLayout holds one button. It exposes that button and declares no
 * variables or observed fields, so a rebind only clears the dirty flag.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.yahoo.mobile.client.android.mischief.R;

public final class GetStartedBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  /**
   * Maps the button's resource id to slot 1 of the bindings array. Slot 0 is always the root.
   */
  private static final SparseIntArray sViewsWithIds;
  
  public final Button getStartedButton;
  private final FrameLayout container;
  /**
   * -1 sets every bit only until the constructor's invalidateAll replaces it with 0x1.
   * hasPendingBindings reports true while any bit remains set.
   */
  private long mDirtyFlags = -1;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_get_started, 1);
  }
  
  public GetStartedBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The array has two slots: the root FrameLayout at 0 and the button at 1 through
    // sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.getStartedButton = ((Button) bindings[1]);
    this.container = ((FrameLayout) bindings[0]);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
      // Accepts any variable id and ignores the value, since the layout declares no variables.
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
