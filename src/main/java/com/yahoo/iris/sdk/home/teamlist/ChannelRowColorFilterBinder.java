/*
 * Tints the muted icon of a ChannelViewHolder with a received color.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.graphics.PorterDuff;

import com.yahoo.iris.lib.function.Action1;

final class ChannelRowColorFilterBinder implements Action1<Integer> {
  private final ChannelViewHolder row;

  ChannelRowColorFilterBinder(ChannelViewHolder row) {
    this.row = row;
  }

  /**
   * SRC_IN keeps the icon's shape (its alpha) and replaces its colors with the given one.
   */
  @Override
  public final void call(Integer color) {
    this.row.binding.ivMuted.setColorFilter(color, PorterDuff.Mode.SRC_IN);
  }
}
