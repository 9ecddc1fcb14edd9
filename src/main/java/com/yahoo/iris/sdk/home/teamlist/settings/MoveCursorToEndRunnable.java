/*
 * Moves the name field's cursor to the end of its text. onCreateDialog posts it to the field, so
 * it runs on a later UI-thread pass rather than during dialog creation.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

final class MoveCursorToEndRunnable implements Runnable {
    @Override
    public final void run() {
        dialog.binding.nameEdit.setSelection(dialog.binding.nameEdit.length());
    }

    MoveCursorToEndRunnable(TeamOrChannelNameDialog dialog) {
        this.dialog = dialog;
    }

    private final TeamOrChannelNameDialog dialog;
}
