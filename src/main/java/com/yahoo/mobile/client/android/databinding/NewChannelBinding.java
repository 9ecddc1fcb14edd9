/*
 * Gives typed access to a frame layout holding a toolbar and a container for a new-channel
 * fragment. The layout has no bound variables, so after mapBindings fills three slots the binding
 * cycle only sets and clears one dirty bit. setVariable returns true for any id without keeping
 * the value.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.mobile.client.android.mischief.R;

public final class NewChannelBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  public final FrameLayout newChannelFragmentContainer;
  public final Toolbar toolbar;
  private final FrameLayout rootView;
  private long dirtyFlags = -1L;
  
  static
  {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // These IDs take slots 1 and 2; slot 0 is the root, found by its tag and then cleared.
    viewsWithIds.put(R.id.toolbar, 1);
    viewsWithIds.put(R.id.new_channel_fragment_container, 2);
  }
  
  public NewChannelBinding(DataBindingComponent bindingComponent, View root)
  {
    super(bindingComponent, root, 0);
    Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
    rootView = ((FrameLayout)bindings[0]);
    rootView.setTag(null);
    newChannelFragmentContainer = ((FrameLayout)bindings[2]);
    toolbar = ((Toolbar)bindings[1]);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // The initial -1 is replaced here during construction. hasPendingBindings then stays true
      // until executeBindings resets the flag to 0.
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
