package com.yahoo.iris.sdk.onboarding;

import android.view.View;

/**
 * Scrolls the form so the code field and the buttons below it stay visible above the keyboard.
 */
final class ScrollOnFocusListener implements View.OnFocusChangeListener {

    private final CreateJoinGroupFragment fragment;

    ScrollOnFocusListener(CreateJoinGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Scroll to the bottom shortly after the code field gains focus
        if (hasFocus) {
            // The 160 ms delay lets the layout settle, for example after the keyboard opens,
            // before reading the scroll bottom.
            fragment.binding.scrollView.postDelayed(new ScrollToBottomRunnable(fragment), 160);
        }
    }

}
