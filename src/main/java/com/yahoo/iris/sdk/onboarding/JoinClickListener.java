/*
 * Forwards a tap on the join button to joinTeam on the fragment it was built with.
 */
package com.yahoo.iris.sdk.onboarding;

import android.view.View;

final class JoinClickListener implements View.OnClickListener {

    private final CreateJoinGroupFragment fragment;

    JoinClickListener(CreateJoinGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.joinTeam();
    }

}
