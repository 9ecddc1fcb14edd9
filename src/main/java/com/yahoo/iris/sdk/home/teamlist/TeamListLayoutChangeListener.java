/*
 * On each layout of the team list, stores in the fragment the list height left after one team row
 * and one section spacing, then redoes the footer padding.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.content.res.Resources;
import android.view.View;

import com.yahoo.mobile.client.android.mischief.R;

final class TeamListLayoutChangeListener implements View.OnLayoutChangeListener {

  private final TeamListFragment fragment;

  @Override
  public final void onLayoutChange(View v, int left, int top, int right, int bottom,
      int oldLeft, int oldTop, int oldRight, int oldBottom) {
    Resources resources = fragment.getResources();
    // Example: a list 1200 px tall with a 100 px team row and 20 px spacing gives listHeight 1080.
    fragment.listHeight =
        bottom - top
            - resources.getDimensionPixelSize(R.dimen.mischief_team_list_team_row_height)
            - resources.getDimensionPixelSize(R.dimen.mischief_team_list_section_spacing);
    fragment.refreshAdapterPadding();
  }

  TeamListLayoutChangeListener(TeamListFragment fragment) {
    this.fragment = fragment;
  }
}
