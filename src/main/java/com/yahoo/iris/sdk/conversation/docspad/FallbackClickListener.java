/*
 * Click listener that forwards each tap to the fallback activity, which checks storage permission
 * before downloading the file.
 */
package com.yahoo.iris.sdk.conversation.docspad;

import android.view.View;

final class FallbackClickListener implements View.OnClickListener {

  private final MischiefDocsPadFallbackActivity activity;

  FallbackClickListener(MischiefDocsPadFallbackActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.isSessionActive();
  }

}
