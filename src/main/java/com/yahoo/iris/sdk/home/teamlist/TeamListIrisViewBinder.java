/*
 * Adapts an IrisView into an Action1, so a model query can push each new IrisViewState into it;
 * the bind action uses it for the profile picture.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.widget.IrisView;

final class TeamListIrisViewBinder implements Action1 {
  private final IrisView irisView;

  private TeamListIrisViewBinder(IrisView irisView) {
    this.irisView = irisView;
  }

  static Action1 create(IrisView irisView) {
    return new TeamListIrisViewBinder(irisView);
  }

  @Override
  public final void call(Object irisViewState) {
    // The pushed value must be an IrisViewState, or the cast throws.
    irisView.setRequest((IrisView.IrisViewState) irisViewState);
  }
}
