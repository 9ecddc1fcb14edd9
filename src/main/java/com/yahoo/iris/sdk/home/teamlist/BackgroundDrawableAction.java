/*
 * Adapts a FrameLayout to an Action1 that sets each received value as the layout's background.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.yahoo.iris.lib.function.Action1;

final class BackgroundDrawableAction implements Action1 {
  private final FrameLayout layout;

  private BackgroundDrawableAction(FrameLayout layout) {
    this.layout = layout;
  }

  static Action1 create(FrameLayout layout) {
    return new BackgroundDrawableAction(layout);
  }

  @Override
  public final void call(Object value) {
    // The value must be a Drawable or null; null clears the background, and any other type throws
    // ClassCastException.
    this.layout.setBackground((Drawable) value);
  }
}
