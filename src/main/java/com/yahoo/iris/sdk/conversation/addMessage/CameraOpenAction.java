package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Selects the camera tray button and asks the listener to open the camera at the given position.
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
    AddMessageFragment fragment = this.fragment;
    int position = this.position;
    fragment.selectTrayButton(R.id.btn_camera);
    // Sets the gallery mode so a later media button click reopens the media gallery.
    fragment.pickerToLaunch = 1;
    if (fragment.pickerListener != null) {
      fragment.pickerListener.onCameraRequested(fragment.getComposeContext(), position);
    }
  }
}
