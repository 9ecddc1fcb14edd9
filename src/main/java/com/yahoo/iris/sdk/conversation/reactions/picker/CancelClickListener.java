/*
 * Click handler that cancels the dialog of the picker fragment it holds, so tapping the view
 * closes the sheet.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.view.View;

/**
 * Close button cancel callback.
 */
final class CancelClickListener implements View.OnClickListener {

  private final ReactionsPickerFragment fragment;

  @Override
  public final void onClick(View v) {
    fragment.getDialog().cancel();
  }

  CancelClickListener(ReactionsPickerFragment fragment) {
    this.fragment = fragment;
  }
}
