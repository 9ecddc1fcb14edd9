/*
 * Runs when the team list query delivers its view model: stores it on the fragment, registers the
 * event handler, gives each list its adapter and binds two model variables to view updates.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.home.teamlist.TeamListFragment.TeamListViewModel;
import com.yahoo.iris.sdk.widget.IrisView;

final class TeamListBindAction implements Action2 {

  private final TeamListFragment fragment;

  @Override
  public final void call(Object query, Object v2) {
    ModelQuery _query = (ModelQuery) query;
    TeamListViewModel _value = (TeamListViewModel) v2;
    fragment.viewModel = _value;
    // The model is stored before registering, so handlers that read viewModel without a null check
    // find it set when the bus hands over sticky events.
    fragment.sessionManagerProvider.get().register(fragment.eventHandler);
    fragment.binding.setTeamListItem(_value);
    fragment.binding.teamList.setAdapter(_value.teamListAdapter);
    fragment.binding.rolodex.setAdapter(_value.rolodexAdapter);

    Variable currentHeaderState = _value.currentTeamHeaderState;
    IrisView irisView = fragment.binding.profilePicture;
    // Each new header state is pushed into the profile picture view.
    _query.bindVariable(currentHeaderState, TeamListIrisViewBinder.create(irisView), true);

    // Each new direct message start index resets headerHeight, which in turn resets the footer
    // padding.
    _query.bindVariable(_value.directMessageStartIndex, new TeamListRowHeightAction(fragment), true);
    fragment.telemetryProvider.get().reportStaleContent();
  }

  TeamListBindAction(TeamListFragment fragment) {
    this.fragment = fragment;
  }
}
