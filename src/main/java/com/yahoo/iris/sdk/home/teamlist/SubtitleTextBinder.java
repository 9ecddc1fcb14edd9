/*
 * Sets a received String as the text of one TextView; DirectMessageRowViewHolder feeds it the
 * channel's unreadText for the unread-count badge.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class SubtitleTextBinder implements Action1<String> {
  private final TextView textView;

  private SubtitleTextBinder(TextView textView) {
    this.textView = textView;
  }

  static Action1<String> create(TextView tvSubtitle) {
    return new SubtitleTextBinder(tvSubtitle);
  }

  @Override
  public final void call(String text) {
    this.textView.setText(text);
  }
}
