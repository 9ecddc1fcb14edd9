package com.yahoo.android.fonts;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView whose typeface comes from its {@code robotoStyle} attribute (see {@link RobotoStyler}).
 */
public class RobotoTextView extends AppCompatTextView {

  public RobotoTextView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    // The style is applied after super, so the typeface set here is the one that stays.
    RobotoStyler.applyStyle(this, attrs);
  }

  public RobotoTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Both constructors apply the style. With no Context-only constructor, every instance has
    // attributes.
    RobotoStyler.applyStyle(this, attrs);
  }
}
