/*
 * Tests whether a span-added event lands on a mention. It looks up mention query spans and mention
 * color spans in the event's range of the composer's current text, and it is true when either
 * lookup finds at least one.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.text.Spanned;

import io.reactivex.functions.Predicate;

import com.yahoo.iris.sdk.utils.spans.SpanAddEvent;
import com.yahoo.mobile.client.share.util.Utils;

final class SpanPresentPredicate implements Predicate {

  private final MentionsManager composer;

  SpanPresentPredicate(MentionsManager composer) {
    this.composer = composer;
  }

  @Override
  public final boolean test(Object p1) {
    SpanAddEvent event = (SpanAddEvent) p1;
    int start = event.getStart();
    int end = event.getEnd();
    Spanned text = composer.editText.getText();
    MentionColorSpan[] spans = text.getSpans(start, end, MentionColorSpan.class);
    return !Utils.isEmptyArray(text.getSpans(start, end, MentionQuerySpan.class)) || !Utils.isEmptyArray(spans);
  }
}
