/*
 * Sets a received Drawable as the background of one LinearLayout; DirectMessageHeaderViewHolder
 * binds it to the header's root layout with the top row's background Variable.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.yahoo.iris.lib.function.Action1;

final class HeaderBackgroundBinder implements Action1<Drawable> {
  private final LinearLayout layout;

  private HeaderBackgroundBinder(LinearLayout layout) {
    this.layout = layout;
  }

  static Action1<Drawable> create(LinearLayout layout) {
    return new HeaderBackgroundBinder(layout);
  }

  @Override
  public final void call(Drawable background) {
    this.layout.setBackground(background);
  }
}
