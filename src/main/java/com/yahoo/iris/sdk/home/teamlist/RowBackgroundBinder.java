/*
 * Sets a received Drawable as the background of one LinearLayout.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.yahoo.iris.lib.function.Action1;

final class RowBackgroundBinder implements Action1<Drawable> {
  private final LinearLayout layout;

  private RowBackgroundBinder(LinearLayout layout) {
    this.layout = layout;
  }

  static Action1<Drawable> create(LinearLayout layout) {
    return new RowBackgroundBinder(layout);
  }

  /**
   * A null Drawable removes the layout's background.
   */
  @Override
  public final void call(Drawable background) {
    this.layout.setBackground(background);
  }
}
