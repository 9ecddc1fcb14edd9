/*
 * Rewrites span-added events. An event for the SpanSentinel singleton becomes a new event for the
 * MentionQuerySpan singleton, covering that span's current range in the compose text. Every other
 * event passes through unchanged.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.text.Editable;

import io.reactivex.functions.Function;

import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.spans.SpanAddEvent;
import com.yahoo.iris.sdk.utils.spans.SpanSentinel;

final class SpellSpanRangeMapper implements Function {

  private final MentionsManager composer;

  SpellSpanRangeMapper(MentionsManager composer) {
    this.composer = composer;
  }

  @Override
  public final Object apply(Object p1) {
    SpanAddEvent event = (SpanAddEvent) p1;
    if (event.getWhat() == SpanSentinel.INSTANCE) {
      Editable text = composer.editText.getText();
      composer.themeUtilsProvider.get();
      int start = SpanFormatter.getSpanStart(MentionQuerySpan.INSTANCE, text);
      int end = SpanFormatter.getSpanEnd(MentionQuerySpan.INSTANCE, text);
      // If either bound is -1, no replacement event is built and the sentinel event is returned as
      // is.
      if (start != -1 && end != -1) {
        return SpanAddEvent.create(text, MentionQuerySpan.INSTANCE, start, end);
      }
    }
    return event;
  }
}
