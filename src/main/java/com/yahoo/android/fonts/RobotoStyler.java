package com.yahoo.android.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public final class RobotoStyler {

  /**
   * A utility method that applies the Typeface specified in the {@code {@value R.styleable#RobotoTextView_robotoStyle}}
   * attribute of {@code AttributeSet} to the {@link TextView}.
   *
   * @param textView {@code TextView} to apply the Typeface from AttributeSet
   * @param attrs The set of with custom attributes for the RobotoTextView.
   */
  static void applyStyle(final TextView textView, final AttributeSet attrs) {
    // Sanity check, if we are accidentally trying to style an invalid view, we can just bail
    if (textView == null) {
      return;
    }

    final Typeface typeface;
    final Context context = textView.getContext();
    final TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RobotoTextView, 0, 0);
    try {
      // robotoStyle defaults to 0, which falls to the default branch and leaves the view's
      // typeface unchanged.
      final int typefaceId = styledAttrs.getInteger(R.styleable.RobotoTextView_robotoStyle, 0);
      switch (typefaceId) {
        case 1:
          typeface = TextFontUtils.getTypefaceByName("sans-serif-light", Typeface.NORMAL);
          break;

        case 2:
          typeface = TextFontUtils.getTypefaceByName("sans-serif-thin", Typeface.NORMAL);
          break;

        case 3:
          // From Lollipop on the system family is used; older versions load the bundled font
          // resource.
          typeface = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
              ? TextFontUtils.getTypefaceByName("sans-serif-medium", Typeface.NORMAL)
              : TextFontUtils.getTypeface(context, TextFontUtils.FontResource.ROBOTO_MEDIUM);
          break;

        case 4:
          typeface = TextFontUtils.getTypefaceByName("sans-serif", Typeface.BOLD);
          break;

        case 5:
          typeface = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
              ? TextFontUtils.getTypefaceByName("sans-serif-black", Typeface.BOLD)
              : TextFontUtils.getTypeface(context, TextFontUtils.FontResource.ROBOTO_BLACK);
          break;

        case 6:
          typeface = TextFontUtils.getTypefaceByName("sans-serif", Typeface.NORMAL);
          break;

        default:
          typeface = null;
      }
      // Now apply the typeface
      applyTypeface(textView, typeface);
    } finally {
      // Recycled in finally so the array is released even if font lookup throws.
      styledAttrs.recycle();
    }
  }

  private static void applyTypeface(final TextView textView, final Typeface typeface) {
    // Don't bother changing the typeface as it is already what we want or is null
    if (textView == null || typeface == null || typeface == Typeface.DEFAULT) {
      return;
    }

    textView.setTypeface(typeface);
  }
}
