package com.yahoo.iris.sdk.widget.edittext;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A {@link TextInputLayout} that keeps the color filter of the edit text background
 */
public class ThemedTextInputLayout extends TextInputLayout {

  public ThemedTextInputLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ThemedTextInputLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Stores the current color filter of the edit text background and restores it on state changed
   */
  @Override
  protected void drawableStateChanged() {
    Drawable background = getEditTextBackground();
    if (background == null) {
      super.drawableStateChanged();
      return;
    }
    // The filter is read before the superclass runs, because TextInputLayout may overwrite the
    // background's filter during the call.
    ColorFilter colorFilter = android.support.v4.graphics.drawable.DrawableCompat.getColorFilter(background);
    super.drawableStateChanged();
    // Set back the original color filter
    background.setColorFilter(colorFilter);
  }

  /**
   * Stores the current color filter of the edit text background and restores it on error set
   */
  @Override
  public void setError(CharSequence error) {
    Drawable background = getEditTextBackground();
    if (background == null) {
      super.setError(error);
      return;
    }
    ColorFilter colorFilter = android.support.v4.graphics.drawable.DrawableCompat.getColorFilter(background);
    // Setting or clearing the error can retint the background, so the earlier filter is restored
    // afterward.
    super.setError(error);
    // Set back the original color filter
    background.setColorFilter(colorFilter);
  }

  private Drawable getEditTextBackground() {
    EditText editText = getEditText();
    if (editText == null) {
      return null;
    }
    return editText.getBackground();
  }
}
