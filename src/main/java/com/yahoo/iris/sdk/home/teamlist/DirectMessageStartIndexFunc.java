/*
 * Counts the team list results that come before the first row of type "dmStart"; the view model
 * wraps it as a shared variable that sets the fragment's header height.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.Cursor;
import com.yahoo.iris.lib.TeamListResult;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.home.teamlist.TeamListFragment.TeamListViewModel;

final class DirectMessageStartIndexFunc implements Func0 {

  private final TeamListViewModel viewModel;

  @Override
  public final Integer call() {
    Cursor<TeamListResult> cursor = viewModel.teamList.results.cursor();
    int height = 0;
    cursor.moveToFirst();
    while (cursor.valid) {
      if ("dmStart".equals(cursor.value.getType())) {
        break;
      }
      ++height;
      cursor.moveToNext();
    }
    // The cursor is closed once the scan ends, by break or by running off the end.
    cursor.close();
    // With no "dmStart" row the result is the total row count, so 5 rows without one give 5; an
    // empty list gives 0.
    return height;
  }

  DirectMessageStartIndexFunc(TeamListViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
