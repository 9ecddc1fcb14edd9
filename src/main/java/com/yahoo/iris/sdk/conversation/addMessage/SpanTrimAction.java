package com.yahoo.iris.sdk.conversation.addMessage;

import android.text.Editable;

import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.functions.action.Action;

/**
 * Queued action that cuts a mention span back to its display text length from the given start.
 */
final class SpanTrimAction implements Action {

  private final SpanFormatter spanFormatter;
  private final MentionColorSpan span;
  private final Editable text;
  private final int start;
  private final int length;

  SpanTrimAction(SpanFormatter spanFormatter, MentionColorSpan span, Editable text, int start, int length) {
    this.spanFormatter = spanFormatter;
    this.span = span;
    this.text = text;
    this.start = start;
    this.length = length;
  }

  @Override
  public final void call() {
    // The range runs from start for length characters of the text at the time the queue runs it.
    MentionsManager.setSpanRange(span, text, start, length);
  }
}
