/*
 * Records a reactions tap, then starts the reaction-management screen for the fragment's current
 * team key, which is read when the click happens.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;

import com.yahoo.iris.sdk.conversation.reactions.manage.ManageReactionsActivity;

final class ReactionsClickListener implements View.OnClickListener {

  private final TeamSettingsFragment fragment;

  @Override
  public final void onClick(View v) {
    fragment.analyticsProvider.get().trackTap("group_settings_reactions", "group_settings", null);
    ManageReactionsActivity.start(fragment.getActivity(), fragment.teamKey);
  }

  ReactionsClickListener(TeamSettingsFragment fragment) {
    this.fragment = fragment;
  }
}
