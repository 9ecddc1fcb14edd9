/*
 * Hands a received IrisViewState to one IrisView through setRequest; DirectMessageRowViewHolder
 * binds it to the row icon with the channel's avatar Variable.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.widget.IrisView;

final class IrisViewBinder implements Action1<IrisView.IrisViewState> {
  private final IrisView view;

  private IrisViewBinder(IrisView view) {
    this.view = view;
  }

  static Action1<IrisView.IrisViewState> create(IrisView view) {
    return new IrisViewBinder(view);
  }

  @Override
  public final void call(IrisView.IrisViewState state) {
    this.view.setRequest(state);
  }
}
