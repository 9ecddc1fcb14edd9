/*
 * Pushes a connectivity view model into a ConnectivityStateView that sits in a frame beside a
 * toolbar. setViewModel, or setVariable with id 7, stores the model and sets dirty bit 0x1, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the binding's lock,
 * then hands the stored model to the view if either bit was set.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.iris.sdk.home.ConnectivityStateView;
import com.yahoo.mobile.client.android.mischief.R;

public final class ConnectivityToolbarBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  public final ConnectivityStateView connectivityView;
  private final FrameLayout rootView;
  public final Toolbar toolbar;
  private ConnectivityStateView.ConnectivityViewModel viewModel;
  private long dirtyFlags = -1L;
  
  static
  {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // Only the toolbar is found by ID, in slot 2. The root and the connectivity view are found by
    // binding tag in slots 0 and 1, so the array needs 3 entries.
    viewsWithIds.put(R.id.toolbar_no_conversation, 2);
  }
  
  public ConnectivityToolbarBinding(DataBindingComponent bindingComponent, View root)
  {
    super(bindingComponent, root, 0);
    Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
    connectivityView = ((ConnectivityStateView)bindings[1]);
    connectivityView.setTag(null);
    rootView = ((FrameLayout)bindings[0]);
    rootView.setTag(null);
    toolbar = ((Toolbar)bindings[2]);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      dirtyFlags = 2L;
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
  public final boolean setVariable(int variableId, Object variable)
  {
    if (7 == variableId)
    {
      setViewModel((ConnectivityStateView.ConnectivityViewModel)variable);
      return true;
    }
    return false;
  }
  
  public final void setViewModel(ConnectivityStateView.ConnectivityViewModel viewModel)
  {
    // The model reference is written before the lock is taken, so only the flag update is
    // synchronized. A null model is stored and later passed on as is.
    this.viewModel = viewModel;
    synchronized (this)
    {
      dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  
  @Override
  protected final void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    ConnectivityStateView.ConnectivityViewModel currentViewModel = viewModel;
    // Mask 0x3 covers both the model bit and the invalidation bit. For example, flags 0x2 after
    // construction still push the current model, which is null if none was set.
    if ((flags & 0x3) != 0L) {
      connectivityView.setConnectivityViewModel(currentViewModel);
    }
  }
  
  // Field change callback; no fields are observed here.
  @Override
  protected final boolean onFieldChange(int localFieldId, int fieldId)
  {
    return false;
  }
}
