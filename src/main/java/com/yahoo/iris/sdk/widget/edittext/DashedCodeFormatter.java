/*
 * Turns an EditText into an entry field for a code shown as XXXX-XXXX. The constructor installs
 * filters that keep only letters, digits and dashes, upper-case the input and cap the length at
 * nine. attach and detach add and remove a watcher that re-inserts a dash after every four
 * characters as the user edits. getCode returns the text with dashes removed. A null EditText
 * makes every method a no-op, with getCode returning an empty string.
 */
package com.yahoo.iris.sdk.widget.edittext;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.yahoo.iris.sdk.widget.TextWatcherAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class DashedCodeFormatter {

  private final EditText editText;
  private DashFormatWatcher watcher;

  public DashedCodeFormatter(EditText editText) {
    if (editText == null) {
      this.editText = null;
      return;
    }

    this.editText = editText;

    List<InputFilter> inputFilters = new ArrayList<>();
    inputFilters.add(new AlphanumericFilter());
    inputFilters.add(new InputFilter.AllCaps());
    // Nine leaves room for eight code characters plus the one dash.
    inputFilters.add(new InputFilter.LengthFilter(9));
    // setFilters replaces any filters already set on the EditText.
    this.editText.setFilters(inputFilters.toArray(new InputFilter[0]));

    watcher = new DashFormatWatcher();
  }

  public final void attach() {
    if (editText != null) {
      editText.addTextChangedListener(watcher);
    }
  }

  public final void detach() {
    if (editText != null) {
      editText.removeTextChangedListener(watcher);
    }
  }

  public final String getCode() {
    if (editText == null || TextUtils.isEmpty(editText.getText())) {
      return "";
    }

    return DashFormatWatcher.stripDashes(editText.getText().toString());
  }

  private static final class AlphanumericFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest,
        int dstart, int dend) {
      // Keeps letters, digits and dashes from the inserted text and drops everything else.
      StringBuilder builder = new StringBuilder();
      for (int i = start; i < end; i++) {
        char character = source.charAt(i);
        if (Character.isLetterOrDigit(character) || character == DashFormatWatcher.dash.charAt(0)) {
          builder.append(character);
        }
      }

      // Returning null tells the framework to accept the source unchanged; a shorter string
      // replaces the inserted text.
      if (builder.length() == end - start) {
        return null;
      } else {
        return builder.toString();
      }
    }
  }

  /**
   * A {@link android.text.TextWatcher} for the dashed code EditText. It enables automatically
   * adding dashes after every 4 characters to form a code of the format XXXX-XXXX
   */
  public static final class DashFormatWatcher extends TextWatcherAdapter {

    /**
     * Edit details saved by beforeTextChanged for the next afterTextChanged: where the change
     * starts, how many characters it replaced and how many it inserted.
     */
    private int count;
    private int start;
    private int after;
    private String previousText = "";
    private final Pattern codePattern;

    private static final String dash = "-";

    public DashFormatWatcher() {
      String pattern = "(\\w{1,3})" + "|"  // Matches for 1, 2, or 3 characters
          + "(\\w{4}" + dash + ")"         // Matches for XXXX-
          + "{1,1}"                        // and it can occur once
          + "(\\w{1,3})?";                // Followed by an optional 1, 2, or 3 chars to complete the end group
      // Text that already matches, such as ABC or ABCD-EF, is left alone by afterTextChanged.
      this.codePattern = Pattern.compile(pattern);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
      previousText = s.toString();
      this.start = start;
      this.count = count;
      this.after = after;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
      String newText = editable.toString();
      // The replace below fires this watcher again; this check stops that repetition once the text
      // no longer changes.
      if (previousText.equals(newText) || codePattern.matcher(newText).matches()) {
        return;
      }

      String before = previousText.substring(0, start);

      int length = editable.length();
      // Deleting across a dash also drops the character before it: old ABCD-EF with the dash at 4
      // deleted gives before ABC, tail EF, and the result ABCE-F.
      if (count > 0
          && length > 0
          && start > 0
          && (previousText.charAt(start) == dash.charAt(0) || start == length)) {
        before = previousText.substring(0, start - 1);
      }

      // Inserted characters are formatted together with the text before them. The tail of the old
      // text after the replaced range is then appended, and the whole string is formatted again
      // before it replaces the entire Editable.
      editable.replace(0, length, format((this.after > 0
          ? format(before + newText.substring(start, start + this.after)) : before)
          + previousText.substring(start + count)));
    }

    /**
     * Removes every dash, then inserts one at index 4, 9 and so on: ABCDEFGH becomes ABCD-EFGH,
     * while ABCD gets no dash because the loop needs a character after the fourth.
     */
    public static String format(String unformatted) {
      StringBuilder builder = new StringBuilder(stripDashes(unformatted));
      for (int j = 4; j < builder.length(); j += 5) {
        builder.insert(j, dash);
      }
      return builder.toString();
    }

    private static String stripDashes(String unformatted) {
      // Null or empty input is returned as it came.
      if (TextUtils.isEmpty(unformatted)) {
        return unformatted;
      } else {
        // replaceAll takes a regex, in which a lone dash matches itself.
        return unformatted.replaceAll(dash, "");
      }
    }
  }
}
