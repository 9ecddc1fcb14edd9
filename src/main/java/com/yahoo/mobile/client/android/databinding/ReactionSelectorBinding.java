/*
 * Binds one entry of a font picker. The label shows a FontPickerItem's fontName in the typeface
 * named by its fontId resource. The item has no observables, so the view changes only when
 * setVariable stores a new item (bit 0x1) or invalidateAll runs (bit 0x2). executeBindings then
 * sets the text and calls the static ViewBindings typeface adapter. The selector image has an id
 * but no bound value.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.reactions.creator.FontPickerHolder.FontPickerItem;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.mobile.client.android.mischief.R;

public final class ReactionSelectorBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.selector, 2);
  }
  // views
  public final LinearLayout container;
  private final TextView label;
  public final ImageView selector;
  // variables
  private FontPickerItem model;
  /**
   * Bits: 0x1 model replaced, 0x2 full rebind.
   */
  private long mDirtyFlags = -1L;

  public ReactionSelectorBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    // Fails early if the binding component lacks the ViewBindings component that executeBindings
    // fetches.
    this.ensureBindingComponentIsNotNull(ViewBindings.class);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.label = (TextView) bindings[1];
    this.label.setTag(null);
    // Found by id, so its tag is left as is.
    this.selector = (ImageView) bindings[2];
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
    // 7 is the variable id for model. The item is stored directly and bit 0x1 is set here, with no
    // separate setter.
    if (7 == variableId) {
      this.model = (FontPickerItem) variable;
      synchronized(this) {
          mDirtyFlags |= 0x1L;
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int modelTypefaceRes = 0;
    java.lang.String modelFontName = null;
    FontPickerItem model = this.model;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null item leaves the text null and the typeface resource 0, and both are still passed
        // to the label.
        if (model != null) {
            // read model.fontId (the typeface resource)
            modelTypefaceRes = model.fontId;
            // read model.fontName
            modelFontName = model.fontName;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Both writes share mask 0x3, so the text and the typeface always change together.
        TextViewBindingAdapter.setText(this.label, modelFontName);
        // The component's getViewBindings() result is not used; setTypefaceResource is called statically.
        this.mBindingComponent.getViewBindings();
        ViewBindings.setTypefaceResource(this.label, modelTypefaceRes);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, int fieldId) {
    return false;
  }
}
