// Stand-in for android.support.v4.app.NotificationManagerCompat (support library 25): posts and
// cancels notifications through the framework NotificationManager; the side channel (for
// listeners on old platforms) is a queue of tasks run against that manager.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {
    public final Context mContext;
    public final NotificationManager mNotificationManager;

    private NotificationManagerCompat(Context context) {
        mContext = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public void pushSideChannelQueue(Task task) {
        // Runs the task at once on this app's own NotificationManager with the fixed id
        // Integer.MAX_VALUE. The library queues the task for bound side-channel listener services.
        task.send(mNotificationManager);
    }

    interface Task {
        void send(NotificationManager manager);
    }

    public static final class NotifyTask implements Task {
        final String packageName;
        final String tag;
        final Notification notif;

        public NotifyTask(String packageName, String tag, Notification notif) {
            this.packageName = packageName;
            this.tag = tag;
            this.notif = notif;
        }

        @Override
        public void send(NotificationManager manager) {
            manager.notify(tag, Integer.MAX_VALUE, notif);
        }
    }

    public static final class CancelTask implements Task {
        final String packageName;
        final String tag;

        public CancelTask(String packageName, String tag) {
            this.packageName = packageName;
            this.tag = tag;
        }

        @Override
        public void send(NotificationManager manager) {
            manager.cancel(tag, Integer.MAX_VALUE);
        }
    }
}
