/*
 * Sets the fragment's headerHeight to one row height times the direct message start index, then
 * redoes the footer padding.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.mobile.client.android.mischief.R;

final class TeamListRowHeightAction implements Action1 {

  private final TeamListFragment fragment;

  @Override
  public final void call(Object v) {
    fragment.headerHeight =
        fragment.getResources().getDimensionPixelSize(R.dimen.mischief_team_list_row_height) * (int) v;
    fragment.refreshAdapterPadding();
  }

  TeamListRowHeightAction(TeamListFragment fragment) {
    this.fragment = fragment;
  }
}
