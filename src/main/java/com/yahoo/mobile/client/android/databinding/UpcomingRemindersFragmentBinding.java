/*
 * Binds a layout whose root view is a RecyclerView and exposes it as the public recyclerView field
 * for the fragment to fill. With no variables, the dirty flag is the only state. The constructor
 * maps the root, tags it with this binding and requests a pass. invalidateAll, hasPendingBindings
 * and executeBindings set, read and clear that flag while holding the instance lock, so the three
 * calls see a consistent value across threads.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

/**
 * A RecyclerView as the root, with no variables. Its adapter and contents are set elsewhere.
 */
public final class UpcomingRemindersFragmentBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  
  public final RecyclerView recyclerView;
  /**
   * Set to -1 at construction, so every bit is set and a pending binding is reported until
   * executeBindings resets the flag to 0.
   */
  private long mDirtyFlags = -1;
  
  public UpcomingRemindersFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // There is no id map, so the array holds only the root at index 0.
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.recyclerView = ((RecyclerView) bindings[0]);
    // Removes the plain tag that mapBindings read to locate the root, leaving the binding tag
    // added next as the root's only data-binding marker.
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Queues a binding pass right away. The pass has no views to update and only marks the binding
    // clean.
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
      // This returns true for any id, even though nothing is stored.
      return variableSet;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      // Finishing a pass only resets the flag, because no view takes a value from this binding.
      mDirtyFlags = 0;
    }
  }
}
