/*
 * Removes the span carried by a span-added event from the composer's current text, whatever its
 * type. The event's range is not used.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.iris.sdk.utils.spans.SpanAddEvent;

final class SpanRemover implements ActionCallback<SpanAddEvent> {

  private final MentionsManager composer;

  SpanRemover(MentionsManager composer) {
    this.composer = composer;
  }

  @Override
  public final void call(SpanAddEvent event) {
    composer.editText.getText().removeSpan(event.getWhat());
  }
}
