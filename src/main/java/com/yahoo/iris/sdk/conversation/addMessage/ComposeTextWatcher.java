/*
 * Watches the compose text field. Any edit that inserts characters reports typing through the
 * static AddMessageFragment.reportTyping. Every edit then refreshes the send button state.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.text.Editable;

import com.yahoo.iris.sdk.widget.TextWatcherAdapter;

final class ComposeTextWatcher extends TextWatcherAdapter {

    final AddMessageFragment fragment;

    ComposeTextWatcher(AddMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only insertions (count > 0) notify the fragment; pure deletions do not.
        if (count > 0) {
            // count is the number of characters that replaced before old ones at start. Pasting
            // "abc" over one character gives count 3 and reports typing; deleting one character
            // gives count 0 and does not.
            AddMessageFragment.reportTyping(this.fragment);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs after every edit, deletions included, so the send button state tracks the current
        // text.
        this.fragment.updateSendButton();
    }
}
