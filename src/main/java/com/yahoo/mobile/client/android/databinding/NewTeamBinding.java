/*
 * Binds a direct-message view model onto a constraint layout holding a name edit field, a member
 * list, a status text and a submit button. Two observable ints from the model are watched in local
 * slots 0 and 1, and their changes set dirty bits 0x1 and 0x2; setViewModel sets 0x4 and
 * invalidateAll sets 0x8. executeBindings takes and clears the bits under the lock, reads only the
 * values a set bit calls for, and re-registers both observers. It then applies visibility and tint
 * only to the views tied to those bits.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yahoo.iris.sdk.new_team.NewDirectMessageFragment;
import com.yahoo.iris.sdk.utils.binding.ViewBindings;
import com.yahoo.iris.sdk.widget.edittext.ClearableEditText;

public final class NewTeamBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  public final ClearableEditText nameEdit;
  public final RecyclerView membersList;
  public final Button submitButton;
  private final ConstraintLayout rootView;
  public final TextView statusText;
  private NewDirectMessageFragment.NewDirectMessageViewModel viewModel;
  private long dirtyFlags = -1L;
  
  static
  {
    includes = null;
    // No IDs are mapped, because all five views are found by binding tag in slots 0 to 4.
    viewsWithIds = null;
  }
  
  public NewTeamBinding(DataBindingComponent bindingComponent, View root)
  {
    // Reserves two local observer slots, one for each observable int registered in
    // executeBindings.
    super(bindingComponent, root, 2);
    Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
    ensureBindingComponentIsNotNull(ViewBindings.class);
    submitButton = ((Button)bindings[4]);
    submitButton.setTag(null);
    nameEdit = ((ClearableEditText)bindings[1]);
    nameEdit.setTag(null);
    rootView = ((ConstraintLayout)bindings[0]);
    rootView.setTag(null);
    membersList = ((RecyclerView)bindings[2]);
    membersList.setTag(null);
    statusText = ((TextView)bindings[3]);
    statusText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // This replaces the initial all-ones value with bit 0x8 alone. Every mask in executeBindings
      // includes that bit, so the first pass refreshes all views.
      dirtyFlags = 8L;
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
      setViewModel((NewDirectMessageFragment.NewDirectMessageViewModel)variable);
      return true;
    }
    return false;
  }
  
  public final void setViewModel(NewDirectMessageFragment.NewDirectMessageViewModel viewModel)
  {
    this.viewModel = viewModel;
    synchronized (this)
    {
      dirtyFlags |= 0x4;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  
  // Field change callback for the observed view model fields.
  @Override
  protected final boolean onFieldChange(int localFieldId, int fieldId)
  {
    switch (localFieldId)
    {
    // In executeBindings, slot 0 is registered to contactsResults and slot 1 to emptyState. This
    // switch therefore routes changes of those two ints to bits 0x1 and 0x2.
    case 0: 
      return onChangeViewModelName(fieldId);
    case 1: 
      return onChangeViewModelLoading(fieldId);
    default: 
      return false;
    }
  }
  
  private boolean onChangeViewModelName(int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        dirtyFlags |= 1;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeViewModelLoading(int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        dirtyFlags |= 2;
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
    NewDirectMessageFragment.NewDirectMessageViewModel currentViewModel = viewModel;
    int position;
    int emptyStateVisibility;
    int contactsVisibility;
    if ((flags & 0xF) != 0L)
    {
      // Mask 0xC means the model was replaced or everything was invalidated. Only then is position
      // read; otherwise it defaults to 0.
      position = (flags & 0xC) != 0L && currentViewModel != null ? currentViewModel.position : 0;
      // Mask 0xD adds the contactsResults bit. For example, a change of that int alone, flags 0x1,
      // refreshes only the member list, since 0x1 & 0xE and 0x1 & 0xC are both 0.
      if ((flags & 0xD) != 0L)
      {
        android.databinding.ObservableInt contactsResults;
        if (currentViewModel != null) {
          contactsResults = currentViewModel.contactsResults;
        } else {
          contactsResults = null;
        }
        updateRegistration(0, contactsResults);
        if (contactsResults != null) {
          contactsVisibility = contactsResults.get();
        } else {
          contactsVisibility = 0;
        }
      }
      else
      {
        contactsVisibility = 0;
      }
      if ((flags & 0xE) != 0L)
      {
        android.databinding.ObservableInt emptyState;
        if (currentViewModel != null) {
          emptyState = currentViewModel.emptyState;
        } else {
          emptyState = null;
        }
        // With a null model this registers null, which drops any observer on the old model's
        // field.
        updateRegistration(1, emptyState);
        if (emptyState != null) {
          emptyStateVisibility = emptyState.get();
        } else {
          emptyStateVisibility = 0;
        }
      }
      else
      {
        emptyStateVisibility = 0;
      }
    }
    else
    {
      position = 0;
      emptyStateVisibility = 0;
      contactsVisibility = 0;
    }
    if ((flags & 0xE) != 0L)
    {
      // Without a model the value stays 0, which is View.VISIBLE, so both views are shown.
      submitButton.setVisibility(emptyStateVisibility);
      statusText.setVisibility(emptyStateVisibility);
    }
    if ((flags & 0xC) != 0L) {
      mBindingComponent.getViewBindings().tintCompoundDrawables(nameEdit, position);
    }
    if ((flags & 0xD) != 0L) {
      membersList.setVisibility(contactsVisibility);
    }
  }
}
