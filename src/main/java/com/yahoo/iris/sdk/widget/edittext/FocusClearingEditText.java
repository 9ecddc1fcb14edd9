/*
 * An EditText that gives up focus when the back key reaches it before the input method, or when it
 * is disabled, and calls an optional callback after every clearFocus, whichever path triggered it.
 */
package com.yahoo.iris.sdk.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.yahoo.iris.sdk.utils.functions.action.Action;

/**
 * An EditText that releases its focus if it is disabled or the user presses the back button.
 */
public class FocusClearingEditText extends ThemedEditText {

  /**
   * Null means no callback; otherwise it runs after each clearFocus, including those from the back
   * key and from setEnabled(false).
   */
  private Action focusClearedListener;

  public FocusClearingEditText(Context context) {
    super(context);
  }

  public FocusClearingEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FocusClearingEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setOnFocusCleared(Action focusClearedListener) {
    this.focusClearedListener = focusClearedListener;
  }

  /**
   * Releases focus and hides keyboard if the back button is pressed
   */
  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    // Checked before the input method sees the key, so back clears focus and hides the keyboard,
    // and returning true consumes the key; without an input method manager the key is passed on.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      clearFocus();
      InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (inputMethodManager == null) {
        return false;
      }
      inputMethodManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      return true;
    }
    return false;
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // Disabling drops focus; enabling leaves focus unchanged.
    if (!enabled) {
      clearFocus();
    }
  }

  @Override
  public void clearFocus() {
    // The callback runs after the framework has cleared focus, so it sees the view unfocused.
    super.clearFocus();
    if (focusClearedListener != null) {
      focusClearedListener.call();
    }
  }
}
