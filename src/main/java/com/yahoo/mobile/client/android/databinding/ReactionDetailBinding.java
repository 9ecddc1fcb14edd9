/*
 * Holds typed references to eight views of a layout: the root plus seven views found by id. It
 * binds no data, because it declares no variables and no observables. Rebinding it only clears its
 * single dirty flag.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

public final class ReactionDetailBinding extends ViewDataBinding {
  private static final IncludedLayouts boundIds = null;
  private static final SparseIntArray viewIdToIndex = new SparseIntArray();

  private long dirtyFlags = -1L;

  public final TextView removeButton;
  public final ImageView closeIcon;
  public final IrisView reactionIcon;
  public final TextView saveButton;
  public final TextView createdByLabel;
  private final LinearLayout rootLayout;
  public final IrisView createdByIcon;
  public final TextView createdByText;

  static {
    viewIdToIndex.put(R.id.iv_reaction, 1);
    viewIdToIndex.put(R.id.close, 2);
    viewIdToIndex.put(R.id.iv_created_by, 3);
    viewIdToIndex.put(R.id.label_created_by, 4);
    viewIdToIndex.put(R.id.tv_created_by, 5);
    viewIdToIndex.put(R.id.btn_remove, 6);
    viewIdToIndex.put(R.id.btn_save, 7);
  }

  public ReactionDetailBinding(DataBindingComponent bindingComponent, View root) {
    // With 0 observable slots, no field is ever registered, so onFieldChange has nothing to route
    // and always returns false.
    super(bindingComponent, root, 0);
    // Eight views: index 0 is the root and indices 1 to 7 come from viewIdToIndex. Each cast must
    // match the view type in the layout.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, boundIds, viewIdToIndex);
    this.removeButton = (TextView) bindings[6];
    this.saveButton = (TextView) bindings[7];
    this.closeIcon = (ImageView) bindings[2];
    this.createdByIcon = (IrisView) bindings[3];
    this.reactionIcon = (IrisView) bindings[1];
    this.createdByLabel = (TextView) bindings[4];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.createdByText = (TextView) bindings[5];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag used. executeBindings clears it, after which hasPendingBindings
        // returns false.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
      // Every variable id is reported as set, although nothing is stored and no rebind is
      // requested, so the call has no effect.
      return true;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      // Only the flag is cleared, because no view here carries a bound value.
      this.dirtyFlags = 0;
    }
  }
}
