/*
 * Keeps the cursor and selection out of the inside of a mention color span in the compose field.
 * It reacts to span-change events and looks up a mention span under the event's new range. It then
 * compares that span's edges with the event position and the current selection, and may re-place
 * the changed selection span.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;

import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.iris.sdk.utils.spans.SpanChangeEvent;
import com.yahoo.mobile.client.share.util.Utils;

final class ComposeSpanAdjuster implements ActionCallback<SpanChangeEvent> {

  private final MentionsManager composer;

  ComposeSpanAdjuster(MentionsManager composer) {
    this.composer = composer;
  }

  @Override
  public final void call(SpanChangeEvent event) {
    MentionColorSpan[] spans = composer.editText.getText().getSpans(event.getNewStart(), event.getNewEnd(), MentionColorSpan.class);
    // Only the first mention span found in the range is used. An empty or missing result leaves
    // the event alone.
    MentionColorSpan span = Utils.isEmptyArray(spans) ? null : spans[0];
    if (span != null) {
      Spannable text = composer.editText.getText();
      composer.themeUtilsProvider.get();
      int spanStart = SpanFormatter.getSpanStart(span, text);
      int spanEnd = SpanFormatter.getSpanEnd(span, text);
      // A position exactly on either edge already lies outside the mention. For a mention covering
      // 5..12, a new start of 5 or 12 returns here, while 8 goes on.
      if (event.getNewStart() == spanStart || event.getNewStart() == spanEnd) {
        return;
      }
      composer.toastUtilsProvider.get();
      android.support.v4.util.Pair selection = ToastUtils.getSelectionRange(composer.editText);
      int selectionStart = (Integer) selection.first;
      int selectionEnd = (Integer) selection.second;
      // Acts only when the selection reaches into the mention. With a mention at 5..12, a caret at
      // 7..7 qualifies (7 > 5), and so does 0..9 (9 < 12). A selection of 0..20 covers the whole
      // mention and is kept.
      if (selectionStart > spanStart || selectionEnd < spanEnd) {
        // Move the cursor out of the mention span to its nearest edge
        Object selectionSpan = event.getWhat();
        // SPAN_POINT_POINT, plus SPAN_INTERMEDIATE for the selection start
        int flags = Spanned.SPAN_POINT_POINT;
        if (selectionSpan == Selection.SELECTION_START) {
          flags = Spanned.SPAN_POINT_POINT | Spanned.SPAN_INTERMEDIATE;
        }
        // With a mention at 5..12 and a selection of 8..10, a change whose new start is 8 snaps to
        // 5. A change whose new start is 10 is past 8, so it snaps to 12.
        if (event.getNewStart() <= selectionStart) {
          text.setSpan(selectionSpan, spanStart, spanStart, flags);
          return;
        }
        text.setSpan(selectionSpan, spanEnd, spanEnd, flags);
      }
    }
  }
}
