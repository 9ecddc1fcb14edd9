/*
 * Binds one view model to a layout that holds a label and an icon. The label's visibility follows
 * the model's observable selectedIndicator integer, and its compound drawables are tinted with the
 * model's tintColor. setVariable, onFieldChange and invalidateAll each record a change as a bit in
 * dirtyFlags, and all but onFieldChange request a rebind themselves. executeBindings later takes
 * and clears those bits under the lock and updates only what they mark.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.reactions.picker.AddCustomReactionViewHolder;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.mobile.client.android.mischief.R;

public final class AddReactionBinding extends ViewDataBinding {
  private static final IncludedLayouts boundIds = null;
  private static final SparseIntArray viewIdToIndex = new SparseIntArray();

  /**
   * Bit 0x1 marks a selectedIndicator change, 0x2 a new view model and 0x4 a full invalidation.
   * The constructor's invalidateAll replaces the initial -1 with 0x4.
   */
  private long dirtyFlags = -1L;

  private final LinearLayout rootLayout;
  public final TextView addLabel;
  public final ImageView addIcon;

  private AddCustomReactionViewHolder.AddCustomReactionModel viewModel;

  static {
    viewIdToIndex.put(R.id.iv_large_add_icon, 2);
  }

  public AddReactionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, boundIds, viewIdToIndex);
    // executeBindings tints through mBindingComponent.getViewBindings(), so a component without
    // ViewBindings is rejected here instead of on the first bind.
    ensureBindingComponentIsNotNull(ViewBindings.class);
    this.addIcon = (ImageView) bindings[2];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.addLabel = (TextView) bindings[1];
    this.addLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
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
    boolean variableSet = true;
      // Only variable id 7 is accepted. Any other id returns false and changes nothing, and a
      // value of another type fails the cast with a ClassCastException.
      if (7 == variableId) {
        this.viewModel = (AddCustomReactionViewHolder.AddCustomReactionModel) variable;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSelectedState(fieldId);
    }
    return false;
  }

  // A field id of 0 means the whole observable changed
  private boolean onChangeViewModelSelectedState(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
          }
          return true;
    }
    return false;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Taking and clearing the bits inside the lock means a change that arrives during this pass
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ObservableInt selectedState1 = null;
    AddCustomReactionViewHolder.AddCustomReactionModel viewModel = this.viewModel;
    // Any of the three bits re-reads the model, so a change of the observed integer alone (0x1)
    // still refreshes visibility, while the tint also needs 0x2 or 0x4.
    long modelOrStateDirty = dirtyFlags & 0x7L;
    int selectedState = 0;
    int tintColor;

    if (modelOrStateDirty != 0) {
        tintColor = (dirtyFlags & 0x6L) != 0 && viewModel != null ? viewModel.tintColor : 0;
        if (viewModel != null) {
            selectedState1 = viewModel.selectedIndicator;
        }
        // Re-registering slot 0 on every pass makes later changes of the current model's
        // selectedIndicator reach onFieldChange with local id 0, including after a model swap.
        // With a null model, null is registered and the state stays 0.
        updateRegistration(0, selectedState1);
        if (selectedState1 != null) {
            selectedState = selectedState1.get();
        }
    } else {
        tintColor = 0;
    }
    if (modelOrStateDirty != 0) {
        // The integer is used directly as the visibility value, so 0, which is also the fallback
        // with no model or no observable, shows the label.
        this.addLabel.setVisibility(selectedState);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // The tint goes to the label's compound drawables, not to addIcon. It is 0 when the model
        // is null.
        mBindingComponent.getViewBindings().tintCompoundDrawables(this.addLabel, tintColor);
    }
  }
}
