/*
 * Click handler for the submit button that posts a new NewDirectMessageInviteClicked event on the
 * fragment's event bus on each click; the bus is taken from eventBusProvider at click time.
 */
package com.yahoo.iris.sdk.new_team;

import android.view.View;

import com.yahoo.iris.sdk.new_team.events.NewDirectMessageInviteClicked;

final class InviteClickListener implements View.OnClickListener{

    private final NewDirectMessageFragment fragment;

    InviteClickListener(NewDirectMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.eventBusProvider.get().post(
                new NewDirectMessageInviteClicked()
        );
    }
}
