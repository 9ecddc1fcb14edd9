/*
 * Turns push payloads on the "auth" channel into account actions: clearing traps, withdrawing a
 * prompt, acknowledging, or showing a yes/no account-key prompt. The constructor only builds the
 * listener, wrapped in a GcmPushListener, and handleMessage later detaches it from a subscription.
 * Inside the listener the data.action field chooses the branch, and any other action falls through
 * to the prompt flow. That flow logs its outcome through logNotification, then posts a silent
 * acknowledgement, opens the prompt screen directly, or shows a system notification through
 * showAuthNotification. Each shown prompt gets a ClearNotificationTask posted on the main-thread
 * clearHandler for its expiry, and clearTasks keeps the latest task per yid.
 */
package com.yahoo.mobile.client.share.account;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.avatar.NotificationHelper;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.controller.NotificationReceiver;
import com.yahoo.mobile.client.share.account.controller.activity.AccountKeyNotificationActivity;
import com.yahoo.mobile.client.share.account.controller.service.AccountKeyAuthService;
import com.yahoo.mobile.client.share.account.model.AuthNotificationInfo;
import com.yahoo.mobile.client.share.account.model.QueryParams;
import com.yahoo.mobile.client.share.account.model.ValueHolder;
import com.yahoo.mobile.client.share.account.model.YidResult;
import com.yahoo.mobile.client.share.account.c.a.ResponseException;
import com.yahoo.mobile.client.share.account.push.GcmPushListener;
import com.yahoo.mobile.client.share.util.Utils;
import com.yahoo.platform.mobile.crt.service.push.PushService;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushRegistry {
    Context context;
    /**
     * Assigned inside the listener on each auth notification rather than in the constructor; the
     * later branches read it from there.
     */
    AccountManager2 accountManager;
    PushService pushService;
    PushService.NotificationListener pushListener;
    /**
     * Bound to the main looper, so clear tasks run on the main thread whatever thread delivers the
     * push.
     */
    final Handler clearHandler;
    /**
     * Maps each yid to its most recently scheduled ClearNotificationTask; the listener touches it
     * only inside synchronized(clearTasks).
     */
    final Map<String, ClearNotificationTask> clearTasks = new HashMap<String, ClearNotificationTask>();

    /**
     * Creates the push registry.
     *
     * @param pushService - Push service to subscribe the channel
     */
    public PushRegistry(Context context, PushService pushService) {

        this.context = context;
        this.pushService = pushService;
        this.clearHandler = new Handler(context.getMainLooper());

        // Setting up channel for watch
        pushListener = new GcmPushListener(new PushService.NotificationListener() {
            @Override
            public void onNotification(String channel, String sync, JSONObject payload) {
                // Payloads from any other channel skip every branch and are logged as "bad_topic".
                if ("auth".equals(channel)) {
                    String action = null;
                    try {
                        // A payload without data.action leaves action null, which matches neither
                        // clear action, so it is treated as a prompt notification.
                        action = payload.getJSONObject("data").getString("action");
                    } catch (JSONException e) {

                    }
                    accountManager = (AccountManager2) AccountManager2.getInstance(context);
                    if ("clearTrap".equals(action)) {
                        try {
                            // The yid comes from YidResult.parse over the whole payload; a blank
                            // yid stops here without touching any account.
                            YidResult result = YidResult.parse(payload);
                            final String yid = result.yid;
                            if (Utils.isNullOrBlankText(yid)) {
                                Log.e("PushManager", "Empty yid received in traps notification");
                                return;
                            }
                            final AccountImpl securedAccount = (AccountImpl) accountManager.getAccount(yid);
                            // Clears the account's stored traps and resets their timestamp to 0,
                            // then stops; nothing is logged for this action.
                            securedAccount.clearTraps();
                            securedAccount.setTrapsTimestamp(0);
                            return;
                        } catch (JSONException e) {
                            Log.e("PushManager", "Exception thrown while parsing traps notification :" + e.getMessage());
                            return;
                        }
                    } else if ("clearNotification".equals(action)) {
                        try {
                            ValueHolder yidResult = new ValueHolder();
                            // Unlike the trap branch, the yid is read from meta.yid. The work
                            // matches ClearNotificationTask.run: cancel the per-yid notification
                            // and clear the push token, but here on the server's request instead
                            // of at expiry.
                            yidResult.value = payload.getJSONObject("meta").getString("yid");
                            int notificationId = NotificationHelper.notificationId(yidResult.value);
                            NotificationHelper.cancelNotification(context, notificationId);
                            AccountImpl securedAccount = (AccountImpl) accountManager.getAccount(yidResult.value);
                            securedAccount.clearPushToken();
                            return;
                        } catch (JSONException e) {
                            Log.e("PushManager", "Exception thrown while parsing clear session notification :" + e.getMessage());
                            return;
                        }
                    }

                    try {
                        AuthNotificationInfo info = AuthNotificationInfo.parse(payload.toString());
                        // Expired means the expiry is now or already past, because millisUntil
                        // clamps to 0. A missing expiry yields 900000 and never counts as expired.
                        boolean expired = millisUntil(info.expiry) == 0;
                        // The acknowledgement work is queued before the yid and expiry checks, so
                        // it still goes out for payloads that are rejected next; the expired flag
                        // travels with it.
                        if (!Utils.isNullOrBlankText(info.ack)) {
                            Intent intent = AccountKeyAuthService.createIntent(context, info.yid, info.ack, expired);
                            AccountKeyAuthService.enqueueWork(context, intent);
                        }
                        // A missing request id is logged as an empty string.
                        String requestId = info.requestId;
                        if (requestId == null) {
                            requestId = "";
                        }
                        if (Utils.isNullOrBlankText(info.yid)) {
                            Log.e("PushManager", "Unable to show notification due to empty yid");
                            logNotification(info.yid, info.silent, channel, requestId, 0, "no_yid");
                            return;
                        }
                        if (expired) {
                            // Only the expired case logs the expiry time. The other cases pass 0,
                            // which logNotification leaves out.
                            logNotification(info.yid, info.silent, channel, requestId, info.expiry.getTime(), "expired");
                            return;
                        } else {
                            logNotification(info.yid, info.silent, channel, requestId, 0, "success");
                        }

                        boolean silent = info.silent;
                        String yid = info.yid;
                        String path = (Utils.isNullOrBlankText(info.path)) ? "" : info.path;

                        // Silent notifications show no UI. With no path they end here; otherwise
                        // the path is posted back as an acknowledgement.
                        if (silent) {
                            if (path.isEmpty()) {
                                return;
                            }
                            Account2 sdkAccount = accountManager.getAccount(yid);
                            Uri uri = Uri.parse(path);
                            Uri.Builder builder = new Uri.Builder();
                            // The payload path is re-rooted on the login scheme and host: its own
                            // scheme and host are dropped, and only its encoded path and, below,
                            // its query parameters are kept.
                            builder.scheme(AccountManager2.getLoginScheme())
                                    .encodedAuthority(AccountManager2.getLoginHost(context))
                                    .appendEncodedPath(uri.getEncodedPath());
                            // Example: a default locale whose mapped country is "US" adds
                            // .intl=us.
                            final String yahooLocale = AccountUtils.YahooLocale.forLocale(Locale.getDefault()).country.toLowerCase();
                            Map<String, String> queryParams = AccountUtils.getQueryParams(uri);
                            QueryParams qp = new QueryParams(accountManager);
                            qp.put(".intl", yahooLocale);
                            // .intl goes in first and the payload's own query parameters after it,
                            // then all are appended to the URL.
                            qp.putAll(queryParams);
                            qp.appendTo(builder);
                            final String url = builder.toString();
                            String crumb = sdkAccount.getAccessToken();
                            // The account's access token is sent as the crumb field of the JSON
                            // body, for example {"crumb":"abc"} for token abc.
                            if (crumb == null) {
                                Log.w("PushManager", "crumb was null, will use empty string as a placeholder");
                                crumb = "";
                            }
                            JSONObject params = new JSONObject();
                            try {
                                params.put("crumb", crumb);
                            } catch (JSONException e) {
                                Log.e("PushManager", e.toString());
                            }

                            final String response = params.toString();
                            final Map headers = new HashMap<String, String>();

                            AccountManager2 manager = (AccountManager2) AccountManager2.getInstance(context);
                            try {
                                // Here the cookie lookup is keyed by the yid. If it fails, the
                                // post still goes out with no Cookie header.
                                String cookies = manager.getCookieHeaderForUri(yid, Uri.parse(url));
                                headers.put("Cookie", cookies);
                            } catch (IOException e) {
                                Log.e("PushManager", "Unable to add cookies header" + e.toString());
                            }

                            // The post runs on its own thread, so the listener returns without
                            // waiting. A ResponseException is only logged and not retried.
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        manager.getWebClient().postJson(url, headers, response);
                                    } catch (ResponseException e) {
                                        Log.e("PushManager", "sendSilentNotificationAck failed " + e.toString());
                                    }
                                }
                            });
                            thread.setPriority(Thread.MAX_PRIORITY);
                            thread.start();
                            return;
                        }

                        // When the account has a backing Android account, the whole notification
                        // is stored as a string in its user data under "pn".
                        AccountImpl securedAccount = (AccountImpl) accountManager.getAccount(yid);
                        String notificationAsString = info.toString();
                        if (securedAccount.account != null) {
                            securedAccount.androidAccountManager.setUserData(securedAccount.account, "pn", notificationAsString);
                        } else {
                            Log.e("Account", "Data could not be updated as account does not exist");
                        }

                        // The activity receives the yid, a marker that a notification launched it,
                        // the "push" channel and, when present, the path.
                        Intent intent = new Intent(context, AccountKeyNotificationActivity.class);
                        intent.putExtra("yid", yid);
                        intent.putExtra("INVOKED_BY_NOTIF", 1);
                        intent.putExtra("channel", "push");

                        if (!Utils.isNullOrBlankText(info.path)) {
                            intent.putExtra("path", info.path);
                        }

                        // In the foreground, the prompt opens straight over the tracked current
                        // activity, possibly as a partial screen. With no tracked activity, or in
                        // the background, a system notification is shown instead.
                        if (NotificationHelper.isAppInForeground(context)) {
                            intent.putExtra("show_partial_screen", NotificationHelper.isNotFullScreen(info.displayType));

                            Activity activity = accountManager.lifecycleTracker.currentActivity;
                            if (activity != null) {
                                activity.startActivity(intent);
                            } else {
                                showAuthNotification(intent, yid, info);
                            }
                        } else {
                            showAuthNotification(intent, yid, info);
                        }

                        // Scheduled whichever way the prompt was shown, so once the expiry passes
                        // the prompt is withdrawn and the push token cleared.
                        ClearNotificationTask task =
                                new ClearNotificationTask(context, accountManager, yid);
                        // Example: an expiry 60 s ahead posts the task with a 60000 ms delay; with
                        // no expiry it is posted 900000 ms ahead.
                        long delay = millisUntil(info.expiry);
                        synchronized (clearTasks) {
                            // put returns the task stored earlier for this yid, so an earlier
                            // clear that is still pending is removed and only the newest schedule
                            // remains.
                            clearHandler.removeCallbacks(clearTasks.put(yid, task));
                            clearHandler.postDelayed(task, delay);
                        }
                    } catch (JSONException e) {
                        // A payload that AuthNotificationInfo.parse rejects is logged as
                        // "bad_payload" with an empty yid and request id.
                        Log.e("PushManager", "Exception thrown while parsing auth notification " + e.getMessage());
                        logNotification("", false, channel, "", 0, "bad_payload");
                    }
                } else {
                    Log.e("PushManager", "Unable to show notification. Expected topic 'auth', but was " + channel);
                    logNotification("", false, channel, "", 0, "bad_topic");
                }
            }
        }, context);
    }

    /**
     * Withdraws one yid's prompt when its expiry arrives: it cancels the notification under the
     * per-yid id and clears the account's push token.
     */
    public static final class ClearNotificationTask implements Runnable {

        public ClearNotificationTask(Context context, AccountController accountManager, String yid) {
            this.accountManager = accountManager;
            this.yid = yid;
            this.context = context;
        }

        private final String yid;
        private Context context;
        private AccountController accountManager;

        @Override
        public void run() {
            NotificationHelper.cancelNotification(context, NotificationHelper.notificationId(yid));

            AccountImpl securedAccount = (AccountImpl) accountManager.getAccount(yid);
            securedAccount.clearPushToken();
        }
    }

    /**
     * @return the number of milliseconds from now until expiryDate
     */
    static long millisUntil(Date expiryDate) {
        // Example: an expiry 5000 ms ahead returns 5000; one already passed returns 0.
        if (expiryDate == null) {
            // default of 15 minutes when no expiry is given
            return 900000L;
        }
        Date now = new Date();
        long delta = expiryDate.getTime() - now.getTime();
        return (delta > 0) ? delta : 0;
    }

    public final void handleMessage(PushService.Subscription sub) {
        // Detaches the listener built in the constructor from the given subscription.
        pushService.stopWatchNotifications(sub, pushListener);
    }

    final void showAuthNotification(
            Intent intent,
            String yid,
            AuthNotificationInfo notif
    ) {
        // NEW_TASK with CLEAR_TASK lets the activity start from outside any activity and replaces
        // whatever task it had.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        String path = (Utils.isNullOrBlankText(notif.path)) ? "" : notif.path;

        Intent yesIntent = null;
        Intent noIntent = null;

        // Create intent for yes and no actions
        if (!Utils.isNullOrBlankText(notif.yes) && !Utils.isNullOrBlankText(notif.no)) {
            // Yes and no actions are built only when the payload supplies both values. Each
            // carries the yid, its own value and the path, which is empty when absent.
            yesIntent = new Intent();
            yesIntent.putExtra("yid", yid);
            yesIntent.putExtra("yes", notif.yes);
            yesIntent.setAction("com.yahoo.android.account.auth.yes");
            yesIntent.putExtra("path", path);

            noIntent = new Intent();
            noIntent.putExtra("yid", yid);
            noIntent.putExtra("no", notif.no);
            noIntent.setAction("com.yahoo.android.account.auth.no");
            noIntent.putExtra("path", path);
        }

        // Construct the notification with message and intent
        NotificationCompat.Builder builder;

        // The channel-aware builder is used only on Android O and later when the helper reports
        // that the channel exists; otherwise the older constructor is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && NotificationHelper.hasNotificationChannel(context)) {
            builder = new NotificationCompat.Builder(context,
                    "account_sdk_notification_channel");
        } else {
            builder = new NotificationCompat.Builder(context);
        }

        int id = NotificationHelper.notificationId(yid);
        // The per-yid id is also the request code, so a new prompt for the same yid updates the
        // extras of the existing PendingIntent instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        String message = notif.alert;

        // The content intent, and below it the priority, are set by writing the builder's fields
        // directly.
        builder.mContentIntent = pendingIntent;
        // The alias becomes the title, and the alert is both the short text and the expanded big
        // text.
        NotificationCompat.Builder styledBuilder = builder.setContentTitle(notif.alias)
                .setSmallIcon(NotificationHelper.getIconOrDefault(context))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setDefaults(-1);
        styledBuilder.mPriority = 2;
        // Auto-cancel removes the notification once the user taps it.
        styledBuilder.setAutoCancel(true);

        // and buttons if needed
        if (yesIntent != null && noIntent != null) {
            PendingIntent pendingYesIntent;
            PendingIntent pendingNoIntent;
            // From O on, the buttons go to the broadcast receiver; earlier versions send them to
            // the service. Both buttons use the per-yid id as request code; their actions differ.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                yesIntent.setClass(context, NotificationReceiver.class);
                noIntent.setClass(context, NotificationReceiver.class);
                pendingYesIntent = PendingIntent.getBroadcast(context, id, yesIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                pendingNoIntent = PendingIntent.getBroadcast(context, id, noIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                yesIntent.setClass(context, AccountKeyAuthService.class);
                noIntent.setClass(context, AccountKeyAuthService.class);
                pendingYesIntent = PendingIntent.getService(context, id, yesIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                pendingNoIntent = PendingIntent.getService(context, id, noIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // No is added before yes, which fixes the order of the buttons.
            builder
                    .addAction(R.drawable.yahoo_account_icon_no, context.getResources().getString(R.string.yahoo_account_no), pendingNoIntent)
                    .addAction(R.drawable.yahoo_account_icon_yes, context.getResources().getString(R.string.yahoo_account_yes), pendingYesIntent);
        }

        // Posted under the same per-yid id, so a later prompt for this yid replaces it and
        // ClearNotificationTask or a clearNotification push can cancel it.
        Account2 sdkAccount = AccountManager2.getInstance(context).getAccount(yid);
        NotificationHelper.showNotification(
                context,
                NotificationHelper.notificationId(yid),
                sdkAccount.getProfileId(),
                builder);
    }

    /**
     * Records one "asdk_push_notif_receive" event per handled notification; status names the
     * branch that ended it.
     */
    final void logNotification(String account, boolean silent, String topic, String requestId, long expiry, String status) {

        String activeAccount = AccountManager2.getInstance(context).getCurrentUserId();
        // The account counts as active when it equals the current user id, ignoring case; with a
        // blank current user it is never active.
        boolean isActive = (!Utils.isNullOrBlankText(activeAccount) && activeAccount.equalsIgnoreCase(account));
        EventParams params = new EventParams();
        params.put("a_yid", account);
        params.put("a_silent", silent ? 1 : 0);
        params.put("a_active", isActive ? 1 : 0);
        params.put("a_topic", topic);
        params.put("a_request_id", requestId);
        // An expiry of 0 means there is nothing to report, so the field is left out.
        if (expiry != 0) {
            params.put("a_notif_expiry", expiry);
        }
        params.put("a_notif_status", status);
        params.put("a_request_id", requestId);
        AccountUtils.logEvent("asdk_push_notif_receive", true, params);
    }
}
