/*
 * Data-binding view holder for the row that invites members to a private channel, together with
 * its view model. The model injects itself through the activity component, resolves the team key
 * from the channel's group, and owns a click listener built on that key. bind and unbind attach
 * the model to the binding or clear it.
 */
package com.yahoo.iris.sdk.new_channel;

import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.InviteInfoBinding;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * View holder for the row that invites more members into a private channel.
 */
public final class InviteToPrivateChannelHolder extends DataBindingViewHolder<InviteInfoBinding, InviteToPrivateChannelHolder.InviteItemModel> {
  /** Create a new instance of this class. */
  protected static InviteToPrivateChannelHolder create(dagger.Lazy<DataBindingHelper2> bindingHelper, ViewGroup parent) {
    return new InviteToPrivateChannelHolder(bindingHelper, parent);
  }

  private InviteToPrivateChannelHolder(dagger.Lazy<DataBindingHelper2> bindingHelper, ViewGroup parent) {
    // The lazy helper is resolved right away because the superclass constructor takes the helper
    // itself, along with the invite layout id.
    super(bindingHelper.get(), parent, R.layout.mischief_invite_to_private_channel_holder);
  }

  public final void bind(InviteItemModel viewModel) {
    binding.setViewModel(viewModel);
  }

  public final void unbind() {
    // Setting null detaches the current view model from the binding.
    binding.setViewModel((InviteItemModel) null);
  }

  /** View model bound to the holder */
  public static final class InviteItemModel extends Scope {
    public final Key teamKey;
    dagger.Lazy<EventBus2> eventBusProvider;
    public final View.OnClickListener clickListener;

    InviteItemModel(IrisActivity activity, Key channelKey) {
      // Injection runs before the listener is created, so eventBusProvider is already set when a
      // click reads it.
      activity.getActivityComponent().inject(this);
      // Looks up the group for channelKey and keeps only its team's key; the channel key itself is
      // not stored.
      this.teamKey = Group.get(channelKey).getTeam().getKey();
      // Passing this lets the listener read teamKey and eventBusProvider when it is clicked.
      this.clickListener = new AddMembersClickListener(this);
    }
  }

}
