package com.yahoo.iris.sdk.utils;

import static com.yahoo.iris.sdk.utils.PreconditionUtils.checkCondition;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Utility class providing permissions management.
 */
public final class PermissionsUtils {

    public final Application application;
    private final CommonActions actions;

    /**
     * Keyed by permission name.
     */
    public android.support.v4.util.SimpleArrayMap<String, PermissionInfo> permissionInfoMap;

    /**
     * Permission most recently asked for; can be passed to isExpectedPermissionResult to match the
     * result.
     */
    public String requestedPermission;
    private int requestCode;

    // Request codes wrap back to 0 once they exceed this value
    public static final int MAX_REQUEST_CODE = (int) Math.pow(2, 8) - 1;

    /**
     * A single permission info.
     */
    public static final class PermissionInfo {
        public final String name;
        public final String description;

        public PermissionInfo(String name, String description) {
            this.name = name;
            this.description = description;
        }
    }

    /**
     * Callback for permission result.
     */
    public interface PermissionResultCallback {
        void onPermissionResult(String permissionResult);
    }

    /**
     * Check to see if a permission has been granted
     *
     * @param application the application
     * @param permission the permission (like android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
     *
     * @return true if given permission is already granted
     */
    public static boolean hasPermission(Application application, String permission) {
        return (android.support.v4.content.ContextCompat.checkSelfPermission(application, permission) ==
                PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Request a permission from the OS.
     *
     * @param activity the activity from which the method was invoked
     * @param permission the permission being requested
     */
    public final void requestPermission(Activity activity, String permission) {
        // Codes run from 0 up to MAX_REQUEST_CODE (255) and then start again at 0, so the value
        // passed on is never above 255. Reset happens before use, so a code of 256 is never sent.
        if (requestCode > MAX_REQUEST_CODE) {
            requestCode = 0;
        }
        android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{permission},
                requestCode++);
    }

    /**
     * Check to see if a result is a result of the currently requested permission
     *
     * @param permissions the full permission array of the original request
     * @param requestedPermission the permission expected as the first result, or null to skip that check
     *
     * @return true if there is a single result matching the requested permission
     */
    public static boolean isExpectedPermissionResult(String[] permissions, String requestedPermission) {
        // A request made through requestPermission holds one permission, so more than one result
        // is reported. An empty array passes this check but is rejected just below.
        if (!checkCondition(permissions.length <= 1, "Unexpected number of permission results returned")) {
            return false;
        }
        if (Utils.isEmptyArray(permissions)) {
            return false;
        }

        boolean firstPermissionEqualsRequested = true;
        // A null requestedPermission accepts any single result.
        if (requestedPermission != null) {
            firstPermissionEqualsRequested = checkCondition(permissions[0].equals(requestedPermission),
                    "Unexpected permission result returned");
        }
        return firstPermissionEqualsRequested;

    }

    /**
     * Checks whether the permission was not granted and no rationale should be shown for it
     *
     * @param activity the activity from which the method was invoked
     * @param callbackId the grant result returned for the request
     * @param permission the permission being requested
     *
     * @return true if the permission was not granted and no rationale should be shown
     */
    public static boolean shouldShowRationale(Activity activity, int callbackId, String permission) {
        // A nonzero grant result means the permission was not granted. Returns true only when it
        // was refused and the activity reports that no rationale should be shown.
        return callbackId != 0 && !android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Check for conflicting custom permissions between installed apps, and log any found
     */
    public final void logPermissionConflicts() {
        HashMap<PackageInfo, ArrayList<com.commonsware.cwac.security.PermissionLint>> permissionConflictsMap =
                com.commonsware.cwac.security.PermissionUtils.checkCustomPermissions(application);
        for (PackageInfo packageInfo : permissionConflictsMap.keySet()) {
            for (com.commonsware.cwac.security.PermissionLint conflict : permissionConflictsMap.get(packageInfo)) {
                // Only conflicts that were downgraded or whose signatures differ are logged; all
                // other conflicts are skipped.
                if (conflict.wasDowngraded || conflict.signaturesDiffer) {
                    final PermissionConflictException exception =
                            new PermissionConflictException(packageInfo.packageName, conflict.wasDowngraded,
                                    conflict.signaturesDiffer);
                    // Logged as a handled exception and never thrown, so scanning goes on for
                    // every package.
                    YCrashManager.logHandledException(exception);
                }
            }
        }
    }

    /**
     * Helper class to format/log permissions conflict exception
     */
    private static final class PermissionConflictException extends RuntimeException {
        private final String packageName;
        private final boolean wasDowngraded;
        private final boolean signaturesDiffer;

        public PermissionConflictException(String packageName, boolean wasDowngraded, boolean signaturesDiffer) {
            this.packageName = packageName;
            this.wasDowngraded = wasDowngraded;
            this.signaturesDiffer = signaturesDiffer;
        }

        @Override
        public final String getMessage() {
            return String.format("Custom permission conflict found.\n" +
                    "Package name: %s\nWas downgraded: %s\n" +
                    "Signatures differ: %s", packageName, wasDowngraded, signaturesDiffer);
        }

    }

    // Event carrying a requested permission
    public static class RequestPermissionEvent {
        public String permission;
    }

    /**
     * Constructor for Utility class providing permissions management
     *
     * @param application maintained for context
     * @param actions the common actions
     */
    public PermissionsUtils(Application application, CommonActions actions) {
        this.application = application;
        this.actions = actions;
    }
}
