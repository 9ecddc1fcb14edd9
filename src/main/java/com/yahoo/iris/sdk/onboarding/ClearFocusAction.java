package com.yahoo.iris.sdk.onboarding;

import com.yahoo.iris.sdk.utils.functions.action.Action;

/**
 * Moves focus back to the root layout, matching the initial focus chosen in onResume.
 */
final class ClearFocusAction implements Action {

    private final CreateJoinGroupFragment fragment;

    ClearFocusAction(CreateJoinGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        fragment.binding.scrollRootLayout.requestFocus();
    }

}
