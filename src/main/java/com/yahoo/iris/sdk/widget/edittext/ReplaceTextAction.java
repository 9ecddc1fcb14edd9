/*
 * Callback that replaces a range of the Editable it is handed with stored text, then sets the
 * recipient field's composing span to a stored range.
 */
package com.yahoo.iris.sdk.widget.edittext;

import android.text.Editable;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class ReplaceTextAction implements ActionCallback {
    private final RecipientEditText.ChipTextWatcher owner;
    private final int start;
    private final int end;
    private final CharSequence text;
    private final int newStart;
    private final int newEnd;

    @Override
    public final void call(Object object) {
        // The argument must be an Editable; anything else throws ClassCastException.
        Editable editable = (Editable) object;
        // end is used as an offset from start: start 3 and end 2 replace the characters at 3 and
        // 4.
        editable.replace(start, start + end, text);
        owner.editText.setComposingSpan(newStart, newEnd);
    }

    ReplaceTextAction(RecipientEditText.ChipTextWatcher owner, int start, int end, CharSequence text, int newStart, int newEnd) {
        this.owner = owner;
        this.start = start;
        this.end = end;
        this.text = text;
        this.newStart = newStart;
        this.newEnd = newEnd;
    }
}
