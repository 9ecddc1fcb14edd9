/*
 * Binds a ConversationMediaViewModel onto a photo card: an IrisView, a caption, a sent-state view
 * and a clickable overlay, all inside a CardView. The model arrives through setVariable, and five
 * of its observable fields report changes through onFieldChange. executeBindings drains the dirty
 * bits under the lock and refreshes only the views those bits cover. Adapter calls in ViewBindings
 * go through the binding component, which the constructor checks first.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.ConversationMediaViewModel;
import com.yahoo.iris.sdk.conversation.PhotoSentStateView;
import com.yahoo.iris.sdk.conversation.ConversationPostHolder.PostItemState.ReactionsPickerTrigger;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;

public final class PhotoSentBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  public final PhotoSentStateView stateView;

  // views
  public final IrisView photoView;
  private final CardView cardView;
  private final LinearLayout overlay;
  private final TextView captionText;

  // variables
  private ConversationMediaViewModel data;

  /**
   * Bits 0x1 to 0x10 mark observable slots 0 to 4 (caption, isSingleFile, mediaKey, label,
   * mediaState); 0x20 marks a new model and 0x40 a full refresh. 0x80 and 0x100 appear only on the
   * local copy in executeBindings.
   */
  private long dirtyFlags = -1L;

  public PhotoSentBinding(DataBindingComponent bindingComponent, View root) {
    // Five observable slots, matching the cases in onFieldChange.
    super(bindingComponent, root, 5);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    ensureBindingComponentIsNotNull(ViewBindings.class);
    this.photoView = (IrisView) bindings[2];
    this.photoView.setTag(null);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.overlay = (LinearLayout) bindings[1];
    this.overlay.setTag(null);
    this.captionText = (TextView) bindings[3];
    this.captionText.setTag(null);
    this.stateView = (PhotoSentStateView) bindings[4];
    this.stateView.setTag(null);
    setRootTag(root);
    // Starting from 0x40 makes the first pass read every field, since every mask in
    // executeBindings contains it.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x40L;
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
          this.data = (ConversationMediaViewModel) variable;
          synchronized(this) {
              // 0x20 is part of every mask, so replacing the model rebinds all five views and the
              // click handler.
              dirtyFlags |= 0x20L;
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
    // Slot numbers match the updateRegistration calls; each handler marks its bit only for fieldId
    // 0 and otherwise reports no change.
    switch (localFieldId) {
      case 0 :
        return onChange(fieldId);
      case 1 :
        return onChangeDataIsSingleFile(fieldId);
      case 2 :
        return onChangeDataMediaKey(fieldId);
      case 3 :
        return onChangeDataViewState(fieldId);
      case 4 :
        return onChangeDataLabel(fieldId);
    }
    return false;
  }
  private boolean onChange(int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeDataIsSingleFile(int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeDataMediaKey(int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeDataViewState(int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeDataLabel(int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing under the lock means a change made during this pass queues a fresh bit
    // for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    int dataIsSingleFileVISIBLE = 0;
    ObservableFloat dataLabel = null;
    ObservableField dataViewState = null;
    ReactionsPickerTrigger DataClickHandler = null;
    ObservableField dataMediaKey = null;
    ObservableField dataCaptionJavaLangObjectNull = null;
    java.lang.String dataCaption = null;
    ConversationMediaViewModel data = this.data;
    float dataLabelFloat0 = 0f;
    ObservableInt dataIsSingleFileField = null;
    int dataIsSingleFileGet = 0;
    java.lang.Integer dataMediaKeyJavaLangObjectNull = null;
    boolean dataIsSingleFileBoolean = false;
    IrisView.IrisViewState dataViewStateJavaLangObjectNull = null;


    if ((dirtyFlags & 0x7fL) != 0) {


        // Example: a caption-only change (0x1) matches 0x7f and 0x61 but no other mask, so only
        // the caption text is set.
        if ((dirtyFlags & 0x61L) != 0) {

                    if (data != null) {
                        dataCaptionJavaLangObjectNull = data.caption;
                    }
                    // Registering null when there is no model drops any listener that slot 0 held
                    // for an earlier model.
                    updateRegistration(0, dataCaptionJavaLangObjectNull);


                if(dataCaptionJavaLangObjectNull != null) {
                    // The caption is read as a String and passed as-is to the text adapter; it is
                    // null when there is no model or no value.
                    dataCaption = (String) dataCaptionJavaLangObjectNull.get();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {

                // The card's visibility depends on whether a model exists, so this section runs
                // for 0x2, a new model or a full refresh.
                dataIsSingleFileBoolean = data != null;
            if((dirtyFlags & 0x62L) != 0) {
                // the single file value is only read when there is data; otherwise the card is hidden
                if(dataIsSingleFileBoolean) {
                        // 0x100 requests the isSingleFile read below; 0x80 marks the absent-model
                        // branch, for which nothing else is read.
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                    if (data != null) {
                        dataMediaKey = data.mediaKey;
                    }
                    updateRegistration(2, dataMediaKey);


                if(dataMediaKey != null) {
                    dataMediaKeyJavaLangObjectNull = (java.lang.Integer) dataMediaKey.get();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {

                    if (data != null) {
                        // The label field holds the IrisView state that is later handed to
                        // setIrisViewListener.
                        dataViewState = data.label;
                    }
                    updateRegistration(3, dataViewState);


                if(dataViewState != null) {
                    dataViewStateJavaLangObjectNull = (IrisView.IrisViewState) dataViewState.get();
                }
        }
        if ((dirtyFlags & 0x60L) != 0) {

                    if (data != null) {
                        // The click handler has no observable slot and is refreshed only through
                        // 0x20 or 0x40.
                        DataClickHandler = data.clickHandler;
                    }
        }
        if ((dirtyFlags & 0x70L) != 0) {

                    if (data != null) {
                        dataLabel = data.mediaState;
                    }
                    // mediaState is an ObservableFloat and is used as the alpha of both photo and
                    // caption. With no model the alpha falls to 0f, which makes them fully
                    // transparent.
                    updateRegistration(4, dataLabel);


                if(dataLabel != null) {
                    dataLabelFloat0 = dataLabel.get();
                }
        }
    }
    // Example: a new model whose isSingleFile holds View.VISIBLE sets 0x100 above, registers slot
    // 1 here, and the card is shown.
    if ((dirtyFlags & 0x100L) != 0) {

                if (data != null) {
                    dataIsSingleFileField = data.isSingleFile;
                }
                updateRegistration(1, dataIsSingleFileField);

                if (dataIsSingleFileField != null) {
                    dataIsSingleFileGet = dataIsSingleFileField.get();
                }
    }

    if ((dirtyFlags & 0x62L) != 0) {
        dataIsSingleFileVISIBLE = dataIsSingleFileBoolean ? dataIsSingleFileGet : View.GONE;
    }
    if ((dirtyFlags & 0x70L) != 0) {

        // setAlpha needs API 11 or later; older builds skip the call and keep their current alpha.
        if(getBuildSdkInt() >= 11){

                this.photoView.setAlpha(dataLabelFloat0);
                this.captionText.setAlpha(dataLabelFloat0);
        }
    }
    if ((dirtyFlags & 0x68L) != 0) {
      // the adapter is taken from the binding component; its methods are static
      mBindingComponent.getViewBindings();
      ViewBindings.setIrisViewListener(this.photoView, dataViewStateJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        this.cardView.setVisibility(dataIsSingleFileVISIBLE);
    }
    if ((dirtyFlags & 0x60L) != 0) {
        // One trigger is installed as both the click and the long-click listener on the overlay.
        this.overlay.setOnClickListener(DataClickHandler);
        mBindingComponent.getViewBindings();
        ViewBindings.setOnLongClickListener(this.overlay, DataClickHandler);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        TextViewBindingAdapter.setText(this.captionText, dataCaption);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      mBindingComponent.getViewBindings();
      // The mediaKey Integer, which is null when there is no model, drives the sent-state view.
      ViewBindings.setPhotoSentState(this.stateView, dataMediaKeyJavaLangObjectNull);
    }
  }
}
