/*
 * When the code field gains focus, schedules ScrollToBottomRunnable on the scroll view 160
 * milliseconds later; losing focus schedules nothing.
 */
package com.yahoo.iris.sdk.home.teamlist.join;

import android.view.View;

final class InviteCodeFocusListener implements android.view.View.OnFocusChangeListener {

    private final JoinTeamWithCodeFragment fragment;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            fragment.binding.scrollView.postDelayed(new ScrollToBottomRunnable(fragment), 160);
        }
    }

    InviteCodeFocusListener(JoinTeamWithCodeFragment fragment) {
        this.fragment = fragment;
    }
}
