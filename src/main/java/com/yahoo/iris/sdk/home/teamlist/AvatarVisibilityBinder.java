/*
 * Applies a View visibility value, received through Action1, to one ImageView;
 * DirectMessageRowViewHolder uses it to show or hide the row's muted icon.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.widget.ImageView;

import com.yahoo.iris.lib.function.Action1;

final class AvatarVisibilityBinder implements Action1<Integer> {
  private final ImageView imageView;

  private AvatarVisibilityBinder(ImageView imageViewMuted) {
    this.imageView = imageViewMuted;
  }

  static Action1<Integer> create(ImageView imageViewMuted) {
    return new AvatarVisibilityBinder(imageViewMuted);
  }

  /**
   * A null value fails when it is unboxed for setVisibility.
   */
  @Override
  public final void call(Integer visibility) {
    this.imageView.setVisibility(visibility);
  }
}
