/*
 * Handles a button press in a permission dialog. The positive button opens this app's system
 * details settings screen, and every button, positive or not, then reports the permission to the
 * stored callback.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.yahoo.iris.sdk.utils.dialogs.AlertDialogFragment;

public final class PermissionSettingsListener implements AlertDialogFragment.ButtonClickListener {
    private final PermissionsUtils permissionsUtils;
    private final Activity activity;
    private final PermissionsUtils.PermissionResultCallback callback;
    private final String permission;

    @Override
    public final void onButtonClick(int i) {
        // Buttons other than the positive one skip the settings screen.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            // The package scheme Uri names this app, so the settings screen opens on this app's
            // own details page.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null));
            intent.addCategory("android.intent.category.DEFAULT");
            // The settings screen opens in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, 0);
        }
        // Runs right after the settings activity is requested, not when the user returns from it.
        callback.onPermissionResult(permission);
    }

    public PermissionSettingsListener(PermissionsUtils permissionsUtils, Activity activity, PermissionsUtils.PermissionResultCallback permissionResultCallback, String permission) {
        this.permissionsUtils = permissionsUtils;
        this.activity = activity;
        this.callback = permissionResultCallback;
        this.permission = permission;
    }
}
