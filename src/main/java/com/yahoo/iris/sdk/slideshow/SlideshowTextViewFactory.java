/*
 * Builds the text views the slideshow's name switcher alternates between: one line, ellipsized at
 * the end, in the slideshow text color resolved against the application held by ToastUtils.
 */
package com.yahoo.iris.sdk.slideshow;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.yahoo.mobile.client.android.mischief.R;

final class SlideshowTextViewFactory implements ViewSwitcher.ViewFactory {
  private final SlideshowFragment fragment;
  SlideshowTextViewFactory(SlideshowFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final View makeView() {
    TextView textView = new TextView(fragment.getContext());
    // Long names are cut with an ellipsis instead of wrapping.
    textView.setEllipsize(TextUtils.TruncateAt.END);
    textView.setMaxLines(1);
    textView.setTextColor(ContextCompat.getColor(fragment.toastUtilsLazy.get().application, R.color.mischief_slideshow_text));
    return textView;
  }
}
