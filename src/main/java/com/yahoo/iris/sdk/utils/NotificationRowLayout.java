package com.yahoo.iris.sdk.utils;

import android.app.Application;
import android.content.res.Resources;

import com.yahoo.mobile.client.android.mischief.R;

/**
 * This class centralizes the configuration and logic to set up the layout
 * of the notification settings rows.
 */
public final class NotificationRowLayout {
  Application application;

  NotificationRowLayout() {
  }

  /**
   * Calculates how much the rows need to be inset to account for the difference in size between
   * the general team logo and the specific channel's logo.
   *
   * @return the inset (in pixels) for the row logo
   */
  public final int getTeamIconInset() {
    // This throws if the application has not been injected yet.
    final Resources res = application.getResources();
    final int teamSize = res.getDimensionPixelSize(R.dimen.mischief_notifications_settings_row_team_icon_size);
    final int channelSize = res.getDimensionPixelSize(R.dimen.mischief_notifications_settings_row_channel_icon_size);
    // Half the size difference centres the smaller channel icon under the team icon; for example,
    // team 48px and channel 32px give an inset of 8px. Integer division rounds odd differences
    // toward zero, and a channel icon larger than the team icon gives a negative inset.
    return (teamSize - channelSize) / 2;
  }

  /**
   * Obtains the row spacing plus the team icon inset.
   *
   * @return an int value in pixels
   */
  public final int getRowSpacing() {
    final Resources resources = application.getResources();
    // The inset is added so row spacing lines up with the centred channel icon.
    return resources.getDimensionPixelSize(R.dimen.mischief_notifications_settings_row_spacing) + getTeamIconInset();
  }
}
