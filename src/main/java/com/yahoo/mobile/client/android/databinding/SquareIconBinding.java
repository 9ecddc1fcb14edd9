/*
 * Gives typed access to a square frame layout and its icon image, found in a two-slot mapBindings
 * call. setVariable with id 7 stores a default-photo view model in a field and returns true; any
 * other id returns false. The dirty bits only record whether a rebind is pending, and
 * executeBindings clears them without touching any view.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.yahoo.iris.sdk.new_team.NewTeamDefaultPhotoRowViewHolder;
import com.yahoo.iris.sdk.widget.SquareFrameLayout;
import com.yahoo.mobile.client.android.mischief.R;

public final class SquareIconBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  public final ImageView icon;
  private final SquareFrameLayout rootView;
  private NewTeamDefaultPhotoRowViewHolder.DefaultPhotoViewModel viewModel;
  private long dirtyFlags = -1L;
  
  static
  {
    includes = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.icon, 1);
  }
  
  public SquareIconBinding(DataBindingComponent bindingComponent, View root)
  {
    super(bindingComponent, root, 0);
    Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
    icon = ((ImageView)bindings[1]);
    rootView = ((SquareFrameLayout)bindings[0]);
    rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 0x2 alone marks the binding dirty until executeBindings resets the word to 0.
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
      // The model is stored directly, without setting a dirty bit or requesting a rebind.
      viewModel = ((NewTeamDefaultPhotoRowViewHolder.DefaultPhotoViewModel)variable);
      return true;
    }
    return false;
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
}
