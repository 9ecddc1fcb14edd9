/*
 * Binds a FrameLayout root holding an overlay FrameLayout and a SimpleFujiProgressBar, found by id
 * into slots 1 and 2. With no variables or observed fields, callers drive these views directly and
 * each rebind just clears mDirtyFlags.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.iris.sdk.widget.progressbar.SimpleFujiProgressBar;
import com.yahoo.mobile.client.android.mischief.R;

public final class ProgressOverlayBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  
  public final SimpleFujiProgressBar progressBar;
  public final FrameLayout progressOverlay;
  public final FrameLayout container;
  /**
   * -1 is replaced by 0x1 in the constructor's invalidateAll and cleared by executeBindings.
   */
  private long mDirtyFlags = -1;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progress_overlay, 1);
    sViewsWithIds.put(R.id.progress_bar, 2);
  }
  
  public ProgressOverlayBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The array has three slots: the root container at 0, with the overlay and the progress bar
    // placed by sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.progressBar = ((SimpleFujiProgressBar) bindings[2]);
    this.progressOverlay = ((FrameLayout) bindings[1]);
    this.container = ((FrameLayout) bindings[0]);
    // Only the root's tag is cleared; slots 1 and 2 came from the id map.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1;
    }
    // Schedules executeBindings; hasPendingBindings stays true until it runs.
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
      // Returns true for any id and keeps nothing, since the layout has no variables.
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
