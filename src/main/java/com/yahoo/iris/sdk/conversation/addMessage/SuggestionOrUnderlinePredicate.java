/*
 * Accepts span-added events whose span is a SuggestionSpan or an UnderlineSpan, subclasses
 * included, and rejects every other span type.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.text.style.SuggestionSpan;
import android.text.style.UnderlineSpan;

import io.reactivex.functions.Predicate;

import com.yahoo.iris.sdk.utils.spans.SpanAddEvent;

final class SuggestionOrUnderlinePredicate implements Predicate {

  private final MentionsManager composer;

  SuggestionOrUnderlinePredicate(MentionsManager composer) {
    this.composer = composer;
  }

  @Override
  public final boolean test(Object p1) {
    Object span = ((SpanAddEvent) p1).getWhat();
    return span instanceof SuggestionSpan || span instanceof UnderlineSpan;
  }
}
