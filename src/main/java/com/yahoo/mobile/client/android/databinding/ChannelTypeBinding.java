/*
 * Holds typed references to the views of a channel-type layout: a scrolling root, a team name
 * label, a channel name edit field, and two rows that each hold a radio image. The constructor
 * resolves all seven views in one mapBindings pass and then marks the binding dirty. No variables
 * are bound, so executeBindings only clears that mark, and setVariable accepts any id without
 * keeping the value.
 */
package com.yahoo.mobile.client.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yahoo.iris.sdk.widget.edittext.ThemedEditText;
import com.yahoo.mobile.client.android.mischief.R;

public final class ChannelTypeBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  public final ThemedEditText channelNameEdit;
  public final FrameLayout privateChannelRow;
  public final ImageView privateChannelRadio;
  public final FrameLayout publicChannelRow;
  public final ImageView publicChannelRadio;
  public final TextView teamNameText;
  private final ScrollView rootView;
  private long dirtyFlags = -1L;
  
  static
  {
    includes = null;
    // Maps layout IDs to slots in the bindings array. Slot 0 is the root, so the six IDs take
    // slots 1 to 6 and mapBindings is asked for 7 entries.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tv_team_name, 1);
    viewsWithIds.put(R.id.et_channel_name, 2);
    viewsWithIds.put(R.id.public_channel_row, 3);
    viewsWithIds.put(R.id.rb_public_channel, 4);
    viewsWithIds.put(R.id.private_channel_row, 5);
    viewsWithIds.put(R.id.rb_private_channel, 6);
  }
  
  public ChannelTypeBinding(DataBindingComponent bindingComponent, View root)
  {
    super(bindingComponent, root, 0);
    Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
    channelNameEdit = ((ThemedEditText)bindings[2]);
    rootView = ((ScrollView)bindings[0]);
    // The root is the only view found by its binding tag. Clearing the tag once the view is found
    // leaves it free for other use.
    rootView.setTag(null);
    privateChannelRow = ((FrameLayout)bindings[5]);
    publicChannelRow = ((FrameLayout)bindings[3]);
    privateChannelRadio = ((ImageView)bindings[6]);
    publicChannelRadio = ((ImageView)bindings[4]);
    teamNameText = ((TextView)bindings[1]);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 0x1 is all the dirty state this binding has. hasPendingBindings reports true until the
      // executeBindings run scheduled by requestRebind resets it to 0.
      dirtyFlags = 1L;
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
  protected final void executeBindings()
  {
    synchronized (this)
    {
      dirtyFlags = 0L;
    }
  }
  
  // Field change callback; no fields are observed here.
  @Override
  protected final boolean onFieldChange(int localFieldId, int fieldId)
  {
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    return true;
  }
}
