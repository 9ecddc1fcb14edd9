/*
 * Exposes a user row layout's photo IrisView and name label, plus its root, as typed fields found
 * in a three-slot mapBindings call. Nothing is bound from data: invalidateAll sets one dirty bit,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

public final class UserRowBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  public final TextView nameText;
  public final LinearLayout rootLayout;
  public final IrisView userPhoto;
  private long dirtyFlags = -1L;
  
  static
  {
    includes = null;
    // The photo and name take slots 1 and 2 by ID; the root, found by its tag, is slot 0.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.iv_user_photo, 1);
    viewsWithIds.put(R.id.tv_name, 2);
  }
  
  public UserRowBinding(DataBindingComponent bindingComponent, View root)
  {
    super(bindingComponent, root, 0);
    Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
    userPhoto = ((IrisView)bindings[1]);
    rootLayout = ((LinearLayout)bindings[0]);
    rootLayout.setTag(null);
    nameText = ((TextView)bindings[2]);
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
    // Any variable id is accepted and its value ignored, since this binding keeps no variable
    // fields.
    return true;
  }
}
