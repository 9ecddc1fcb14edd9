/*
 * Binds a like row: a root LinearLayout holding an image and a name view that have ids but no
 * bound values. No variables or observables exist, so executeBindings only clears the single 0x1
 * flag set by invalidateAll. The two child views are exposed as fields for callers to fill.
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

public final class LikesItemBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The ids place the child views in bindings slots 1 and 2; slot 0 is the root.
    sViewsWithIds.put(R.id.likes_image, 1);
    sViewsWithIds.put(R.id.likes_name, 2);
  }
  /**
   * Starts at -1L; invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;
  // views
  public final IrisView likesImage;
  public final TextView likesName;
  private final LinearLayout rootLayout;

  public LikesItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.likesImage = (IrisView) bindings[1];
    // Only the root has its tag cleared, because the two children are found by id.
    this.likesName = (TextView) bindings[2];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to write; clearing the flag ends the pending state.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, int fieldId) {
    return false;
  }

}
