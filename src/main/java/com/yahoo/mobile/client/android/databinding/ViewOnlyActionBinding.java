/*
 * Exposes a frame layout and its text view as typed fields found by a two-slot mapBindings call.
 * No variables are bound, so the rebind cycle only sets and clears one dirty bit. setVariable
 * returns true for any id without storing the value.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.android.mischief.R;

public final class ViewOnlyActionBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  public final FrameLayout rootFrame;
  public final TextView viewOnlyActionText;
  private long dirtyFlags = -1L;
  
  static
  {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // The text view takes slot 1 by ID; slot 0 is the tagged root, whose tag is cleared once the
    // view is found.
    viewsWithIds.put(R.id.tv_viewOnlyAction, 1);
  }
  
  public ViewOnlyActionBinding(DataBindingComponent bindingComponent, View root)
  {
    super(bindingComponent, root, 0);
    Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
    rootFrame = ((FrameLayout)bindings[0]);
    rootFrame.setTag(null);
    viewOnlyActionText = ((TextView)bindings[1]);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // hasPendingBindings stays true from here until the scheduled executeBindings resets the
      // flag to 0.
      dirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      boolean pending = false;
      if (dirtyFlags != 0L) {
        pending = true;
      }
      return pending;
    }
  }
  
  @Override
  protected final void executeBindings()
  {
    synchronized (this)
    {
      dirtyFlags = 0L;
    }
  }
  
  // Field change callback; no fields are observed here.
  @Override
  protected final boolean onFieldChange(int localFieldId, int fieldId)
  {
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    return true;
  }
}
