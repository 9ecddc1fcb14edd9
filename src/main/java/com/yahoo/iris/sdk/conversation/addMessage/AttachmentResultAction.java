/*
 * Two-argument callback that ignores its first argument and passes the captured saved-state
 * bundle, along with the second argument cast to the fragment's view model, to the fragment's
 * initialize method.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.os.Bundle;

import com.yahoo.iris.lib.function.Action2;

final class AttachmentResultAction implements Action2 {

  private final AddMessageFragment fragment;
  private final Bundle state;

  AttachmentResultAction(AddMessageFragment fragment, Bundle state) {
    this.fragment = fragment;
    this.state = state;
  }

  @Override
  public final void call(Object query, Object viewModel) {
    fragment.initialize(state, (AddMessageFragment.AddMessageViewModel) viewModel);
  }
}
