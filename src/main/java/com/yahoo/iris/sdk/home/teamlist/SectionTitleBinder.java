/*
 * Sets a string resource, received as an Integer id, as the text of one TextView.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.widget.TextView;

import com.yahoo.iris.lib.function.Action1;

final class SectionTitleBinder implements Action1<Integer> {
  private final TextView textView;

  private SectionTitleBinder(TextView tvSectionTitle) {
    this.textView = tvSectionTitle;
  }

  static Action1<Integer> create(TextView tvSectionTitle) {
    return new SectionTitleBinder(tvSectionTitle);
  }

  /**
   * The int cast selects setText(int resid) rather than the CharSequence overload; a null id
   * throws when it is unboxed.
   */
  @Override
  public final void call(Integer textRes) {
    this.textView.setText((int) (textRes));
  }
}
