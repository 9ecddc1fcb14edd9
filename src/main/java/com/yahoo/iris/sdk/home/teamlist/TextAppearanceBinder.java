/*
 * Applies a received text appearance style resource to the channel name of a
 * DirectMessageRowViewHolder, using the holder's injected activity as the Context.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.function.Action1;

final class TextAppearanceBinder implements Action1<Integer> {
  private final DirectMessageRowViewHolder row;

  TextAppearanceBinder(DirectMessageRowViewHolder row) {
    this.row = row;
  }

  @Override
  public final void call(Integer textAppearance) {
    this.row.binding.tvChannelName.setTextAppearance(this.row.activity, textAppearance);
  }
}
