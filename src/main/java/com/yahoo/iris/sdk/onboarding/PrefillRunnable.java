package com.yahoo.iris.sdk.onboarding;

/**
 * Deferred from onResume so the lookup happens only if the screen is still showing after the delay.
 */
final class PrefillRunnable implements Runnable {

    private final CreateJoinGroupFragment fragment;

    PrefillRunnable(CreateJoinGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The view context is read at run time, so the root view must still be attached.
        fragment
            .prefillLoader
            .get()
            .promptJoinCodeFromClipboard(fragment.binding.getRoot().getContext(),
                fragment.getFragmentManager(),
                new PrefillCallback(fragment));
    }

}
