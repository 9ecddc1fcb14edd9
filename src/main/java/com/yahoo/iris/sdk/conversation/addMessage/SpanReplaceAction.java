/*
 * Deferred action that has the composer replace the captured mention span's text in the captured
 * editable with an empty string.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.text.Editable;

import com.yahoo.iris.sdk.utils.functions.action.Action;

final class SpanReplaceAction implements Action {

  private final MentionsManager composer;
  private final Editable text;
  private final MentionColorSpan span;

  SpanReplaceAction(MentionsManager composer, Editable text, MentionColorSpan span) {
    this.composer = composer;
    this.text = text;
    this.span = span;
  }

  @Override
  public final void call() {
    composer.replaceSpanText(text, span, "");
  }
}
