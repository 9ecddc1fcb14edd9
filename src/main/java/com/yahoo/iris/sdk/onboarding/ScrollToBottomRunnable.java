/*
 * Smoothly scrolls the fragment's scroll view to a y equal to its own bottom coordinate; it is
 * posted 160 ms after the code field gains focus.
 */
package com.yahoo.iris.sdk.onboarding;

final class ScrollToBottomRunnable implements Runnable {

    private final CreateJoinGroupFragment fragment;

    ScrollToBottomRunnable(CreateJoinGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.binding.scrollView.smoothScrollTo(0, fragment.binding.scrollView.getBottom());
    }

}
