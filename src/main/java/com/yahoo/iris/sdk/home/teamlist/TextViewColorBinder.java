/*
 * Sets a received color int as the text color of one TextView.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class TextViewColorBinder implements Action1<Integer> {
  private final TextView textView;

  private TextViewColorBinder(TextView textView) {
    this.textView = textView;
  }

  static Action1<Integer> create(TextView textView) {
    return new TextViewColorBinder(textView);
  }

  /**
   * A null color fails when it is unboxed for setTextColor.
   */
  @Override
  public final void call(Integer color) {
    this.textView.setTextColor(color);
  }
}
