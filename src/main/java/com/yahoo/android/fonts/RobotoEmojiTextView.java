/*
 * Text view whose filters and all-caps handling pass through an emoji helper that is created on
 * first use.
 */
package com.yahoo.android.fonts;

import android.content.Context;
import android.support.text.emoji.widget.EmojiTextViewHelper;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * A RobotoTextView that renders emoji through the emoji text view helper.
 */
public class RobotoEmojiTextView extends RobotoTextView {
  private boolean initialized;

  private EmojiTextViewHelper emojiHelper;

  public RobotoEmojiTextView(final Context context, final AttributeSet attrs,
                             final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Runs once per instance, after the base constructor has set up the view, to refresh the
    // helper's transformation method.
    if (!initialized) {
      initialized = true;
      getEmojiTextViewHelper().mHelper.updateTransformationMethod();
    }
  }

  @Override
  public void setFilters(final InputFilter[] filters) {
    super.setFilters(getEmojiTextViewHelper().getFilters(filters));
  }

  @Override
  public void setAllCaps(final boolean allCaps) {
    super.setAllCaps(allCaps);
    getEmojiTextViewHelper().setAllCaps(allCaps);
  }

  /**
   * Created lazily because overridden setters such as setFilters can run from the base
   * constructor, before this class's fields are set.
   */
  private EmojiTextViewHelper getEmojiTextViewHelper() {
    if (emojiHelper == null) {
      emojiHelper = new EmojiTextViewHelper(this);
    }
    return emojiHelper;
  }
}
