/*
 * Click listener for the submit button that delegates straight to the fragment's submitCode();
 * onDestroyView() removes it again.
 */
package com.yahoo.iris.sdk.home.teamlist.join;

import android.view.View;

final class SubmitClickListener implements android.view.View.OnClickListener {

    private final JoinTeamWithCodeFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.submitCode();
    }

    SubmitClickListener(JoinTeamWithCodeFragment fragment) {
        this.fragment = fragment;
    }
}
