/*
 * Closes the fragment's host activity when the view is clicked.
 */
package com.yahoo.iris.sdk.settings;

import android.app.Activity;
import android.view.View;

final class CloseEasterEggClickListener implements View.OnClickListener {
    private final BoomEasterEggFragment fragment;

    @Override
    public final void onClick(View view) {
        Activity activity = this.fragment.getActivity();
        // Skips finish when the activity is already finishing, so repeated taps don't call it
        // again.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    CloseEasterEggClickListener(BoomEasterEggFragment boomEasterEggFragment) {
        this.fragment = boomEasterEggFragment;
    }
}
