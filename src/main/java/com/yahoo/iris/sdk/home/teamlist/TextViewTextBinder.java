/*
 * Sets a received String as the text of one TextView.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class TextViewTextBinder implements Action1<String> {
  private final TextView textView;

  private TextViewTextBinder(TextView textView) {
    this.textView = textView;
  }

  static Action1<String> create(TextView textView) {
    return new TextViewTextBinder(textView);
  }

  /**
   * The String overload of setText is used, so the value is shown as it is rather than looked up
   * as a resource id.
   */
  @Override
  public final void call(String text) {
    this.textView.setText(text);
  }
}
