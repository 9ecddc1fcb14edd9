/*
 * Tears down the picker model in the reverse order of binding: it detaches the list adapter,
 * recycles the model, then clears it from the fragment and the view binding.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.function.Action0;

/**
 * Model unbind action that clears the model.
 */
final class ModelUnbindAction implements Action0 {

  private final ReactionsPickerFragment fragment;


  @Override
  public final void call() {
    fragment.binding.reactionsList.setAdapter(null);
    fragment.model.onRecycle();
    fragment.model = null;
    fragment.binding.setReactionsViewModel(null);
  }

  ModelUnbindAction(ReactionsPickerFragment fragment) {
    this.fragment = fragment;
  }
}
