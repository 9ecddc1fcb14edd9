/*
 * Keeps a frame holding an icon and a label in step with a ChannelRenameViewModel. setVariable
 * stores the model, sets a dirty bit and asks for a rebind. Changes to the model's observable
 * title and enabled fields come back through onFieldChange, which sets bits of their own.
 * executeBindings later takes and clears the bits under the object lock and pushes only the
 * affected values to the views.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.story.StoryChannelRenameHolder.ChannelRenameViewModel;

public final class AttachmentBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final FrameLayout container;
  private final ImageView iconView;
  private final TextView labelText;

  // variables
  private ChannelRenameViewModel data;

  /**
   * Bit set of pending work: 0x1 means the title changed, 0x2 the enabled field changed, 0x4 the
   * model was replaced and 0x8 a full refresh; every read and write is done under the lock on
   * this.
   */
  private long dirtyFlags = -1L;

  public AttachmentBinding(DataBindingComponent bindingComponent, View root) {
    // Reserves two observable slots: slot 0 watches the title and slot 1 the enabled field,
    // matching the cases in onFieldChange.
    super(bindingComponent, root, 2);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.iconView = (ImageView) bindings[1];
    this.iconView.setTag(null);
    this.labelText = (TextView) bindings[2];
    this.labelText.setTag(null);
    setRootTag(root);
    // Starts from the full-refresh bit, which every mask in executeBindings contains, so the first
    // pass reads every field.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // 7 is the id of the bound view model variable
      if (7 == variableId) {
          this.data = (ChannelRenameViewModel) variable;
          synchronized(this) {
              dirtyFlags |= 0x4L;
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
  protected boolean onFieldChange(int localFieldId, int fieldId) {
    // Slot numbers match the updateRegistration calls in executeBindings; an unknown slot reports
    // no change.
    switch (localFieldId) {
      case 0 :
        return onChangeDataLabel(fieldId);
      case 1 :
        return onChangeDataEnabled(fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 marks the title dirty; any other id returns false and leaves the flags
   * untouched.
   */
  private boolean onChangeDataLabel(int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeDataEnabled(int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and zeroes the flags in one locked step, so a change that arrives during this pass
    // sets a fresh bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    int dataEnabledGet = 0;
    ObservableInt dataEnabledField = null;
    ObservableField dataLabel = null;
    Spannable dataLabelJavaLangObjectNull = null;
    ChannelRenameViewModel data = this.data;

    if ((dirtyFlags & 0xfL) != 0) {


        // Mask 0xd covers a title change, a new model or a full refresh; for example, a lone
        // enabled change (0x2) skips the text and touches only visibility.
        if ((dirtyFlags & 0xdL) != 0) {

                    if (data != null) {
                        dataLabel = data.title;
                    }
                    // Re-registers slot 0 on the current model's title so that its changes are
                    // watched; with no model, null is registered and any earlier listener in that
                    // slot is dropped.
                    updateRegistration(0, dataLabel);


                if(dataLabel != null) {
                    dataLabelJavaLangObjectNull = (Spannable) dataLabel.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                    if (data != null) {
                        dataEnabledField = data.enabled;
                    }
                    updateRegistration(1, dataEnabledField);


                if(dataEnabledField != null) {
                    dataEnabledGet = dataEnabledField.get();
                }
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // The enabled value is used directly as a visibility constant; with no model it stays 0,
        // which is View.VISIBLE, so both views show.
        this.iconView.setVisibility(dataEnabledGet);
        this.labelText.setVisibility(dataEnabledGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        TextViewBindingAdapter.setText(this.labelText, dataLabelJavaLangObjectNull);
    }
  }
}
