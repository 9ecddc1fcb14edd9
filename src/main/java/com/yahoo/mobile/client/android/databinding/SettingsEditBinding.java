/*
 * Binds a name-editing dialog to a NameDialogViewModel. The title text resource, plus the icon
 * drawable, its tint and the text of the edit field, come from plain fields read on a new model or
 * a full rebind. The submit button's enabled state follows a single observable registered in slot
 * 0. The bits are 0x1 for that observable, 0x2 for a new model, and 0x4 for a full rebind.
 * executeBindings reads the observable on any of the three bits, but reads the plain fields and
 * writes their views only on 0x2 or 0x4.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.home.teamlist.settings.TeamOrChannelNameDialog.NameDialogViewModel;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.edittext.ClearableEditText;
import com.yahoo.mobile.client.android.mischief.R;

public final class SettingsEditBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Both close images have ids only and sit in slots 4 and 5.
    sViewsWithIds.put(R.id.iv_close_invisible, 4);
    sViewsWithIds.put(R.id.iv_close, 5);
  }
  // views
  public final Button submitButton;
  public final ClearableEditText nameEdit;
  public final ImageView closeButton;
  public final ImageView closeInvisibleButton;
  private final LinearLayout rootLayout;
  private final TextView titleText;
  // variables
  private NameDialogViewModel model;
  private long mDirtyFlags = -1L;

  public SettingsEditBinding(DataBindingComponent bindingComponent, View root) {
    // One observable slot, id 0.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    // The tint call in executeBindings goes through the component's ViewBindings instance, so a
    // component without one fails here instead.
    this.ensureBindingComponentIsNotNull(ViewBindings.class);
    this.submitButton = (Button) bindings[3];
    this.submitButton.setTag(null);
    this.nameEdit = (ClearableEditText) bindings[2];
    this.nameEdit.setTag(null);
    // Both close images are found by id, so their tags stay.
    this.closeButton = (ImageView) bindings[5];
    this.closeInvisibleButton = (ImageView) bindings[4];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x4 alone matches both masks in executeBindings.
        mDirtyFlags = 0x4L;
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
    // 7 is the variable id for model. Bit 0x2 refreshes the plain fields and re-registers slot 0
    // on the new model.
    if (7 == variableId) {
      this.model = (NameDialogViewModel) variable;
      synchronized(this) {
          mDirtyFlags |= 0x2L;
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
    java.lang.String modelError = null;
    boolean modelSaveEnabled = false;
    int modelIconColor = 0;
    ObservableBoolean modelSaveEnabledJavaLangObjectNull = null;
    int modelTitleRes = 0;
    NameDialogViewModel model = this.model;
    Drawable modelIcon = null;

    if ((dirtyFlags & 0x7L) != 0) {

        // 0x6 means a new model or a full rebind; a null model leaves the null and 0 defaults.
        if ((dirtyFlags & 0x6L) != 0) {
            if (model != null) {
                // read model.iconColor
                modelIconColor = model.iconColor;
                // read model.titleRes
                modelTitleRes = model.titleRes;
                // read model.icon
                modelIcon = model.icon;
                // read model.error
                modelError = model.name;
            }
        }

        // Read on any of the three bits, so slot 0 always follows the current model. Example: an
        // observable change sets 0x1; 0x1 & 0x7 is nonzero but 0x1 & 0x6 is 0, so only this read
        // and the submit-button write run.
        if (model != null) {
            // read model.saveEnabled
            modelSaveEnabledJavaLangObjectNull = model.nameObservable;
        }
        updateRegistration(0, modelSaveEnabledJavaLangObjectNull);


        if (modelSaveEnabledJavaLangObjectNull != null) {
            // read model.saveEnabled.get()
            modelSaveEnabled = modelSaveEnabledJavaLangObjectNull.get();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // With no model or no observable, the button is disabled.
        this.submitButton.setEnabled(modelSaveEnabled);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setDrawableStart(this.nameEdit, modelIcon);
        TextViewBindingAdapter.setText(this.nameEdit, modelError);
        this.mBindingComponent.getViewBindings().tintCompoundDrawables(this.nameEdit, modelIconColor);
        // titleRes is passed to setText(int) as a string resource id.
        this.titleText.setText(modelTitleRes);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, int fieldId) {
    // Only slot 0 is registered, so every other local id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeModel(fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 counts: it sets 0x1 and returns true so the base class schedules a rebind.
   */
  private boolean onChangeModel(int fieldId) {
    switch (fieldId) {
      // field id 0 marks a change of the whole observable
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
}
