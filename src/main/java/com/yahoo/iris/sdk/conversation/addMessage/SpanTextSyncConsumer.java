/*
 * Checks each mention color span in the given array against the name it should show. When the text
 * under a span differs from that name, it queues one repair on the composer's pendingActions
 * instead of editing the text directly. It handles three cases: the text is a shorter prefix of
 * the name, the text starts with the name but runs longer, or the text is anything else.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.text.Editable;

import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.mobile.client.share.util.Utils;
import com.yahoo.iris.sdk.utils.PreconditionUtils;

final class SpanTextSyncConsumer implements ActionCallback {

  private final MentionsManager composer;

  SpanTextSyncConsumer(MentionsManager composer) {
    this.composer = composer;
  }

  @Override
  public final void call(Object p1) {
    MentionColorSpan[] spans = (MentionColorSpan[]) p1;
    Editable text = composer.editText.getText();
    SpanFormatter spanFormatter = composer.themeUtilsProvider.get();
    for (MentionColorSpan span : spans) {
      CharSequence spanText;
      // A null span or text counts as empty span text, which then falls into the prefix case
      // below.
      if (!PreconditionUtils.checkAllNonNullOfTwo(span, text, "span and parent spannable should not be null")) {
        spanText = "";
      } else {
        spanText = text.subSequence(SpanFormatter.getSpanStart(span, text), SpanFormatter.getSpanEnd(span, text));
      }
      String expected = span.name;
      if (!spanText.toString().equals(expected)) {
        int length = spanText.length();
        int expectedLength = expected.length();
        // Example: the name is "Alice" and the span holds "Ali", so the missing part is "ce". If
        // the two characters after the span read "ce", the span is extended to length 5. Otherwise
        // its text is cleared.
        if (length < expectedLength && expected.startsWith(spanText.toString())) {
          // The span lost its tail; extend it if the missing text still follows it
          String missing = expected.substring(length);
          int spanEnd = SpanFormatter.getSpanEnd(span, text);
          // When this end runs past the text, the comparison uses an empty string, which can never
          // equal the non-empty missing part.
          int followingEnd = expectedLength - length + spanEnd;
          if (Utils.equal(followingEnd > text.length() ? "" : text.subSequence(spanEnd, followingEnd).toString(), missing)) {
            composer.pendingActions.add(new SpanExtendAction(spanFormatter, span, text, expectedLength));
            // Each return stops after queuing one repair, so spans later in the array are not
            // checked in this call.
            return;
          }
          composer.pendingActions.add(new SpanReplaceAction(composer, text, span));
          return;
        }
        // Example: text "Alice!" under the name "Alice" is trimmed back to 5 characters from the
        // span start.
        if (length > expectedLength && spanText.toString().startsWith(expected)) {
          int spanStart = SpanFormatter.getSpanStart(span, text);
          composer.pendingActions.add(new SpanTrimAction(spanFormatter, span, text, spanStart, expectedLength));
          return;
        }
        CharSequence currentText = spanText;
        // Any other mismatch, such as "Alise", hands the text the span now holds to
        // replaceSpanText.
        composer.pendingActions.add((Action) () -> composer.replaceSpanText(text, span, currentText));
      }
    }
  }
}
