/*
 * Moves the first-name field's cursor to the end of its text, since the selection index equals the
 * text length (4 for "Anna").
 */
package com.yahoo.iris.sdk.settings;

final class CursorToEndRunnable implements Runnable {

    private final EditUserNameDialog dialog;

    CursorToEndRunnable(EditUserNameDialog dialog) {
        this.dialog = dialog;
    }

    public final void run() {
        dialog.binding.firstEdit.setSelection(dialog.binding.firstEdit.length());
    }
}
