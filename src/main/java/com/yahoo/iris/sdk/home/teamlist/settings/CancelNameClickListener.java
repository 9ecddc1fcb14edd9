/*
 * Closes the name dialog by calling finishEditing(false), so the typed name is discarded and no
 * rename event is posted.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.view.View;

final class CancelNameClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        dialog.finishEditing(false);
    }

    CancelNameClickListener(TeamOrChannelNameDialog dialog) {
        this.dialog = dialog;
    }

    private final TeamOrChannelNameDialog dialog;
}
