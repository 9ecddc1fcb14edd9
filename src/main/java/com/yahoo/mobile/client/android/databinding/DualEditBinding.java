/*
 * Two-way binds a first-name and last-name form to a NameFormState. From model to view,
 * executeBindings copies firstName and lastName into the two edit fields, firstNameEmpty into the
 * first field's setError, and saveEnabled into the save button's enabled state, each gated by its
 * own dirty bit. From view to model, two InverseBindingListener fields are attached as text
 * watchers on a full rebind and copy edited text back into the observables. Those observables'
 * change callbacks set dirty bits through onFieldChange and schedule the next pass. Four
 * observable slots, ids 0 to 3, carry the callbacks.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yahoo.iris.sdk.settings.EditUserNameDialog.NameFormState;
import com.yahoo.iris.sdk.widget.edittext.ClearableEditText;
import com.yahoo.mobile.client.android.mischief.R;

public final class DualEditBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // clearButton has no bound value, so it is found by its id and lands in bindings[4].
    sViewsWithIds.put(R.id.iv_close, 4);
  }
  // views
  public final Button saveButton;
  public final ClearableEditText firstEdit;
  public final ClearableEditText secondEdit;
  public final ImageView clearButton;
  private final LinearLayout rootLayout;
  // variables
  private NameFormState model;
  /**
   * Bits: 0x1 firstName, 0x2 firstNameEmpty, 0x4 lastName, 0x8 saveEnabled, 0x10 model replaced,
   * 0x20 full rebind.
   */
  private long mDirtyFlags = -1L;
  // Inverse Binding Event Handlers
  private InverseBindingListener firstNameTextWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.firstName.get()
      //         is model.firstName.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(firstEdit);
      // localize variables for thread safety
      // model.firstName
      ObservableField<String> modelFirstName = null;
      // model != null
      boolean modelJavaLangObjectNull = false;
      // model.firstName != null
      boolean modelFirstNameJavaLangObjectNull_ = false;
      // model
      NameFormState model = DualEditBinding.this.model;


      // If there is no model or no firstName field, the typed text is dropped.
      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {


        modelFirstName = model.firstName;

        modelFirstNameJavaLangObjectNull_ = (modelFirstName) != (null);
        if (modelFirstNameJavaLangObjectNull_) {




          // The set fires onChangeFirst (bit 0x1) and a rebind that writes the same text back.
          // TextViewBindingAdapter.setText leaves the view alone when the contents are unchanged,
          // so the round trip does not loop.
          modelFirstName.set(callbackArg_0);
        }
      }
    }
  };
  /**
   * Mirror of firstNameTextWatcher for secondEdit and model.lastName. Its write fires
   * onChangeThird, bit 0x4.
   */
  private InverseBindingListener lastNameTextWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.lastName.get()
      //         is model.lastName.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(secondEdit);
      // localize variables for thread safety
      // model.lastName != null
      boolean modelLastNameJavaLangObjectNull_ = false;
      // model.lastName
      ObservableField<String> modelLastName = null;
      // model != null
      boolean modelJavaLangObjectNull = false;
      // model
      NameFormState model = DualEditBinding.this.model;


      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {


        modelLastName = model.lastName;

        modelLastNameJavaLangObjectNull_ = (modelLastName) != (null);
        if (modelLastNameJavaLangObjectNull_) {




          modelLastName.set(callbackArg_0);
        }
      }
    }
  };

  public DualEditBinding(DataBindingComponent bindingComponent, View root) {
    // Four observable slots: 0 firstName, 1 firstNameEmpty, 2 lastName, 3 saveEnabled.
    super(bindingComponent, root, 4);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.saveButton = (Button) bindings[3];
    this.saveButton.setTag(null);
    this.firstEdit = (ClearableEditText) bindings[1];
    this.firstEdit.setTag(null);
    this.secondEdit = (ClearableEditText) bindings[2];
    this.secondEdit.setTag(null);
    // clearButton keeps its tag because it is found by id, not by a binding tag.
    this.clearButton = (ImageView) bindings[4];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x20 alone matches every mask in executeBindings, and it is the only bit that attaches
        // the text watchers.
        mDirtyFlags = 0x20L;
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
    // 7 is the variable id for model; any other id returns false.
    if (7 == variableId) {
      setModel((NameFormState) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setModel(NameFormState model) {
    this.model = model;
    synchronized(this) {
        // 0x10 is in every read mask, so a new model refreshes all four values and moves the
        // registrations onto its observables.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NameFormState model = this.model;
    boolean modelSaveEnabled = false;
    java.lang.String modelFirstNameJavaLangObjectNullGet = null;
    boolean modelFirstNameEmptyJavaLangObjectNullGet = false;
    java.lang.String modelLastNameJavaLangObjectNullGet = null;

    // 0x3f covers all six bits.
    if ((dirtyFlags & 0x3fL) != 0) {

        // 0x31 means full rebind, new model, or firstName change. Example: typing in secondEdit
        // sets only 0x4, so this block is skipped and firstEdit is not rewritten.
        if ((dirtyFlags & 0x31L) != 0) {
            ObservableField modelFirstName = null;
            if (model != null) {
                // read model.firstName
                modelFirstName = model.firstName;
            }
            updateRegistration(0, modelFirstName);

            if (modelFirstName != null) {
                // read model.firstName.get()
                modelFirstNameJavaLangObjectNullGet = (String) modelFirstName.get();
            }
        }
        // 0x32 is the model and rebind bits plus 0x2. A null model or null field leaves the error
        // flag false.
        if ((dirtyFlags & 0x32L) != 0) {
            ObservableBoolean modelFirstNameEmpty = null;
            if (model != null) {
                // read model.firstNameEmpty
                modelFirstNameEmpty = model.firstNameEmpty;
            }
            updateRegistration(1, modelFirstNameEmpty);

            if (modelFirstNameEmpty != null) {
                // read model.firstNameEmpty.get()
                modelFirstNameEmptyJavaLangObjectNullGet = modelFirstNameEmpty.get();
            }
        }
        // 0x34 is the model and rebind bits plus 0x4 for lastName.
        if ((dirtyFlags & 0x34L) != 0) {
            ObservableField modelLastName = null;
            if (model != null) {
                // read model.lastName
                modelLastName = model.lastName;
            }
            updateRegistration(2, modelLastName);

            if (modelLastName != null) {
                // read model.lastName.get()
                modelLastNameJavaLangObjectNullGet = (String) modelLastName.get();
            }
        }
        // 0x38 is the model and rebind bits plus 0x8. With no model, the save button ends up
        // disabled.
        if ((dirtyFlags & 0x38L) != 0) {
            ObservableBoolean modelSaveEnabledJavaLangObjectNull = null;
            if (model != null) {
                // read model.saveEnabled
                modelSaveEnabledJavaLangObjectNull = model.saveEnabled;
            }
            updateRegistration(3, modelSaveEnabledJavaLangObjectNull);

            if (modelSaveEnabledJavaLangObjectNull != null) {
                // read model.saveEnabled.get()
                modelSaveEnabled = modelSaveEnabledJavaLangObjectNull.get();
            }
        }
    }
    if ((dirtyFlags & 0x38L) != 0) {
        this.saveButton.setEnabled(modelSaveEnabled);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        TextViewBindingAdapter.setText(this.firstEdit, modelFirstNameJavaLangObjectNullGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        this.firstEdit.setError(modelFirstNameEmptyJavaLangObjectNullGet);
    }
    // Only a full rebind attaches the watchers. setModel alone does not reattach them, which is
    // why the watchers read this.model on every call.
    if ((dirtyFlags & 0x20L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.firstEdit, null, null, null, firstNameTextWatcher);
        TextViewBindingAdapter.setTextWatcher(this.secondEdit, null, null, null, lastNameTextWatcher);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        TextViewBindingAdapter.setText(this.secondEdit, modelLastNameJavaLangObjectNullGet);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, int fieldId) {
    // Local ids follow the updateRegistration slots; returning true makes the base class schedule
    // a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeFirst(fieldId);
      case 1 :
        return onChangeSecond(fieldId);
      case 2 :
        return onChangeThird(fieldId);
      case 3 :
        return onChangeFourth(fieldId);
    }
    return false;
  }
  // field id 0 marks a change of the whole observable
  private boolean onChangeFirst(int fieldId) {
    // Only field id 0 is handled; any other id returns false and requests nothing.
    switch (fieldId) {
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Same pattern for the firstNameEmpty slot, bit 0x2.
   */
  private boolean onChangeSecond(int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Same pattern for the lastName slot, bit 0x4.
   */
  private boolean onChangeThird(int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Same pattern for the saveEnabled slot, bit 0x8.
   */
  private boolean onChangeFourth(int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
}
