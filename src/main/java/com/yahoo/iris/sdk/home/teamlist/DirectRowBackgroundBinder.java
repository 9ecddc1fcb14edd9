/*
 * Sets a received Drawable as the background of one LinearLayout; DirectMessageRowViewHolder uses
 * it for the row's root layout with the channel's background Variable.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.yahoo.iris.lib.function.Action1;

final class DirectRowBackgroundBinder implements Action1<Drawable> {
  private final LinearLayout layout;

  private DirectRowBackgroundBinder(LinearLayout layout) {
    this.layout = layout;
  }

  static Action1<Drawable> create(LinearLayout layout) {
    return new DirectRowBackgroundBinder(layout);
  }

  @Override
  public final void call(Drawable background) {
    this.layout.setBackground(background);
  }
}
