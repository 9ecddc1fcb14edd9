/*
 * Writes a drawable resource id, received through Action1, into one ImageView.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.widget.ImageView;

import com.yahoo.iris.lib.function.Action1;

final class AvatarImageBinder implements Action1<Integer> {
  private final ImageView imageView;

  private AvatarImageBinder(ImageView imageView) {
    this.imageView = imageView;
  }

  static Action1<Integer> create(ImageView imageView) {
    return new AvatarImageBinder(imageView);
  }

  /**
   * The Integer is unboxed for setImageResource, so a null value throws NullPointerException.
   */
  @Override
  public final void call(Integer imageRes) {
    this.imageView.setImageResource(imageRes);
  }
}
