/*
 * Binds a scrolling profile screen to a TeamSettingsViewModel. The memberCount, picture and name
 * fields are observed, while colorStateList is read only when the model is set or everything is
 * invalidated. Each change ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears the flags under the lock and refreshes only the views whose masks overlap them.
 * Tints and the avatar listener go through the ViewBindings supplied by the DataBindingComponent.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yahoo.iris.sdk.settings.TeamSettingsFragment.TeamSettingsViewModel;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

public final class ProfileBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  
  public final TextView email;
  public final TextView title;
  public final TextView editName;
  public final TextView name;
  public final ImageView editNameIcon;
  public final TextView status;
  private final ScrollView profileScroll;
  private final LinearLayout profileLayout;
  private final TextView label;
  private final TextView detail;
  public final LinearLayout members;
  public final TextView lastSeen;
  public final IrisView avatar;
  public final FrameLayout profileContainer;
  private TeamSettingsViewModel viewModel;
  /**
   * Bit layout: 0x1 is memberCount, 0x2 picture, 0x4 name, 0x8 a new viewModel and 0x10
   * invalidateAll. -1 lasts only until the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.profile_layout, 10);
    sViewsWithIds.put(R.id.iv_edit_name, 11);
    sViewsWithIds.put(R.id.edit_name, 12);
    sViewsWithIds.put(R.id.members, 13);
  }
  
  public ProfileBinding(DataBindingComponent bindingComponent, View root) {
    // 3 is the number of observable slots, matching local ids 0 to 2 used by updateRegistration
    // and onFieldChange.
    super(bindingComponent, root, 3);
    // The array has 14 slots. Indexes 0 to 9 get their tags cleared below, while 10 to 13 are
    // mapped by id through sViewsWithIds and keep their tags.
    final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
    // executeBindings calls mBindingComponent.getViewBindings(), so this check fails at
    // construction rather than at the first rebind.
    ensureBindingComponentIsNotNull(ViewBindings.class);
    this.title = ((TextView) bindings[3]);
    this.title.setTag(null);
    this.editName = ((TextView) bindings[12]);
    this.name = ((TextView) bindings[4]);
    this.name.setTag(null);
    this.editNameIcon = ((ImageView) bindings[11]);
    this.status = ((TextView) bindings[9]);
    this.status.setTag(null);
    this.profileScroll = ((ScrollView) bindings[0]);
    this.profileScroll.setTag(null);
    this.profileLayout = ((LinearLayout) bindings[1]);
    this.profileLayout.setTag(null);
    this.label = ((TextView) bindings[5]);
    this.label.setTag(null);
    this.detail = ((TextView) bindings[6]);
    this.detail.setTag(null);
    this.members = ((LinearLayout) bindings[13]);
    this.lastSeen = ((TextView) bindings[7]);
    this.lastSeen.setTag(null);
    this.avatar = ((IrisView) bindings[2]);
    this.avatar.setTag(null);
    this.profileContainer = ((FrameLayout) bindings[10]);
    this.email = ((TextView) bindings[8]);
    this.email.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x10 alone is enough to refresh every view, since each mask in executeBindings (0x19,
        // 0x1a, 0x18, 0x1c) includes it.
        mDirtyFlags = 0x10;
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
          setViewModel((TeamSettingsViewModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  public final void setViewModel(TeamSettingsViewModel viewModel) {
    // The model is stored before the bit is set, so the next pass reads it. 0x8 is in every mask,
    // so all fields are re-read and their listeners re-registered against this model.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, int fieldId) {
    // localFieldId is the slot passed to updateRegistration: 0 for memberCount, 1 for picture and
    // 2 for name. Only fieldId 0 counts as a change. Returning true tells the base class a rebind
    // is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelHeadline(fieldId);
      case 1 :
        return onChangeViewModelAvatar(fieldId);
      case 2 :
        return onChangeViewModelSubtitle(fieldId);
    }
    return false;
  }
  /**
   * Slot 0 is registered to viewModel.memberCount, so bit 0x1 leads only to the detail text
   * update.
   */
  private boolean onChangeViewModelHeadline(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1 is viewModel.picture; bit 0x2 leads only to the avatar update.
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
   * Slot 2 is viewModel.name; bit 0x4 leads only to the title update.
   */
  private boolean onChangeViewModelSubtitle(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4;
      }
      return true;
    }
    return false;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and cleared in one locked step. A field change arriving during this
      // pass sets fresh bits and schedules another rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String memberCountString = null;
    com.yahoo.iris.sdk.widget.IrisView.IrisViewState photoUrl = null;
    java.lang.String headlineString = null;
    android.content.res.ColorStateList teamMenuTint = null;

    TeamSettingsViewModel viewModel = this.viewModel;


    // 0x1f covers all five bits. If none is set, nothing is read.
    if ((dirtyFlags & 0x1fL) != 0) {


        // For example, after only memberCount changes, dirtyFlags is 0x1. 0x1 & 0x19 is non-zero,
        // so this block runs, while 0x1 & 0x1a, 0x18 and 0x1c are all zero, so picture, tint and
        // name are skipped.
        if ((dirtyFlags & 0x19L) != 0) {

                // read viewModel != null ? viewModel.memberCount : null
            ObservableField<java.lang.String> viewModelMemberCount = null;
            if (viewModel != null) {
                // read viewModel.memberCount
                viewModelMemberCount = viewModel.memberCount;
            }
            // Registering again on each pass makes the listener follow whichever ObservableField
            // the current model holds.
            updateRegistration(0, viewModelMemberCount);


            if (viewModelMemberCount != null) {
                // read the value of viewModel.memberCount
                memberCountString = viewModelMemberCount.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // read viewModel != null ? viewModel.picture : null
            ObservableField<com.yahoo.iris.sdk.widget.IrisView.IrisViewState> viewModelPicture = null;
            if (viewModel != null) {
                // read viewModel.picture
                viewModelPicture = viewModel.picture;
            }
            updateRegistration(1, viewModelPicture);


            if (viewModelPicture != null) {
                // read the value of viewModel.picture
                photoUrl = viewModelPicture.get();
            }
        }
        // colorStateList is a plain field with no slot, so it refreshes only on bits 0x8 or 0x10.
        if ((dirtyFlags & 0x18L) != 0) {

                // read viewModel != null ? viewModel.colorStateList : null
            if (viewModel != null) {
                // read viewModel.colorStateList
                teamMenuTint = viewModel.colorStateList;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // read viewModel != null ? viewModel.name : null
            ObservableField<java.lang.String> viewModelName = null;
            if (viewModel != null) {
                // read viewModel.name
                viewModelName = viewModel.name;
            }
            updateRegistration(2, viewModelName);


            if (viewModelName != null) {
                // read the value of viewModel.name
                headlineString = viewModelName.get();
            }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x1cL) != 0) {
        // Each write repeats its read mask, so a view is touched only in passes where its value
        // was actually read. Otherwise the still-null local would overwrite it.
        TextViewBindingAdapter.setText(this.title, headlineString);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        // The same tint goes to the compound drawables of five text views.
        this.mBindingComponent.getViewBindings().setCompoundDrawableTint(this.name, teamMenuTint);
        this.mBindingComponent.getViewBindings().setCompoundDrawableTint(this.status, teamMenuTint);
        this.mBindingComponent.getViewBindings().setCompoundDrawableTint(this.label, teamMenuTint);
        this.mBindingComponent.getViewBindings().setCompoundDrawableTint(this.lastSeen, teamMenuTint);
        this.mBindingComponent.getViewBindings().setCompoundDrawableTint(this.email, teamMenuTint);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        TextViewBindingAdapter.setText(this.detail, memberCountString);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // The picture state reaches the avatar through setIrisViewListener on the component's
        // ViewBindings.
        this.mBindingComponent.getViewBindings().setIrisViewListener(this.avatar, photoUrl);
    }
  }
}
