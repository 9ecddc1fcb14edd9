/*
 * Applies a View visibility value, received through Action1, to one ImageView.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.widget.ImageView;

import com.yahoo.iris.lib.function.Action1;

final class ChannelIconVisibilityBinder implements Action1<Integer> {
  private final ImageView imageView;

  private ChannelIconVisibilityBinder(ImageView imageView) {
    this.imageView = imageView;
  }

  static Action1<Integer> create(ImageView imageView) {
    return new ChannelIconVisibilityBinder(imageView);
  }

  /**
   * The value must be a View visibility constant; a null Integer fails when it is unboxed.
   */
  @Override
  public final void call(Integer visibility) {
    this.imageView.setVisibility(visibility);
  }
}
