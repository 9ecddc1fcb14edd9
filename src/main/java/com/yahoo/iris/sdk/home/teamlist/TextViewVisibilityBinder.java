/*
 * Applies a received View visibility value to one TextView; DirectMessageRowViewHolder uses it to
 * show or hide the unread-count badge.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class TextViewVisibilityBinder implements Action1<Integer> {
  private final TextView textView;

  private TextViewVisibilityBinder(TextView textView) {
    this.textView = textView;
  }

  static Action1<Integer> create(TextView tvUnreadCount) {
    return new TextViewVisibilityBinder(tvUnreadCount);
  }

  /**
   * A null value fails when it is unboxed for setVisibility.
   */
  @Override
  public final void call(Integer visibility) {
    this.textView.setVisibility(visibility);
  }
}
