/*
 * Holds typed references to a toolbar, a button and a progress bar inside a frame layout, each
 * found by ID. The layout binds no variables. Construction maps the four slots and sets one dirty
 * bit, which executeBindings clears. setVariable ignores its arguments and returns true.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.yahoo.iris.sdk.widget.progressbar.SimpleFujiProgressBar;
import com.yahoo.mobile.client.android.mischief.R;

public final class ToolbarButtonProgressBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  public final Button openAnotherAppButton;
  public final SimpleFujiProgressBar progressBar;
  public final Toolbar toolbar;
  private final FrameLayout rootView;
  private long dirtyFlags = -1L;
  
  static
  {
    includes = null;
    // Slot 0 is the root, and the three IDs take slots 1 to 3, which is why mapBindings is asked
    // for 4.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.toolbar, 1);
    viewsWithIds.put(R.id.btn_open_another_app, 2);
    viewsWithIds.put(R.id.progress, 3);
  }
  
  public ToolbarButtonProgressBinding(DataBindingComponent bindingComponent, View root)
  {
    super(bindingComponent, root, 0);
    Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
    openAnotherAppButton = ((Button)bindings[2]);
    rootView = ((FrameLayout)bindings[0]);
    // Only the root is found by its binding tag. Clearing the tag leaves it free for other use.
    rootView.setTag(null);
    progressBar = ((SimpleFujiProgressBar)bindings[3]);
    toolbar = ((Toolbar)bindings[1]);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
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
