package com.yahoo.iris.sdk.utils;

import android.app.Activity;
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
        Activity activity = this.activity;
        PermissionsUtils.PermissionResultCallback permissionResultCallback = this.callback;
        String permission = this.permission;
        // -1 is the value of DialogInterface.BUTTON_POSITIVE; other buttons skip the settings
        // screen.
        if (i == -1) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null));
            intent.addCategory("android.intent.category.DEFAULT");
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, so the settings screen opens in its own task.
            intent.setFlags(268435456);
            activity.startActivityForResult(intent, 0);
        }
        // The callback runs whichever button was pressed, before any result comes back from
        // settings.
        permissionResultCallback.onPermissionResult(permission);
    }

    public PermissionSettingsListener(PermissionsUtils permissionsUtils, Activity activity, PermissionsUtils.PermissionResultCallback permissionResultCallback, String permission) {
        this.permissionsUtils = permissionsUtils;
        this.activity = activity;
        this.callback = permissionResultCallback;
        this.permission = permission;
    }
}
