/*
 * Finishes a media save that waited on storage permission: when IrisActivity has a pending key and
 * the result is for WRITE_EXTERNAL_STORAGE, the key is taken and cleared, then saved only if the
 * permission was granted.
 */
package com.yahoo.iris.sdk;

import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;

final class PermissionResultAction implements Action2 {
    private final IrisActivity activity;

    @Override
    public final void call(Object object, Object object1) {
        String permission = (String) object;
        int grantResult = (Integer) object1;
        // Save the pending media once the storage permission is granted
        if (activity.pendingMediaKey != null && permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            ConversationItemHelper.KeyParcelable mediaKey = activity.pendingMediaKey;
            activity.pendingMediaKey = null;
            // 0 is PackageManager.PERMISSION_GRANTED; on a denial the already-cleared key is
            // dropped.
            if (grantResult == 0) {
                activity.saveMedia(mediaKey);
            }
        }
    }

    PermissionResultAction(IrisActivity activity) {
        this.activity = activity;
    }
}
