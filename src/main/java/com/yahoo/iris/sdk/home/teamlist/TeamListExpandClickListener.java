/*
 * Posts a TeamListExpandCollapseEvent for the row's key that asks for the opposite of the row's
 * current expanded state, so each click toggles the row.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.view.View;

import com.yahoo.iris.sdk.home.events.TeamListExpandCollapseEvent;

final class TeamListExpandClickListener implements View.OnClickListener {

  private final ExpandCollapseRowViewHolder viewHolder;
  private final TeamListRow.ExpandRow teamRow;

  @Override
  public final void onClick(View v) {
    // The expanded state is read at click time, so a row that changed since binding still toggles
    // the right way.
    viewHolder.eventBusProvider.get().post(
        new TeamListExpandCollapseEvent(teamRow.key, !teamRow.expanded.get()));
  }

  TeamListExpandClickListener(ExpandCollapseRowViewHolder viewHolder,
                                     TeamListRow.ExpandRow teamRow) {
    this.viewHolder = viewHolder;
    this.teamRow = teamRow;
  }
}
