/*
 * Derives the join-actions row's visibility value from the current header state's showAvatar flag,
 * and is re-evaluated each time the reactive binding calls it.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.home.events.CurrentTeamHeaderChangedEvent;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class JoinActionsFlagFunc implements Func0 {
  private final RolodexJoinActionsRow.JoinActionsViewModel viewModel;

  private final Variable headerEvent;

  @Override
  public final Object call() {
    // The value fetched is unused; visibilityFromBoolean is static.
    viewModel.teamHeaderProvider.get();
    // The header state must be non-null; its showAvatar flag is converted to a visibility value by
    // ToastUtils.visibilityFromBoolean.
    return ToastUtils.visibilityFromBoolean(((CurrentTeamHeaderChangedEvent.HeaderState) headerEvent.get()).showAvatar);
  }

  JoinActionsFlagFunc(RolodexJoinActionsRow.JoinActionsViewModel viewModel, Variable headerEvent) {
    this.viewModel = viewModel;
    this.headerEvent = headerEvent;
  }
}
