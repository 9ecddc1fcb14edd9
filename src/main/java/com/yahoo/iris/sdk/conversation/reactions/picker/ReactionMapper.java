/*
 * Turns each CustomReaction of a sequence into a ReactionItemViewModel for the picker grid. Every
 * view model shares the activity component, the image size and the key given at construction, and
 * carries the same two fixed string labels. The photo loader is read from the model's lazy
 * photoLoaderProvider on each call, so the model must be injected before the first mapping.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.CustomReaction;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.PhotoLoader;

final class ReactionMapper implements Func1 {

  private final ReactionsPickerFragment.ReactionsPickerModel model;
  private final IrisActivity context;
  private final int dimension;
  private final Key key;

  @Override
  public final Object call(Object reactionObject) {
    // Input other than a CustomReaction fails this cast with a ClassCastException.
    final CustomReaction reaction = (CustomReaction) reactionObject;
    final ActivityComponent injector = context.getActivityComponent();
    final PhotoLoader photoLoader = model.photoLoaderProvider.get();
    return new ReactionPickerItem.ReactionItemViewModel(injector, reaction, photoLoader, dimension,
        "message_actions_reaction_select", "message_actions",
        null, null, key);
  }

  ReactionMapper(ReactionsPickerFragment.ReactionsPickerModel model, IrisActivity context, int dimension, Key key) {
    this.model = model;
    this.context = context;
    this.dimension = dimension;
    this.key = key;
  }
}
