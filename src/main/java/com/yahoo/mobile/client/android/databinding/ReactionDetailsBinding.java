/*
 * Binds a ReminderViewModel to an avatar, three text views and a divider, each fed by an
 * observable field. Slots 0 to 4 watch dateText, avatarImage, visibility, dateTimeText and name. A
 * change sets that slot's bit, setting the model sets 0x20 and invalidateAll sets 0x40.
 * executeBindings snapshots and clears the bits, re-reads only fields whose masks match, then
 * writes the matching views, sending the avatar through the component's ViewBindings.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.reactions.message_details.ReminderViewModel;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;

public final class ReactionDetailsBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  /**
   * No views are looked up by id, and each of the six slots has its tag cleared in the
   * constructor.
   */
  private static final SparseIntArray sViewsWithIds = null;
  
  public final IrisView avatar;
  private final LinearLayout container;
  private final View divider;
  public final TextView title;
  public final TextView subtitle;
  public final TextView description;
  private ReminderViewModel viewModel;
  /**
   * Bits: 0x1 is dateText, 0x2 avatarImage, 0x4 visibility, 0x8 dateTimeText, 0x10 name, 0x20 a
   * new viewModel and 0x40 invalidateAll.
   */
  private long mDirtyFlags = -1;
  
  public ReactionDetailsBinding(DataBindingComponent bindingComponent, View root) {
    // 5 observable slots, with local ids 0 to 4.
    super(bindingComponent, root, 5);
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    // executeBindings needs mBindingComponent.getViewBindings() for the avatar, so a missing
    // component fails here at construction.
    ensureBindingComponentIsNotNull(ViewBindings.class);
    this.avatar = ((IrisView) bindings[1]);
    this.avatar.setTag(null);
    this.container = ((LinearLayout) bindings[0]);
    this.container.setTag(null);
    this.divider = ((View) bindings[5]);
    this.divider.setTag(null);
    this.title = ((TextView) bindings[3]);
    this.title.setTag(null);
    this.subtitle = ((TextView) bindings[4]);
    this.subtitle.setTag(null);
    this.description = ((TextView) bindings[2]);
    this.description.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x40 is part of every mask in executeBindings (0x61, 0x62, 0x64, 0x68, 0x70), so one
        // invalidation refreshes all five views.
        mDirtyFlags = 0x40;
    }
    requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // 7 is the id of the viewModel variable
      if (7 == variableId) {
          setViewModel((ReminderViewModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  public final void setViewModel(ReminderViewModel viewModel) {
    // The model is stored before the bit is set, so the next pass reads it. 0x20 is in every mask,
    // so each field is re-read and re-registered against this model.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, int fieldId) {
    // Each slot maps to bit 1 << slot. Only fieldId 0 is treated as a change; any other id returns
    // false and causes no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle(fieldId);
      case 1 :
        return onChangeViewModelAvatar(fieldId);
      case 2 :
        return onChangeViewModelCount(fieldId);
      case 3 :
        return onChangeViewModelDivider(fieldId);
      case 4 :
        return onChangeViewModelSubtitle(fieldId);
    }
    return false;
  }
  /**
   * Slot 0 is registered to dateText, so bit 0x1 drives only the subtitle text.
   */
  private boolean onChangeViewModelTitle(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1 is avatarImage; bit 0x2 drives only the avatar listener.
   */
  private boolean onChangeViewModelAvatar(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 2 is visibility; bit 0x4 drives only the divider.
   */
  private boolean onChangeViewModelCount(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 3 is dateTimeText; bit 0x8 drives only the description text.
   */
  private boolean onChangeViewModelDivider(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 4 is name; bit 0x10 drives only the title text.
   */
  private boolean onChangeViewModelSubtitle(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10;
      }
      return true;
    }
    return false;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The copy and clear happen together under the lock, so a change that lands mid-pass sets
      // new bits and triggers another rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence subtitleText = null;
    ObservableInt viewModelDivider = null;
    ObservableField<com.yahoo.iris.sdk.widget.IrisView.IrisViewState> viewModelAvatarAvatar = null;
    com.yahoo.iris.sdk.widget.IrisView.IrisViewState viewModelAvatarGet = null;
    ObservableField<java.lang.CharSequence> viewModelSubtitle = null;
    java.lang.String titleTitleGet = null;
    ObservableField<java.lang.String> viewModelTitle = null;
    // Stays 0 when there is no model or no visibility field. 0 is View.VISIBLE, so the divider
    // then shows.
    int dividerVisibility = 0;
    ObservableField<java.lang.CharSequence> viewModelCount = null;
    java.lang.CharSequence countCount = null;

    ReminderViewModel viewModel = this.viewModel;


    // 0x7f covers all seven bits. With none set, nothing is read.
    if ((dirtyFlags & 0x7fL) != 0) {


        // For example, after setViewModel the flags are 0x20. That bit is in this mask and in
        // every mask below, so all five fields are read in one pass.
        if ((dirtyFlags & 0x61L) != 0) {

                // read viewModel != null ? viewModel.dateText : null
            if (viewModel != null) {
                // read viewModel.dateText
                viewModelSubtitle = viewModel.dateText;
            }
            // Re-registering on each pass moves the listener to whichever field object the current
            // model holds.
            updateRegistration(0, viewModelSubtitle);


            if (viewModelSubtitle != null) {
                // read the value of viewModel.dateText
                subtitleText = viewModelSubtitle.get();
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {

                // read viewModel != null ? viewModel.avatarImage : null
            if (viewModel != null) {
                // read viewModel.avatarImage
                viewModelAvatarAvatar = viewModel.avatarImage;
            }
            updateRegistration(1, viewModelAvatarAvatar);


            if (viewModelAvatarAvatar != null) {
                // read the value of viewModel.avatarImage
                viewModelAvatarGet = viewModelAvatarAvatar.get();
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                // read viewModel != null ? viewModel.visibility : null
            if (viewModel != null) {
                // read viewModel.visibility
                viewModelDivider = viewModel.visibility;
            }
            updateRegistration(2, viewModelDivider);


            if (viewModelDivider != null) {
                // read the visibility held by viewModel.visibility
                dividerVisibility = viewModelDivider.get();
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {

                // read viewModel != null ? viewModel.name : null
            if (viewModel != null) {
                // read viewModel.name
                viewModelTitle = viewModel.name;
            }
            updateRegistration(4, viewModelTitle);


            if (viewModelTitle != null) {
                // read the value of viewModel.name
                titleTitleGet = viewModelTitle.get();
            }
        }
        // This block reads slot 3 after slot 4. The order is harmless because each slot and bit is
        // independent.
        if ((dirtyFlags & 0x68L) != 0) {

                // read viewModel != null ? viewModel.dateTimeText : null
            if (viewModel != null) {
                // read viewModel.dateTimeText
                viewModelCount = viewModel.dateTimeText;
            }
            updateRegistration(3, viewModelCount);


            if (viewModelCount != null) {
                // read the value of viewModel.dateTimeText
                countCount = viewModelCount.get();
            }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x62L) != 0) {
        // Each write below repeats its read mask, so a view changes only when its value was read
        // in this pass.
        this.mBindingComponent.getViewBindings().setIrisViewListener(this.avatar, viewModelAvatarGet);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        // The int is passed to setVisibility unchanged, so the model supplies one of View's
        // visibility constants.
        this.divider.setVisibility(dividerVisibility);
    }
    if ((dirtyFlags & 0x70L) != 0) {
        TextViewBindingAdapter.setText(this.title, titleTitleGet);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        TextViewBindingAdapter.setText(this.subtitle, subtitleText);
    }
    if ((dirtyFlags & 0x68L) != 0) {
        // description shows dateTimeText, read through the viewModelCount and countCount locals.
        TextViewBindingAdapter.setText(this.description, countCount);
    }
  }
}
