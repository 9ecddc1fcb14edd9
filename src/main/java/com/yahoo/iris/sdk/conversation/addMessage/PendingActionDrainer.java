/*
 * Runs the composer's queued text-edit actions and ignores its argument. It polls pendingActions
 * and runs each action in queue order until the queue is empty, with the composing flag held
 * throughout.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class PendingActionDrainer implements ActionCallback {

  private final MentionsManager composer;

  PendingActionDrainer(MentionsManager composer) {
    this.composer = composer;
  }

  @Override
  public final void call(Object p1) {
    // Guards against re-entrant draining while an action edits the text
    if (!composer.composing) {
      composer.composing = true;
      try {
        while (true) {
          Action action = composer.pendingActions.poll();
          if (action == null) {
            return;
          }
          action.call();
        }
      } finally {
        // The flag is reset in finally, so an action that throws does not block later drains.
        // Actions still queued wait for the next call.
        composer.composing = false;
      }
    }
  }
}
