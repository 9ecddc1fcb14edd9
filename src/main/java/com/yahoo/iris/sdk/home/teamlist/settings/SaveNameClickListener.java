/*
 * Clicking save calls finishEditing(true). That method posts a rename event only when the name has
 * changed, and it dismisses the dialog either way.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.view.View;

final class SaveNameClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        dialog.finishEditing(true);
    }

    SaveNameClickListener(TeamOrChannelNameDialog dialog) {
        this.dialog = dialog;
    }

    private final TeamOrChannelNameDialog dialog;
}
