package com.yahoo.iris.sdk.conversation.addMessage;

import android.text.style.SuggestionSpan;
import android.text.style.UnderlineSpan;

import b.a.d.g;

import com.yahoo.iris.sdk.utils.spans.SpanAddEvent;

/**
 * Accepts span-add events for suggestion or underline spans.
 */
final class SuggestionOrUnderlinePredicate implements g {

  private final MentionsManager composer;

  SuggestionOrUnderlinePredicate(MentionsManager composer) {
    this.composer = composer;
  }

  @Override
  public final boolean a(Object p1) {
    Object span = ((SpanAddEvent) p1).getSpan();
    return span instanceof SuggestionSpan || span instanceof UnderlineSpan;
  }
}
