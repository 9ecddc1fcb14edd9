package com.yahoo.iris.sdk.new_channel;

import android.text.InputType;

import com.yahoo.iris.sdk.widget.edittext.RecipientEditText;

/**
 * Prepares the recipient field of the member picker: it holds names and chips, not prose, so the
 * keyboard offers no suggestions that would rewrite the chips' text.
 */
final class RecipientInputSetup {

    static void setUp(RecipientEditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    private RecipientInputSetup() {
    }
}
