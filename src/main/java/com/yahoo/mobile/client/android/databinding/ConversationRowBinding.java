/*
 * Binds a row container's start margin to the actionBarSize of a ConversationModel. setModel sets
 * bit 0x1 and invalidateAll sets bit 0x2. When either bit is set, executeBindings clears the flags
 * and writes the margin through the static ViewBindings.setMarginStart. The model holds no
 * observables here, so only a new setModel call changes the margin.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.yahoo.iris.sdk.conversation.ConversationFragment.ConversationModel;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;

public final class ConversationRowBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // views
  public final LinearLayout container;
  // variables
  private ConversationModel model;
  /**
   * Bits: 0x1 model replaced, 0x2 full rebind. The flags start with every bit set until
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public ConversationRowBinding(DataBindingComponent bindingComponent, View root) {
    // Zero observable slots, so nothing is ever registered.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    // executeBindings calls the component's getViewBindings(), so the ViewBindings component must be present.
    this.ensureBindingComponentIsNotNull(ViewBindings.class);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x2L;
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
    // 2 is the variable id for model; any other id returns false.
    if (2 == variableId) {
      setModel((ConversationModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setModel(ConversationModel model) {
    this.model = model;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies with the same id 2 before requesting the rebind.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int modelDirectionMargin = 0;
    ConversationModel model = this.model;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null model leaves the margin at 0.
        if (model != null) {
            // read model.actionBarSize
            modelDirectionMargin = model.actionBarSize;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.mBindingComponent.getViewBindings();
        // The int is widened to a float; for example, an actionBarSize of 56 is passed as 56.0f.
        ViewBindings.setMarginStart((View) this.container, (float) modelDirectionMargin);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, int fieldId) {
    // With no registered observables there are no field changes to handle.
    return false;
  }
}
