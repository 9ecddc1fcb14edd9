/*
 * Runs when the picker model is ready: it stores the model on the fragment, binds it to the view
 * binding, calls its onBind and then tries to attach the grid adapter.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;

final class ModelBindAction implements Action2 {

  private final ReactionsPickerFragment fragment;
  private final ActionsModel actionsModel;

  @Override
  public final void call(Object successModel,
                   Object m) {
    fragment.model = (ReactionsPickerFragment.ReactionsPickerModel) m;
    fragment.binding.setReactionsViewModel(fragment.model);
    fragment.model.onBind();
    // The adapter is attached here or by the layout listener, whichever runs last, since
    // bindAdapter needs both a model and a nonzero item width.
    fragment.bindAdapter(actionsModel);
  }

  ModelBindAction(ReactionsPickerFragment fragment, ActionsModel actionsModel) {
    this.fragment = fragment;
    this.actionsModel = actionsModel;
  }
}
