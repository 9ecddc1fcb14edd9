package com.yahoo.mobile.client.share.account.avatar;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.BitmapCallback;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.controller.activity.BaseSecurityActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Utility for show notification
 */

public final class NotificationHelper {
    private static final String NOTIFICATION_TAG = "account_auth_notification_tag";

    /**
     * show notification
     * @param context context
     * @param identifier id of the notification
     * @param address using the address to download avatar if the avatar has not been downloaded before
     * @param builder preset builder that user provides to setup all properties of notification, user's property can be overwritten if default provides
     */
    public static void showNotification(final Context context, final int identifier, String address, final NotificationCompat.Builder builder) {
        // A null address skips the avatar fetch and posts right away with the app icon made
        // circular.
        if (address == null) {
            //show notification with default avatar
            Bitmap avatar = AccountUtils.getCircularBitmap(AppIcons.getBitmap(context));
            builder.mLargeIcon = avatar;
            Notification notification = builder.build();
            NotificationHelper.postNotification(context, identifier, notification);
        } else {
            //fetch avatar with fetchAvatar asynchronously
            BitmapCallback callback = new BitmapCallback() {

                @Override
                public void onBitmapReady(Bitmap avatar) {
                    if (avatar == null) {
                        //use default avatar if none could be fetched
                        avatar = AppIcons.getBitmap(context);
                    }
                    avatar = AccountUtils.getCircularBitmap(avatar);
                    //show notification
                    builder.mLargeIcon = avatar;
                    Notification notification = builder.build();
                    NotificationHelper.postNotification(context, identifier, notification);
                }
            };
            if (address == null) {
                //fetch default bitmap
                callback.onBitmapReady(null);
            } else {
                //fetch the avatar through the local store
                AccountManager2 am = (AccountManager2) AccountManager2.getInstance(context);
                am.getLocalStore().loadImage(address, callback);
            }
        }

    }

    /**
     * Post/Notify a notification to the {@link NotificationManager}.
     *
     * @param context      {@link Context} used to access system services.
     * @param id           id of the notification.
     * @param notification The notification to post.
     */
    static void postNotification(Context context, int id, Notification notification) {
        NotificationManager notificationManager =
                (NotificationManager)context.
                        getSystemService(Context.NOTIFICATION_SERVICE);
        // All notifications share one tag, so cancelNotification must use the same id to remove
        // one.
        notificationManager.notify(NOTIFICATION_TAG, id, notification);
    }

    public static void cancelNotification(Context context, int id) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(NOTIFICATION_TAG, id);
    }

    private static int getAppIconId(Context context) {
        int resourceId = 0;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            resourceId = info.icon;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("UIUtils", e.toString());
        }
        return resourceId;
    }

    public static int getIconOrDefault(Context context) {
        int resourceId = getAppIconId(context);

        // default logo
        if (resourceId == 0) {
            resourceId = R.drawable.yahoo_account_notification_icon_key_white;
        }

        return resourceId;
    }

    public static boolean isAppInForeground(Context context) {
        AccountManager2 am = (AccountManager2) AccountManager2.getInstance(context);
        // With an active session the app must be in the foreground and its top task must not be
        // the security activity.
        if (am.getSessionManager().isLockRequired()) {
            if (!am.lifecycleTracker.inForeground) {
                return false;
            }

            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is read; an empty list counts as the background, as it does for
            // AppLifecycleTracker.
            List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.getRunningTasks(1);
            if (tasks == null || tasks.isEmpty()) {
                return false;
            }
            ActivityManager.RunningTaskInfo top = tasks.get(0);
            ComponentName topActivity = top.topActivity;
            boolean inForeground = topActivity.getPackageName().equals(context.getPackageName())
                    && !topActivity.getClassName().equals(BaseSecurityActivity.class.getName());

            return inForeground;
        }
        else {
            return am.lifecycleTracker.inForeground;
        }
    }

    public static boolean isNotFullScreen(String type) {
        if ("fullScreen".equals(type)) {
            return false;
        }
        return true;
    }

    /**
     * Generates a notification id from the given tag, prefixed with "auth".
     * @param tag  The tag that identifies the notification
     * @return     The hash code of the prefixed tag.
     */
    public static int notificationId(String tag) {
        // Different tags may hash to the same id, in which case one notification replaces the
        // other.
        return ("auth"+tag).hashCode();
     }

    /**
     * @return 1 if notifications are on, 0 if off, 3 if the channel is turned off, 2 if unknown.
     */
    public static int getNotificationStatus(Context context) {
        try {
            // api level 26 and higher
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm.areNotificationsEnabled()) {
                    NotificationChannel channel = nm.getNotificationChannel("account_sdk_notification_channel");
                    if (channel != null) {
                        if (channel.getImportance() > NotificationManager.IMPORTANCE_NONE) {
                            return 1;
                        } else {
                            return 3;
                        }
                    }

                    // Notifications on but no such channel yet counts as on.
                    return 1;
                } else {
                    return 0;
                }
            } else {
                // Before API 26 there are no channels, so the app-op for posting notifications
                // decides on or off.
                final AppOpsManager appOps = (AppOpsManager) context. getSystemService(Context.APP_OPS_SERVICE);
                if (appOps == null) {
                    return 2;
                }

                final ApplicationInfo appInfo = context.getApplicationInfo();
                final String pkg = context.getApplicationContext().getPackageName();
                final int uid = appInfo.uid;
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());

                // OP_POST_NOTIFICATION is hidden, so it is read through reflection
                final Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                // The field is static, so the argument to getInt is ignored.
                final int valueOpPostNotification = opPostNotificationValue.getInt(Integer.class);

                final Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                final int value = (Integer) checkOpNoThrowMethod.invoke(appOps, valueOpPostNotification, uid, pkg);

                return value == AppOpsManager.MODE_ALLOWED ? 1 : 0;
            }
        } catch (Exception e) {
            com.yahoo.mobile.client.share.logging.Log.error("UIUtils", e.getLocalizedMessage());
            return 2;
        }
    }

    public static boolean hasNotificationChannel(Context context) {
        // api level 26 and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = nm.getNotificationChannel("account_sdk_notification_channel");
            return channel != null;
        }
        return false;
    }

    public static int getChannelImportance(Context context) {
        // api level 26 and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm.areNotificationsEnabled()) {
                NotificationChannel channel = nm.getNotificationChannel("account_sdk_notification_channel");
                if (channel != null) {
                    return channel.getImportance();
                }
                return -1;
            } else {
                return 0;
            }
        } else {
            return -1;
        }
    }

    /**
     * Checks only the permissions declared in the manifest, not whether they have been granted.
     */
    public static boolean hasPermission(Context context, String permission) {
        String pack = context.getPackageName();

        String[] permissions;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pack, PackageManager.GET_PERMISSIONS);
            permissions = info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (permissions != null && permissions.length > 0) {
            for (String p : permissions) {
                if (p.equals(permission)) {
                    return true;
                }
            }
        }
        return false;
    }
}
