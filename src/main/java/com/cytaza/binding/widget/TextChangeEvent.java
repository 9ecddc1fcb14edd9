package com.cytaza.binding.widget;

import android.widget.TextView;

/**
 * Snapshot of one onTextChanged callback. start, before and count keep that callback's meaning.
 */
public abstract class TextChangeEvent {

  /**
   * Throws NullPointerException when view or text is null.
   */
  public static TextChangeEvent create(TextView view, CharSequence text, int start, int before, int count) {
    return new TextChangeEventValue(view, text, start, before, count);
  }

  TextChangeEvent() {
  }

    /**
     * The view from which this event occurred.
     */
  public abstract TextView view();

    /**
     * The new text.
     */
  public abstract CharSequence text();

    /**
     * The position in the text where the insertion begins.
     */
  public abstract int start();

    /**
     * The length of the character sequence being replaced.
     */
  public abstract int before();

    /**
     * The length of the new character sequence.
     */
  public abstract int count();
}
