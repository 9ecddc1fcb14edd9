/*
 * Scrolls the scroll view smoothly to the y offset returned by its own getBottom(), which is its
 * bottom edge within its parent; InviteCodeFocusListener posts it.
 */
package com.yahoo.iris.sdk.home.teamlist.join;

final class ScrollToBottomRunnable implements Runnable {

    private final JoinTeamWithCodeFragment fragment;

    @Override
    public final void run() {
        fragment.binding.scrollView.smoothScrollTo(0, fragment.binding.scrollView.getBottom());
    }

    ScrollToBottomRunnable(JoinTeamWithCodeFragment fragment) {
        this.fragment = fragment;
    }
}
