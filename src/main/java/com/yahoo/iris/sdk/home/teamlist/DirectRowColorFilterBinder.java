/*
 * Tints the muted icon of a DirectMessageRowViewHolder with a received color.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.graphics.PorterDuff;

import com.yahoo.iris.lib.function.Action1;

final class DirectRowColorFilterBinder implements Action1<Integer> {
  private final DirectMessageRowViewHolder row;

  DirectRowColorFilterBinder(DirectMessageRowViewHolder row) {
    this.row = row;
  }

  /**
   * SRC_IN keeps the icon's alpha and replaces its colors; a null color fails when it is unboxed.
   */
  @Override
  public final void call(Integer color) {
    this.row.binding.ivMuted.setColorFilter(color, PorterDuff.Mode.SRC_IN);
  }
}
