package com.yahoo.android.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.text.emoji.R;
import android.support.text.emoji.widget.EmojiEditTextHelper;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * An EditText which supports showing EmojiSpans.
 */
public class RobotoEmojiEditText extends RobotoEditText {
  private boolean initialized;

  private EmojiEditTextHelper emojiHelper;

  public RobotoEmojiEditText(final Context context, final AttributeSet attrs,
                             final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Runs only once per instance; the flag field is still false here because field initialisers
    // run after the super constructor returns.
    if (!initialized) {
      initialized = true;
      final MaxEmojiCountReader maxEmojiCountReader = new MaxEmojiCountReader(this, attrs, defStyleAttr);
      final int maxEmojiCount = maxEmojiCountReader.maxEmojiCount;
      this.setMaxEmojiCount(maxEmojiCount);
      // Re-setting the current listener routes it through the emoji helper's wrapping listener.
      this.setKeyListener(super.getKeyListener());
    }
  }

  @Override
  public void setKeyListener(final KeyListener keyListener) {
    // Wraps every listener set on this view so emoji input handling stays in place.
    super.setKeyListener(getEmojiEditTextHelper().getKeyListener(keyListener));
  }

  @Override
  public InputConnection onCreateInputConnection(final EditorInfo outAttrs) {
    // The helper wraps the platform connection so emoji edits are handled correctly.
    return getEmojiEditTextHelper().onCreateInputConnection(super.onCreateInputConnection(outAttrs),
        outAttrs);
  }

  /**
   * Set the maximum number of emoji to render/check. Emoji past this count will not be
   * styled with emoji.
   *
   * @param maxEmojiCount maximum number of emoji to render.
   */
  public void setMaxEmojiCount(final int maxEmojiCount) {
    getEmojiEditTextHelper().setMaxEmojiCount(maxEmojiCount);
  }

  /**
   * Returns the maximum number of emoji to render.
   */
  public int getMaxEmojiCount() {
    return getEmojiEditTextHelper().mMaxEmojiCount;
  }

  /**
   * Created lazily because the super constructor may call overridden setters before fields are
   * initialised.
   */
  private EmojiEditTextHelper getEmojiEditTextHelper() {
    if (emojiHelper == null) {
      emojiHelper = new EmojiEditTextHelper(this);
    }
    return emojiHelper;
  }

  /**
   * A utility class to retrieve the maxEmojiCount value from the EmojiEditText xml attribute.
   */
  private final class MaxEmojiCountReader {
    int maxEmojiCount;

    MaxEmojiCountReader(final View v, final AttributeSet attrs, final int defStyleAttr) {
      // With no attributes maxEmojiCount stays 0; when the attribute is absent it defaults to
      // Integer.MAX_VALUE.
      if (attrs != null) {
        final Context context = v.getContext();
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.EmojiEditText,
                defStyleAttr, 0);
        final int n = R.styleable.EmojiEditText_maxEmojiCount;
        maxEmojiCount = a.getInteger(n, Integer.MAX_VALUE);
        // TypedArray must be recycled after reading.
        a.recycle();
      }
    }
  }
}
