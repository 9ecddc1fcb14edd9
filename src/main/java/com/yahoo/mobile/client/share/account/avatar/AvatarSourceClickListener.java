/*
 * Maps a tapped item in the avatar source chooser to one of two editor actions. It holds the
 * editor so the dialog can call back into it, and keeps no state of its own.
 */
package com.yahoo.mobile.client.share.account.avatar;

import android.content.DialogInterface;

public final class AvatarSourceClickListener implements DialogInterface.OnClickListener {
    final UserAvatarEditor editor;

    public AvatarSourceClickListener(UserAvatarEditor userAvatarEditor) {
        editor = userAvatarEditor;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Index 0 of the chooser dialog is the camera; any other choice opens the image picker.
        if (i == 0) {
            editor.requestCameraPermission();
        } else {
            editor.pickImage();
        }
    }
}
