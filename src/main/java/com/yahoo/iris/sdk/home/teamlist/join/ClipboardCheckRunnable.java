/*
 * Deferred task posted by the fragment's onResume(): it asks the injected clipboard helper to
 * prompt for a join code, passing a ClipboardTextHandler to receive the picked text.
 */
package com.yahoo.iris.sdk.home.teamlist.join;

final class ClipboardCheckRunnable implements Runnable {

    private final JoinTeamWithCodeFragment fragment;

    @Override
    public final void run() {
        fragment.clipboardProvider.get().promptJoinCodeFromClipboard(fragment.binding.getRoot().getContext(), fragment.getFragmentManager(), new ClipboardTextHandler(fragment));
    }

    ClipboardCheckRunnable(JoinTeamWithCodeFragment fragment) {
        this.fragment = fragment;
    }
}
