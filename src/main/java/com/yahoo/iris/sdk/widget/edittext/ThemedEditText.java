/*
 * An EditText that can add a custom error state to its drawable state, so state-list drawables can
 * show errors; setError flips the flag and refreshDrawableState, which in turn calls
 * onCreateDrawableState.
 */
package com.yahoo.iris.sdk.widget.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.yahoo.mobile.client.android.mischief.R;

/**
 * An EditText with an error drawable state
 */
public class ThemedEditText extends AppCompatEditText {

  /**
   * One-element state set merged into the view's drawable state while error is true.
   */
  private static final int[] errorState = new int[]{R.attr.iris_state_error};

  private boolean error;

  public ThemedEditText(Context context) {
    super(context);
  }

  public ThemedEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ThemedEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Toggles the error drawable state of the edit text
   */
  public void setError(boolean error) {
    // Unchanged values skip the drawable state refresh.
    if (this.error == error) {
      return;
    }
    this.error = error;
    refreshDrawableState();
  }

  @Override
  protected int[] onCreateDrawableState(int extraSpace) {
    if (error) {
      // Reserves one extra slot, which mergeDrawableStates needs for the error state.
      int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
      mergeDrawableStates(drawableState, errorState);
      return drawableState;
    }
    return super.onCreateDrawableState(extraSpace);
  }
}
