/*
 * An EditText holding recipient chips (ChipSpan spans) plus a composing range, marked by a
 * singleton span and first placed at the end, where the user types a query. Selection is kept from
 * starting before the composing range, and a tap that both goes down and comes up on one chip
 * selects it. ChipTextWatcher intercepts deletions that touch a chip: beforeTextChanged queues
 * actions that put the deleted text back and then either delete the selected chip or select the
 * touched one, and afterTextChanged drains that queue under the inUpdate guard. After each outside
 * edit the query listener gets the composing text and the current contacts and static chips.
 */
package com.yahoo.iris.sdk.widget.edittext;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.Touch;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.listeners.ContactEventListener;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.iris.sdk.widget.TextWatcherAdapter;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * An EditText aware of recipient chips
 */
public class RecipientEditText extends AppCompatEditText {

  /**
   * Optional; when null, text changes are not reported.
   */
  private QueryChangedListener queryListener;

  /**
   * At most one chip is selected; setSelectedChip keeps each chip's selected flag and redraw in
   * step with this field.
   */
  private ChipSpan selectedChip;
  /**
   * Chip under the last ACTION_DOWN; cleared on the matching UP, on a scroll, or when the UP lands
   * elsewhere.
   */
  private ChipSpan touchedChip;

  @Inject
  Lazy<ContactEventListener> listenerHolder;
  @Inject
  public Lazy<AccessibilityAnnouncer> announcer;

  /**
   * Kept as a field so deleteChip can set its inUpdate flag around its own edits.
   */
  private final ChipTextWatcher textWatcher = new ChipTextWatcher();

  public RecipientEditText(Context context) {
    super(context);
    init();
  }

  public RecipientEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public RecipientEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  public interface QueryChangedListener {
    void onQueryChanged(String query, RecipientState recipients);
  }

  private void init() {
    // Built from layout XML, so it hands itself to its screen's component (AppInjector.inject).
    ((com.yahoo.iris.sdk.IrisActivity) getContext()).getActivityComponent().inject(this);
    // The composing span is placed before the watcher is attached, so the initial text is not
    // treated as an edit.
    startComposingAtEnd();
    addTextChangedListener(textWatcher);
    setMovementMethod(new ChipMovementMethod());
  }

  public void setQueryChangedListener(QueryChangedListener listener) {
    this.queryListener = listener;
  }

  /**
   * Places a zero-length span at the end; with inclusive flags, text typed there widens it, so
   * "Ann " gives 4..4, and typing "bo" gives 4..6.
   */
  public final void startComposingAtEnd() {
    int index = getSpannable().length();
    setComposingSpan(index, index);
  }

  /**
   * Removing first keeps exactly one composing span in the text.
   */
  public final void setComposingSpan(int start, int end) {
    removeComposingSpan();
    getSpannable().setSpan(ComposingSpan.INSTANCE, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
  }

  public final void removeComposingSpan() {
    getSpannable().removeSpan(ComposingSpan.INSTANCE);
  }

  /**
   * Returns -1 when the composing span is not in the text.
   */
  public int getComposingStart() {
    return getSpannable().getSpanStart(ComposingSpan.INSTANCE);
  }

  public int getComposingEnd() {
    return getSpannable().getSpanEnd(ComposingSpan.INSTANCE);
  }

  /**
   * Returns "" when the span is missing (both ends -1) or empty.
   */
  public String getComposingText() {
    int start = getComposingStart();
    int end = getComposingEnd();
    if (end <= start) {
      return "";
    }
    return getSpannable().subSequence(start, end).toString();
  }

  public void setComposingText(String text) {
    getText().replace(getComposingStart(), getComposingEnd(), text);
  }

  /**
   * Contacts come from RecipientChipSpan and chip data from StaticChipSpan; other ChipSpan kinds
   * are skipped, and no chips gives two empty arrays rather than null.
   */
  public RecipientState getRecipients() {
    Spannable spannable = getSpannable();
    ChipSpan[] spans = spannable.getSpans(0, length(), ChipSpan.class);
    if (Utils.isEmptyArray(spans)) {
      return new RecipientState(new Contact[0], new ChipData[0]);
    }
    List<Contact> contactRecipients = new ArrayList<>();
    List<ChipData> chipRecipients = new ArrayList<>();
    for (ChipSpan span : spans) {
      if (span instanceof RecipientChipSpan) {
        RecipientChipSpan contactSpan = (RecipientChipSpan)span;
        contactRecipients.add(contactSpan.recipient);
      } else if (span instanceof StaticChipSpan) {
        StaticChipSpan chipSpan = (StaticChipSpan)span;
        chipRecipients.add(chipSpan.chipData);
      }
    }
    Contact[] contacts = contactRecipients.toArray(new Contact[contactRecipients.size()]);
    ChipData[] chips = chipRecipients.toArray(new ChipData[chipRecipients.size()]);
    return new RecipientState(contacts, chips);
  }

  @Override
  public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    InputConnection base = super.onCreateInputConnection(outAttrs);
    // Clearing this flag lets the keyboard show the editor action on its enter key.
    outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
    return base;
  }

  @Override
  protected void onSelectionChanged(int selStart, int selEnd) {
    super.onSelectionChanged(selStart, selEnd);
    int composingStart = getComposingStart();
    // Example: with composing text starting at 10, a tap at offset 3 becomes selection 10..max(10,
    // end); the nested callback then sees start 10 and stops.
    if (composingStart != -1 && selStart < composingStart) {
      // Disallow selecting anything before the composing text
      setSelection(composingStart, Math.max(composingStart, selEnd));
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int action = event.getAction();
    // Only a DOWN, or an UP after a DOWN on a chip, goes through chip handling; every other event
    // gets default handling.
    if (action != MotionEvent.ACTION_DOWN && (action != MotionEvent.ACTION_UP || touchedChip == null)) {
      return super.onTouchEvent(event);
    }
    boolean handled = Touch.onTouchEvent(RecipientEditText.this, getSpannable(), event);
    // The chip under the touch point is found through the character offset at that position.
    ChipSpan chip = getChipAt(getOffsetForPosition(event.getX(), event.getY()));
    if (action == MotionEvent.ACTION_DOWN) {
      touchedChip = chip;
      // A DOWN off any chip deselects and lets the default handling place the cursor; a DOWN on a
      // chip skips default handling.
      if (touchedChip == null) {
        setSelectedChip(null);
        handled = super.onTouchEvent(event) || handled;
      }
    } else if (chip != touchedChip) {
      touchedChip = null;
    } else {
      // An UP on the same chip as the DOWN focuses the field, selects the chip and asks for the
      // keyboard.
      RecipientEditText.this.requestFocus();
      handled = setSelectedChip(touchedChip) || handled;
      InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
      touchedChip = null;
    }
    return handled;
  }

  @Override
  protected void onScrollChanged(int horizontal, int vertical, int oldHorizontal, int oldVertical) {
    // A scroll between DOWN and UP cancels the pending chip tap.
    super.onScrollChanged(horizontal, vertical, oldHorizontal, oldVertical);
    // Clear touchedChip since a scroll has occurred recently.
    touchedChip = null;
  }

  /**
   * @param chip the selected chip, or null if no chip is selected
   * @return true if a chip is selected
   */
  public final boolean setSelectedChip(ChipSpan chip) {
    // Passing the already selected chip, or null with nothing selected, only reports whether a
    // chip is selected.
    if (chip == selectedChip) {
      return chip != null;
    }
    if (selectedChip != null) {
      selectedChip.selected = false;
      selectedChip.refresh();
      selectedChip = null;
    }
    // On deselect, a caret sitting before the composing range moves to its end and becomes visible
    // again.
    if (chip == null) {
      if (getSelectionStart() < getComposingStart()) {
        setSelection(getComposingEnd());
      }
      setCursorVisible(true);
      invalidate();
      return false;
    }
    // On select the caret is hidden and parked at the composing end, so typing lands after the
    // chips.
    selectedChip = chip;
    selectedChip.selected = true;
    setCursorVisible(false);
    setSelection(getComposingEnd());
    chip.refresh();
    return true;
  }

  @Override
  protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect);
    // Losing focus deselects any chip.
    if (!focused) {
      setSelectedChip(null);
    }
  }

  /**
   * @param offset the character offset
   * @return the chip at the given offset, or null if there are none
   */
  private ChipSpan getChipAt(int offset) {
    // The precondition relies on chips never covering the same offset, which the trailing space
    // after each chip is meant to keep.
    ChipSpan[] spans = getSpannable().getSpans(offset, offset, ChipSpan.class);
    if (Utils.isEmptyArray(spans)) {
      return null;
    }
    PreconditionUtils.checkCondition(spans.length == 1, "There should be at most 1 chip at a given character offset");
    return spans[0];
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    Spannable spannable = getSpannable();
    // Each chip is told the view is leaving the window.
    ChipSpan[] spans = spannable.getSpans(0, spannable.length(), ChipSpan.class);
    if (Utils.isEmptyArray(spans)) {
      return;
    }
    for (ChipSpan chip : spans) {
      chip.onDetached();
    }
  }

  public Spannable getSpannable() {
    return (Spannable)getText();
  }

  /**
   * Returns the first chip whose recipient matches by Utils.equal, or null.
   */
  public final RecipientChipSpan getChipForContact(Contact recipient) {
    Spannable spannable = getSpannable();
    RecipientChipSpan[] spans = spannable.getSpans(0, length(), RecipientChipSpan.class);
    if (Utils.isEmptyArray(spans)) {
      return null;
    }
    for (RecipientChipSpan span : spans) {
      if (Utils.equal(recipient, span.recipient)) {
        return span;
      }
    }
    return null;
  }

  /**
   * inUpdate keeps this edit from being queued or handled by the watcher. Deselecting, refreshing
   * and announcing happen first, while the chip's text is still in place.
   */
  public final void deleteChip(ChipSpan chip) {
    textWatcher.inUpdate = true;
    setSelectedChip(null);
    chip.refreshIfUnchanged();
    announceChipEvent(chip, R.string.mischief_new_group_description_deleted_recipient);
    int start = getSpannable().getSpanStart(chip);
    Spannable spannable = getSpannable();
    int end = spannable.getSpanEnd(chip);
    // getSpanEnd returns -1 when the chip is not in this text.
    PreconditionUtils.checkCondition(end != -1, "Attempting to get end of span that does not exist in spannable");
    // Each chip is followed by a space character
    PreconditionUtils.checkCondition(spannable.charAt(end) == ' ', "All contact spans should have a trailing space");
    chip.onDetached();
    Editable text = getText();
    // Delete the span and its trailing space character
    text.delete(start, end + 1);
    text.removeSpan(chip);
    textWatcher.inUpdate = false;
  }

  private void announceChipEvent(ChipSpan chip, int chipEvent) {
    String chipLabel = "";
    if (chip != null) {
      // A null chip is announced with an empty label.
      chipLabel = chip.getText();
    }
    announcer.get();
    AccessibilityAnnouncer.announce(this, getResources().getString(chipEvent), chipLabel);
  }

  public static final class ChipMovementMethod extends ArrowKeyMovementMethod {
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
      // Touch events only go to Touch (scrolling); chip selection and cursor placement on taps are
      // done in onTouchEvent above.
      return Touch.onTouchEvent(widget, buffer, event);
    }
  }

  /**
   * Marker span for the range of text being composed
   */
  private static final class ComposingSpan {

    /**
     * Has no state; the single instance serves as the key for setSpan, getSpanStart and
     * removeSpan.
     */
    static final ComposingSpan INSTANCE = new ComposingSpan();
  }

  final class ChipTextWatcher extends TextWatcherAdapter {

    final RecipientEditText editText = RecipientEditText.this;

    /**
     * FIFO queue filled in beforeTextChanged and drained in order in afterTextChanged.
     */
    Queue<ActionCallback<Editable>> pendingActions = new LinkedList<>();
    /**
     * True while the watcher or deleteChip edits the text itself, so those edits neither queue nor
     * drain actions.
     */
    boolean inUpdate;

    /**
     * Queues actions for deletions that touch a chip
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      if (inUpdate) {
        // Ignore changes made while updating
        return;
      }
      // count > after means a net deletion, e.g. backspace with count 1, after 0. If a chip is
      // selected, the deletion is undone and deleteChip removes the chip; otherwise a deletion
      // starting on a chip is undone and that chip is selected, so the first backspace selects and
      // the second deletes.
      if (count > after) {
        if (selectedChip != null) {
          pendingActions.add(createRemovalAction(start, count, after));
          // Copied into a local because afterTextChanged sets selectedChip to null before it runs
          // the queued actions.
          ChipSpan chip = selectedChip;
          pendingActions.add(text -> deleteChip(chip));
        } else {
          ChipSpan chipSpan = getChipAt(start);
          if (chipSpan != null) {
            pendingActions.add(createRemovalAction(start, count, after));
            pendingActions.add(text -> {
              if (setSelectedChip(chipSpan)) {
                announceChipEvent(chipSpan, R.string.mischief_new_group_description_selecting_recipient);
              }
            });
          }
        }
      }
    }

    /**
     * Captures the deleted text and composing range before the change. Example: a backspace at 5
     * (count 1, after 0) later becomes replace(5, 5, deletedChar), putting the character back.
     */
    private ActionCallback<Editable> createRemovalAction(int start, int count, int after) {
      CharSequence originalDeletedText = getSpannable().subSequence(start, start + count);
      int originalComposingStart = getComposingStart();
      int originalComposingEnd = getComposingEnd();
      return text -> {
        // Put back the deleted text and the composing range as they were before the change
        text.replace(start, start + after, originalDeletedText);
        // The deletion may have shifted or shrunk the composing span, so its old ends are restored
        // too.
        setComposingSpan(originalComposingStart, originalComposingEnd);
      };
    }

    @Override
    public void afterTextChanged(Editable editable) {
      if (inUpdate) {
        return;
      }
      inUpdate = true;
      try {
        // Deselects before the queue runs; a queued select action may then select a chip again.
        setSelectedChip(null);
        // Handle any pending actions that might have been queued during beforeTextChanged
        ActionCallback<Editable> action;
        while ((action = pendingActions.poll()) != null) {
          action.call(editable);
        }
      } finally {
        inUpdate = false;
      }
      // Runs after the guard is lifted, so the listener sees the final text including any restored
      // characters.
      if (queryListener != null) {
        queryListener.onQueryChanged(getComposingText(), getRecipients());
      }
      if (selectedChip != null) {
        selectedChip.refreshIfUnchanged();
      }
    }
  }
}
