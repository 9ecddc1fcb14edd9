/*
 * Sets a received Drawable as the background of one LinearLayout; ExpandCollapseRowViewHolder
 * feeds it the expand row's expandBackground Variable for the row's root layout.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.yahoo.iris.lib.function.Action1;

final class ExpandCollapseBackgroundBinder implements Action1<Drawable> {
  private final LinearLayout layout;

  private ExpandCollapseBackgroundBinder(LinearLayout layout) {
    this.layout = layout;
  }

  static Action1<Drawable> create(LinearLayout layout) {
    return new ExpandCollapseBackgroundBinder(layout);
  }

  @Override
  public final void call(Drawable background) {
    this.layout.setBackground(background);
  }
}
