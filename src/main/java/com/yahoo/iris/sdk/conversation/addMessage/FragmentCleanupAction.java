/*
 * Tears down the fragment's compose state in a fixed order: it clears the reply card, closes and
 * drops the view model, unbinds the view model from the layout, then closes the subscriptions.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.lib.function.Action0;

final class FragmentCleanupAction implements Action0 {

  private final AddMessageFragment fragment;

  FragmentCleanupAction(AddMessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call() {
    fragment.clearReplyCard();
    fragment.viewModel.close();
    fragment.viewModel = null;

    fragment.binding.setComposeModel((AddMessageFragment.AddMessageViewModel) null);

    fragment.subscriptions.close();
  }
}
