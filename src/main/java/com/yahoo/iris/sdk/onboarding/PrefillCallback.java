/*
 * Writes the code returned by the clipboard prompt into the code field; the fragment's text
 * watcher then re-checks whether the join button should be enabled.
 */
package com.yahoo.iris.sdk.onboarding;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class PrefillCallback implements ActionCallback {

    private final CreateJoinGroupFragment fragment;

    PrefillCallback(CreateJoinGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object output) {
        final String code = (String) output;
        fragment.binding.codeEditText.setText(code);
    }

}
