package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Handles the camera capture result (position holds the result code): releases the camera tray
 * button and hands the result to the photo capture helper.
 */
final class CameraOpenAction implements Action {

  private final AddMessageFragment fragment;
  private final int position;

  CameraOpenAction(AddMessageFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public final void call() {
    fragment.deactivateButton(R.id.btn_camera);
    // Sets the gallery mode so a later media button click reopens the media gallery.
    fragment.pickerToLaunch = 1;
    // The capture result code: a taken photo is moved into place and posted to the tray.
    fragment.attachmentHelper.onCaptureResult(fragment.getApplication(), position);
  }
}
