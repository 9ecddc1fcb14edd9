/*
 * Sets a received color as the text color of one TextView; DirectMessageRowViewHolder uses it for
 * the unread-count badge.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class SubtitleColorBinder implements Action1<Integer> {
  private final TextView textView;

  private SubtitleColorBinder(TextView textView) {
    this.textView = textView;
  }

  static Action1<Integer> create(TextView tvSubTitle) {
    return new SubtitleColorBinder(tvSubTitle);
  }

  /**
   * The Integer is unboxed for setTextColor(int), so a null value throws.
   */
  @Override
  public final void call(Integer color) {
    this.textView.setTextColor(color);
  }
}
