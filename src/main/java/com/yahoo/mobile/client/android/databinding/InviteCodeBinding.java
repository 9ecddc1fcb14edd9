/*
 * Binds an invite share-sheet view model onto a layout with a name label, an IrisView picture, a
 * copy button and a tinted label; the share, error, retry and spinner views are only reached by
 * ID. Three dirty bits drive updates: 0x1 when the observed picture field changes, 0x2 when a new
 * model is set, and 0x4 from invalidateAll. executeBindings snapshots and clears the bits under
 * the lock and re-reads only what the set bits call for. On each pass it re-registers the picture
 * observer, so that later picture changes come back through onFieldChange.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.sdk.new_team.TeamInviteShareSheetFragment;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.iris.sdk.widget.progressbar.SimpleFujiProgressBar;
import com.yahoo.mobile.client.android.mischief.R;

public final class InviteCodeBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  public final Button copyButton;
  public final LinearLayout errorLayout;
  public final TextView inviteCodeText;
  public final IrisView inviteCodeView;
  public final LinearLayout shareLayout;
  public final SimpleFujiProgressBar spinner;
  private final LinearLayout rootView;
  private final TextView nameText;
  private final TextView tintedText;
  public final Button retryButton;
  private TeamInviteShareSheetFragment.TeamInviteShareSheetViewModel viewModel;
  private long dirtyFlags = -1L;
  
  static
  {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // Slots 1 to 4 hold the bound views, which are found by binding tag. The ID-only views take
    // slots 5 to 9, so mapBindings needs 10 entries.
    viewsWithIds.put(R.id.layout_share, 5);
    viewsWithIds.put(R.id.tv_invite_code, 6);
    viewsWithIds.put(R.id.layout_error, 7);
    viewsWithIds.put(R.id.btn_retry, 8);
    viewsWithIds.put(R.id.spinner, 9);
  }
  
  public InviteCodeBinding(DataBindingComponent bindingComponent, View root)
  {
    // Reserves one local observer slot, which updateRegistration(0, ...) uses for the picture
    // field.
    super(bindingComponent, root, 1);
    Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
    // Throws when no DataBindingComponent was supplied, because executeBindings relies on its
    // getViewBindings for tinting.
    ensureBindingComponentIsNotNull(ViewBindings.class);
    retryButton = ((Button)bindings[8]);
    copyButton = ((Button)bindings[3]);
    copyButton.setTag(null);
    inviteCodeView = ((IrisView)bindings[2]);
    inviteCodeView.setTag(null);
    errorLayout = ((LinearLayout)bindings[7]);
    shareLayout = ((LinearLayout)bindings[5]);
    rootView = ((LinearLayout)bindings[0]);
    rootView.setTag(null);
    nameText = ((TextView)bindings[1]);
    nameText.setTag(null);
    tintedText = ((TextView)bindings[4]);
    tintedText.setTag(null);
    spinner = ((SimpleFujiProgressBar)bindings[9]);
    inviteCodeText = ((TextView)bindings[6]);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      dirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      boolean pending = false;
      if (dirtyFlags != 0L) {
        pending = true;
      }
      return pending;
    }
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    if (7 == variableId)
    {
      setViewModel((TeamInviteShareSheetFragment.TeamInviteShareSheetViewModel)variable);
      return true;
    }
    return false;
  }
  
  public final void setViewModel(TeamInviteShareSheetFragment.TeamInviteShareSheetViewModel viewModel)
  {
    this.viewModel = viewModel;
    synchronized (this)
    {
      dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  
  // Field change callback for the observed view model picture.
  @Override
  protected final boolean onFieldChange(int localFieldId, int fieldId)
  {
    // Only observer slot 0, the picture field, is tracked. Any other slot is reported as no
    // change.
    if (localFieldId != 0) {
      return false;
    }
    return onChangeViewModelCode(fieldId);
  }
  
  private boolean onChangeViewModelCode(int fieldId)
  {
    // Field id 0 means the observable as a whole changed. It sets bit 0x1, and returning true lets
    // the library schedule a rebind.
    if (fieldId == 0)
    {
      synchronized (this)
      {
        dirtyFlags |= 0x1;
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected final void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    TeamInviteShareSheetFragment.TeamInviteShareSheetViewModel currentViewModel = this.viewModel;
    // Mask 0x7 is true for any dirty bit. For example, flags 0x1 from a picture change alone cause
    // the picture to be re-read, but the 0x6 test fails, so the name, colours and tints are left
    // untouched.
    long pictureFlags = 0x7 & flags;
    IrisView.IrisViewState pictureState = null;
    int brandColor;
    String name;
    int tintColor;
    if (pictureFlags != 0L)
    {
      // The name and colours are read only when the model was replaced or everything was
      // invalidated. Without a model they fall back to null and 0.
      if ((flags & 0x6) != 0L && currentViewModel != null)
      {
        brandColor = currentViewModel.brandColor;
        name = currentViewModel.name;
        tintColor = currentViewModel.tintColor;
      }
      else
      {
        name = null;
        brandColor = 0;
        tintColor = 0;
      }
      android.databinding.ObservableField picture;
      // The registration is refreshed even for a null model. That drops the observer on any
      // previous model's picture field, so a replaced model no longer triggers rebinds.
      if (currentViewModel != null) {
        picture = currentViewModel.picture;
      } else {
        picture = null;
      }
      updateRegistration(0, picture);
      if (picture != null) {
        pictureState = (IrisView.IrisViewState)picture.get();
      }
    }
    else
    {
      name = null;
      brandColor = 0;
      tintColor = 0;
    }
    if ((flags & 0x6) != 0L)
    {
      mBindingComponent.getViewBindings().tintCompoundDrawables(copyButton, brandColor);
      android.databinding.adapters.TextViewBindingAdapter.setText(nameText, name);
      mBindingComponent.getViewBindings().tintCompoundDrawables(tintedText, tintColor);
    }
    if (pictureFlags != 0L)
    {
      mBindingComponent.getViewBindings();
      ViewBindings.setIrisViewListener(inviteCodeView, pictureState);
    }
  }
}
