/*
 * Posts a RetryLoginEvent on the fragment's lazily created EventBus when the retry button is
 * tapped; handling is left to subscribers.
 */
package com.yahoo.iris.sdk.onboarding;

import android.view.View;

import com.yahoo.iris.sdk.utils.account.events.RetryLoginEvent;

final class RetryLoginClickListener implements View.OnClickListener {

    private final LoginErrorFragment fragment;

    RetryLoginClickListener(LoginErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.eventBusProvider.get().post(new RetryLoginEvent());
    }

}
