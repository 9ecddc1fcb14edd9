package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;

/**
 * Model factory that creates the model.
 */
final class ModelFactory implements Func1 {

  private final ReactionsPickerFragment fragment;
  private final ActionsModel actionsModel;

  @Override
  public final Object call(Object arg) {
    // The model is built for the conversation in teamKey and the item in itemKey, both taken from
    // the fragment's ActionsModel; getActivity() must already return an IrisActivity.
    return new ReactionsPickerFragment.ReactionsPickerModel(
        (IrisActivity) fragment.getActivity(), actionsModel.teamKey.key, actionsModel.itemKey.key);
  }

  ModelFactory(ReactionsPickerFragment fragment, ActionsModel actionsModel) {
    this.fragment = fragment;
    this.actionsModel = actionsModel;
  }
}
