/*
 * Routes a click on the media button to the tray button picked by the fragment's pickerToLaunch
 * mode, then refreshes keyboard visibility.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.view.View;

import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.mobile.client.android.mischief.R;

final class MediaButtonClickListener implements View.OnClickListener {

  private final AddMessageFragment fragment;

  MediaButtonClickListener(AddMessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // 0 is no picker, 1 the media gallery, 2 the attachments picker
    if (!PreconditionUtils.checkCondition(fragment.pickerToLaunch != 0, "Attempting to add media/attachments to the compose tray with mode set to PICKER_NONE")) {
      // A mode of 0 fails the precondition check and is then treated as the gallery mode, so the
      // click still opens a picker.
      fragment.pickerToLaunch = 1;
    }

    if (fragment.pickerToLaunch == 1) {
      fragment.clickButton(R.id.btn_media_gallery);
    }
    else if (fragment.pickerToLaunch == 2) {
      fragment.clickButton(R.id.btn_attachments);
    }
    // Runs for every mode, including values other than 1 or 2 that click nothing.
    fragment.updateKeyboardVisibility();
  }
}
