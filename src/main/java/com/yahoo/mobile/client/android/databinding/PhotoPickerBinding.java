/*
 * Exposes a photo picker layout's divider, camera and gallery buttons, and default-photos list as
 * typed fields, all found by ID in one mapBindings call. No variables are bound, so the binding
 * cycle only sets and clears one dirty bit. setVariable accepts any id, ignores the value and
 * returns true.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.yahoo.mobile.client.android.mischief.R;

public final class PhotoPickerBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  public final ImageButton cameraButton;
  public final RecyclerView defaultPhotosList;
  public final View divider;
  public final ImageButton galleryButton;
  public final LinearLayout rootLayout;
  private long dirtyFlags = -1L;
  
  static
  {
    includes = null;
    // The IDs take slots 1 to 4 after the root in slot 0, which gives the 5 entries passed to
    // mapBindings.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.div_conversation_details, 1);
    viewsWithIds.put(R.id.ib_camera, 2);
    viewsWithIds.put(R.id.ib_gallery, 3);
    viewsWithIds.put(R.id.rv_default_photos, 4);
  }
  
  public PhotoPickerBinding(DataBindingComponent bindingComponent, View root)
  {
    super(bindingComponent, root, 0);
    Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
    rootLayout = ((LinearLayout)bindings[0]);
    rootLayout.setTag(null);
    divider = ((View)bindings[1]);
    cameraButton = ((ImageButton)bindings[2]);
    galleryButton = ((ImageButton)bindings[3]);
    defaultPhotosList = ((RecyclerView)bindings[4]);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // This bit is all that executeBindings has to clear; no view is updated from data.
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
