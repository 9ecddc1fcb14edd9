package com.yahoo.iris.sdk.conversation.addMessage;

import android.text.Editable;

import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.functions.action.Action;

/**
 * Queued action that stretches a mention span back over its full display text, keeping its start.
 */
final class SpanExtendAction implements Action {

  private final SpanFormatter spanFormatter;
  private final MentionColorSpan span;
  private final Editable text;
  private final int length;

  SpanExtendAction(SpanFormatter spanFormatter, MentionColorSpan span, Editable text, int length) {
    this.spanFormatter = spanFormatter;
    this.span = span;
    this.text = text;
    this.length = length;
  }

  @Override
  public final void call() {
    // Runs when the queue gets to it, against the text as it stands then.
    MentionsManager.extendSpan(span, text, length);
  }
}
