/*
 * Callback that attaches the span it receives to the captured text over the captured start and end
 * offsets, through SpanFormatter.setSpanSafely.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.text.Editable;
import android.text.Spannable;

import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class SpanApplyAction implements ActionCallback {

  private final MentionsManager composer;
  private final Editable text;
  private final int start;
  private final int end;

  SpanApplyAction(MentionsManager composer, Editable text, int start, int end) {
    this.composer = composer;
    this.text = text;
    this.start = start;
    this.end = end;
  }

  @Override
  public final void call(Object p1) {
    composer.themeUtilsProvider.get();

    // With inclusive flags at both ends, text typed right at the start or end of the range becomes
    // part of the span.
    SpanFormatter.setSpanSafely(p1, text, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
  }
}
