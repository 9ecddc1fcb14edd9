/*
 * Binds a ConversationItemViewModel onto a photo message row: an IrisView, a thumbnail, a caption,
 * a sent-state view and a clickable overlay inside a container. setVariable stores the model and
 * marks it dirty. Eight observable fields of the model report changes through onFieldChange.
 * executeBindings drains the dirty bits under the lock and updates only the views those bits
 * cover, reaching the static ViewBindings adapters through the binding component.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.ConversationItemViewModel;
import com.yahoo.iris.sdk.conversation.PhotoSentStateView;
import com.yahoo.iris.sdk.conversation.ConversationPostHolder.PostItemState.ReactionsPickerTrigger;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;

public final class PhotoMessageBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  // views
  public final IrisView photoView;
  private final LinearLayout container;
  public final TextView captionText;
  public final PhotoSentStateView stateView;
  private final FrameLayout overlay;
  public final ImageView thumbnailView;

  // variables
  private ConversationItemViewModel data;

  /**
   * Bits 0x1 to 0x80 each mark one observable, in slot order 0 to 7; 0x100 marks a new model and
   * 0x200 a full refresh. 0x400 and 0x800 are set only on the local copy in executeBindings, where
   * they choose the container branch.
   */
  private long dirtyFlags = -1L;

  public PhotoMessageBinding(DataBindingComponent bindingComponent, View root) {
    // Eight observable slots, numbered as in onFieldChange and in the updateRegistration calls.
    super(bindingComponent, root, 8);
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    // Fails early when no binding component was given, since executeBindings calls getViewBindings
    // on it.
    ensureBindingComponentIsNotNull(ViewBindings.class);
    this.photoView = (IrisView) bindings[2];
    this.photoView.setTag(null);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.captionText = (TextView) bindings[5];
    this.captionText.setTag(null);
    this.stateView = (PhotoSentStateView) bindings[4];
    this.stateView.setTag(null);
    this.overlay = (FrameLayout) bindings[1];
    this.overlay.setTag(null);
    this.thumbnailView = (ImageView) bindings[3];
    this.thumbnailView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x200 alone is enough, because every mask in executeBindings includes it.
        dirtyFlags = 0x200L;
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
          this.data = (ConversationItemViewModel) variable;
          synchronized(this) {
              // The model bit 0x100 is in every mask, so a new model refreshes every view,
              // including the click handler, which has no observable of its own.
              dirtyFlags |= 0x100L;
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
    // Each case maps a registration slot to its dirty bit; within a handler only fieldId 0 sets a
    // bit, and other ids return false without marking anything.
    switch (localFieldId) {
      case 0 :
        return onChangeDataCaptionColor(fieldId);
      case 1 :
        return onChangeDataThumbnailVisibility(fieldId);
      case 2 :
        return onChangeDataContainerVisibility(fieldId);
      case 3 :
        return onChangeDataSentState(fieldId);
      case 4 :
        return onChangeDataCaption(fieldId);
      case 5 :
        return onChangeDataPhotoState(fieldId);
      case 6 :
        return onChangeDataAlpha(fieldId);
      case 7 :
        return onChangeDataCaptionVisibility(fieldId);
    }
    return false;
  }
  private boolean onChangeDataCaptionColor(int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeDataThumbnailVisibility(int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeDataContainerVisibility(int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeDataSentState(int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeDataCaption(int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeDataPhotoState(int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeDataAlpha(int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeDataCaptionVisibility(int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking the flags and clearing them in one locked block means a change that lands mid-pass
    // sets a bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    int dataCaptionColor = 0;
    int dataThumbnailVisibility = 0;
    int dataContainerVisibility = 0;
    IrisView.IrisViewState dataPhotoStateJavaLangObjectNull = null;
    ObservableField dataSentState = null;
    int dataContainerVisibilityGet = 0;
    ObservableInt dataCaptionVisibilityField = null;
    java.lang.Integer dataSentStateJavaLangObjectNull = null;
    ConversationItemViewModel data = this.data;
    ObservableInt dataCaptionColorField = null;
    ObservableField dataPhotoState = null;
    ObservableInt dataThumbnailVisibilityField = null;
    boolean dataBoolean = false;
    ObservableFloat dataAlpha = null;
    int dataCaptionVisibilityGet = 0;
    float dataAlphaFloat0 = 0f;
    ObservableField dataCaption = null;
    ObservableInt dataContainerVisibilityField = null;
    Spannable dataCaptionJavaLangObjectNull = null;
    ReactionsPickerTrigger DataClickHandler = null;

    // 0x3ff covers every input bit; when no bit is set, nothing is read and every view update
    // below is skipped as well.
    if ((dirtyFlags & 0x3ffL) != 0) {


        // Each section tests its own bit plus 0x300; for example, a lone caption change (0x10)
        // matches only 0x310 and rebinds just the caption text.
        if ((dirtyFlags & 0x301L) != 0) {

                    if (data != null) {
                        dataCaptionColorField = data.mediaVisible;
                    }
                    // Re-registering keeps slot 0 on the current model's field; with no model,
                    // null is registered and the color stays 0, a fully transparent text color.
                    updateRegistration(0, dataCaptionColorField);


                if(dataCaptionColorField != null) {
                    dataCaptionColor = dataCaptionColorField.get();
                }
        }
        if ((dirtyFlags & 0x302L) != 0) {

                    if (data != null) {
                        dataThumbnailVisibilityField = data.sizeVisible;
                    }
                    updateRegistration(1, dataThumbnailVisibilityField);


                if(dataThumbnailVisibilityField != null) {
                    dataThumbnailVisibility = dataThumbnailVisibilityField.get();
                }
        }
        if ((dirtyFlags & 0x304L) != 0) {

                // The container's visibility depends on whether a model exists, so this section
                // runs for bit 0x4, a new model or a full refresh.
                dataBoolean = data != null;
            if((dirtyFlags & 0x304L) != 0) {
                // the container visibility is only read when there is data; otherwise the container is hidden
                if(dataBoolean) {
                        // Local branch bits: 0x800 means the singleFileVisible field must be read
                        // below, and 0x400 means the model is absent.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x308L) != 0) {

                    if (data != null) {
                        dataSentState = data.stateValue;
                    }
                    updateRegistration(3, dataSentState);


                if(dataSentState != null) {
                    dataSentStateJavaLangObjectNull = (java.lang.Integer) dataSentState.get();
                }
        }
        if ((dirtyFlags & 0x310L) != 0) {

                    if (data != null) {
                        dataCaption = data.text;
                    }
                    updateRegistration(4, dataCaption);


                if(dataCaption != null) {
                    dataCaptionJavaLangObjectNull = (Spannable) dataCaption.get();
                }
        }
        if ((dirtyFlags & 0x320L) != 0) {

                    if (data != null) {
                        dataPhotoState = data.viewState;
                    }
                    updateRegistration(5, dataPhotoState);


                if(dataPhotoState != null) {
                    dataPhotoStateJavaLangObjectNull = (IrisView.IrisViewState) dataPhotoState.get();
                }
        }
        // The trigger is a plain field with no observable slot, so it is picked up only when the
        // model is replaced or everything is refreshed.
        if ((dirtyFlags & 0x300L) != 0) {

                    if (data != null) {
                        DataClickHandler = data.trigger;
                    }
        }
        if ((dirtyFlags & 0x340L) != 0) {

                    if (data != null) {
                        dataAlpha = data.state;
                    }
                    updateRegistration(6, dataAlpha);


                if(dataAlpha != null) {
                    dataAlphaFloat0 = dataAlpha.get();
                }
        }
        if ((dirtyFlags & 0x380L) != 0) {

                    if (data != null) {
                        dataCaptionVisibilityField = data.textVisible;
                    }
                    updateRegistration(7, dataCaptionVisibilityField);


                if(dataCaptionVisibilityField != null) {
                    dataCaptionVisibilityGet = dataCaptionVisibilityField.get();
                }
        }
    }
    // Example: a new model (0x100) whose singleFileVisible holds View.INVISIBLE matches 0x304
    // above, gains 0x800, registers slot 2 here, and the container ends up INVISIBLE.
    if ((dirtyFlags & 0x800L) != 0) {

                if (data != null) {
                    dataContainerVisibilityField = data.singleFileVisible;
                }
                updateRegistration(2, dataContainerVisibilityField);

                if (dataContainerVisibilityField != null) {
                    dataContainerVisibilityGet = dataContainerVisibilityField.get();
                }
    }

    if ((dirtyFlags & 0x304L) != 0) {
        dataContainerVisibility = dataBoolean ? dataContainerVisibilityGet : View.GONE;
    }
    if ((dirtyFlags & 0x340L) != 0) {

        // View.setAlpha exists only from API 11, so older builds keep their current alpha.
        if(getBuildSdkInt() >= 11){

                this.photoView.setAlpha(dataAlphaFloat0);
                this.captionText.setAlpha(dataAlphaFloat0);
        }
    }
    if ((dirtyFlags & 0x320L) != 0) {
      // the adapter is taken from the binding component; its methods are static
      mBindingComponent.getViewBindings();
      ViewBindings.setIrisViewListener(this.photoView, dataPhotoStateJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x302L) != 0) {
        this.thumbnailView.setVisibility(dataThumbnailVisibility);
    }
    if ((dirtyFlags & 0x304L) != 0) {
        this.container.setVisibility(dataContainerVisibility);
    }
    if ((dirtyFlags & 0x300L) != 0) {
        // The same trigger serves as both the click and the long-click listener of the overlay;
        // when there is no model, null is passed on.
        this.overlay.setOnClickListener(DataClickHandler);
        mBindingComponent.getViewBindings();
        ViewBindings.setOnLongClickListener(this.overlay, DataClickHandler);
    }
    if ((dirtyFlags & 0x308L) != 0) {
      mBindingComponent.getViewBindings();
      // Passes the sent state as a boxed Integer, which is null when the model or its value is
      // absent.
      ViewBindings.setPhotoSentState(this.stateView, dataSentStateJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x310L) != 0) {
        // The Spannable caption goes through the standard TextView adapter; it is null when the
        // model or its text is missing.
        TextViewBindingAdapter.setText(this.captionText, dataCaptionJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x301L) != 0) {
        this.captionText.setTextColor(dataCaptionColor);
    }
    if ((dirtyFlags & 0x380L) != 0) {
        // The caption's visibility value is applied directly; with no model it stays 0, which is
        // View.VISIBLE.
        this.captionText.setVisibility(dataCaptionVisibilityGet);
    }
  }
}
