/*
 * Receives text picked from the clipboard prompt and writes it into the code field; the cast fails
 * with ClassCastException for a value that is not a String, while null passes it.
 */
package com.yahoo.iris.sdk.home.teamlist.join;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class ClipboardTextHandler implements ActionCallback {

    private final JoinTeamWithCodeFragment fragment;

    @Override
    public final void call(Object obj) {
        fragment.binding.codeEditText.setText((String) obj);
    }

    ClipboardTextHandler(JoinTeamWithCodeFragment fragment) {
        this.fragment = fragment;
    }
}
