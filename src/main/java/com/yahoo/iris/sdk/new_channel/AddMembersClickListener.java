package com.yahoo.iris.sdk.new_channel;

import android.view.View;

import com.yahoo.iris.sdk.home.events.AddMembersToTeamEvent;

// Click listener of InviteToPrivateChannelHolder.InviteItemModel that asks to add members to the team
final class AddMembersClickListener implements View.OnClickListener {

  private final InviteToPrivateChannelHolder.InviteItemModel holder;
  AddMembersClickListener(InviteToPrivateChannelHolder.InviteItemModel holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(final View v) {
    // The event bus is fetched from the provider on each click, not at construction.
    holder.eventBusProvider.get().post(new AddMembersToTeamEvent(holder.teamKey));
  }
}
