/*
 * Binds a layout of four text views under a root LinearLayout, for a project's title, location,
 * license type and license location, with no bound variables. The views are found by id and
 * exposed as public fields, so callers set their text directly. executeBindings only clears the
 * 0x1 flag set by invalidateAll.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.android.mischief.R;

public final class ProjectInfoBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The ids place the four text views in bindings slots 1 to 4; slot 0 is the root.
    sViewsWithIds.put(R.id.project_title, 1);
    sViewsWithIds.put(R.id.project_location, 2);
    sViewsWithIds.put(R.id.project_license_type, 3);
    sViewsWithIds.put(R.id.project_license_location, 4);
  }
  /**
   * Starts at -1L; invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;
  // views
  private final LinearLayout rootLayout;
  public final TextView projectLicenseLocation;
  public final TextView projectLicenseType;
  public final TextView projectLocation;
  public final TextView projectTitle;

  public ProjectInfoBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Five views: the root plus the four found by id.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Indices follow sViewsWithIds: license location 4, license type 3, location 2, title 1. These
    // views keep their tags.
    this.projectLicenseLocation = (TextView) bindings[4];
    this.projectLicenseType = (TextView) bindings[3];
    this.projectLocation = (TextView) bindings[2];
    this.projectTitle = (TextView) bindings[1];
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
    // There are no bound values, so clearing the flag makes hasPendingBindings return false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, int fieldId) {
    return false;
  }

}
