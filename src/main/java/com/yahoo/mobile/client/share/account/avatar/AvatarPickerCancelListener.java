/*
 * Bridges the Android dialog cancel event to the avatar editor: when the user backs out of the
 * source chooser, the editor's callback is told the edit was cancelled.
 */
package com.yahoo.mobile.client.share.account.avatar;

import android.content.DialogInterface;

public final class AvatarPickerCancelListener implements DialogInterface.OnCancelListener {
    final UserAvatarEditor editor;

    public AvatarPickerCancelListener(UserAvatarEditor userAvatarEditor) {
        editor = userAvatarEditor;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // callback is not null-checked, so it must be set while the dialog is shown.
        editor.callback.onCancelled();
    }
}
