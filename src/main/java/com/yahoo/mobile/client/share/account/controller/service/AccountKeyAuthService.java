/*
 * Runs background work for account-key push notifications: it sends the user's yes or no answer to
 * a sign-in prompt, and it posts acknowledgement stats for a received notification. onHandleWork
 * reads the action and account id and requires the account's access token as a crumb. It then
 * either cancels the account's notification and posts the answer, or builds a stats entry and
 * posts the stats. Both requests go to a URL from buildAuthUrl and carry the account's cookies as
 * a header. The yid and path fields carry the current request to showNotification, which reports
 * the outcome as a new notification that opens the notification activity.
 */
package com.yahoo.mobile.client.share.account.controller.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.JobIntentService;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.yahoo.mobile.client.share.account.Account2;
import com.yahoo.mobile.client.share.account.AccountImpl;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.NetworkClient;
import com.yahoo.mobile.client.share.account.StringCallback;
import com.yahoo.mobile.client.share.account.avatar.JsonHelper;
import com.yahoo.mobile.client.share.account.avatar.NotificationHelper;
import com.yahoo.mobile.client.share.account.controller.activity.AccountKeyNotificationActivity;
import com.yahoo.mobile.client.share.account.model.AuthNotificationAck;
import com.yahoo.mobile.client.share.account.model.ErrorResponse;
import com.yahoo.mobile.client.share.account.model.QueryParams;
import com.yahoo.mobile.client.share.account.c.a.ResponseException;
import com.yahoo.mobile.client.share.telemetry.Telemetry;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service that makes REST API call for accountKeyNotification yes/no response
 */
public class AccountKeyAuthService extends JobIntentService {

    private AccountManager2 accountStore;
    private NetworkClient httpClient;
    /**
     * Set on the first 401 or 403 answer and never cleared, so within one service instance a
     * second such answer goes straight to the error notification.
     */
    private boolean refreshAttempted = false;

    // variable used to resend yes/no request
    private String yid, path;


    @Override
    public void onCreate() {
        super.onCreate();
        accountStore = (AccountManager2) AccountManager2.getInstance(this);
        // Every post in this service goes through the account manager's web client.
        httpClient = accountStore.getWebClient();
    }

    /**
     * Builds an ack work item whose yid, ack and timeout extras onHandleWork reads; yes and no
     * work items are not built here and need path plus a yes or no extra.
     */
    public static Intent createIntent(Context context, String yid, String ack, boolean timeout) {
        Intent intent = new Intent(context, AccountKeyAuthService.class)
                .setAction("com.yahoo.android.account.auth.ack")
                .putExtra("yid", yid)
                .putExtra("ack", ack)
                .putExtra("timeout", timeout);
        return intent;
    }
    public static void enqueueWork(Context context, Intent intent) {
        // All work for this service shares one job id, as JobIntentService expects for a given
        // service class.
        enqueueWork(context, AccountKeyAuthService.class, 1000, intent);
    }

    @Override
    protected final void onHandleWork(Intent intent) {
        final String action;

        // An intent with no action is logged and dropped; any action other than yes, no or ack
        // passes the checks below and then does nothing.
        if ((action = intent.getAction()) == null) {
            Log.e("AccountKeyAuthService", "Missing intent or intent-action");
            return;
        }

        // Kept in a field because sendYesNoResponse and showNotification read it from there.
        yid = intent.getStringExtra("yid");
        if (Utils.isNullOrBlankText(yid)) {
            Log.e("AccountKeyAuthService", "Missing yid");
            return;
        }

        // The crumb is the account's access token; both branches need it, so a missing token ends
        // the work before either one runs.
        final String crumb = accountStore.getAccount(yid).getAccessToken();
        // Proceed only if there is a crumb
        if (Utils.isNullOrBlankText(crumb)) {
            Log.e("AccountKeyAuthService", "Missing crumb");
            return;
        }


        if (action.equals("com.yahoo.android.account.auth.yes")
                || action.equals("com.yahoo.android.account.auth.no")) {


            String yesNoPath;
            path = intent.getStringExtra("path");
            // The prompt for this account is removed before the answer path is checked, so it is
            // gone even when the work stops for a missing yes or no path.
            NotificationHelper.cancelNotification(getApplicationContext(),
                    NotificationHelper.notificationId(yid));
            if (action.equals("com.yahoo.android.account.auth.yes")) {
                yesNoPath = intent.getStringExtra("yes");
            } else {
                yesNoPath = intent.getStringExtra("no");
            }
            if (Utils.isNullOrBlankText(yesNoPath)) {
                Log.e("AccountKeyAuthService", "Missing yesNoPath");
                return;
            }

            // reset pending state
            AccountImpl account = (AccountImpl) accountStore.getAccount(yid);
            // The pending push token is cleared before the request is sent, so it is cleared
            // whether or not the answer reaches the server.
            account.clearPushToken();
            sendYesNoResponse(yesNoPath, crumb, yid);
        } else if (action.equals("com.yahoo.android.account.auth.ack")) {

            final String ack = intent.getStringExtra("ack");
            final boolean expired = intent.getBooleanExtra("timeout", false);

            if (Utils.isNullOrBlankText(ack)) {
                return;
            }

            final Context applicationContext = getApplicationContext();
            // One stats entry per ack, holding whether the prompt timed out, the network type,
            // whether the notification status reads 1, the time in ms, and on API 26 and later the
            // channel importance when a channel exists.
            final AuthNotificationAck.StatsEntry entry = new AuthNotificationAck.StatsEntry();
            entry.expired = expired;
            entry.network = Telemetry.getNetworkType(applicationContext);
            entry.notif = NotificationHelper.getNotificationStatus(applicationContext) == 1;
            entry.timestamp = System.currentTimeMillis();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && NotificationHelper.hasNotificationChannel(applicationContext)) {
                entry.notifPriority = NotificationHelper.getChannelImportance(applicationContext);
                entry.hasPriority = true;
            }
            final AuthNotificationAck pingback = new AuthNotificationAck(getApplicationContext(), yid, entry);
            final String url = buildAuthUrl("api.login.example", ack, crumb);
            final Map<String, String> headers = new HashMap<>();
            // A cookie that cannot be read is only logged; the post goes ahead without a Cookie
            // header.
            try {
                headers.put("Cookie", ((AccountManager2) AccountManager2.getInstance(this)).getCookieHeaderForUri(yid, Uri.parse(url)));
            } catch (IOException ioe) {
                Log.e("AccountKeyAuthService", "Unable to add cookies header " + ioe.toString());
            }
            // On success the stored stats for this account are removed; if postJson throws, the
            // removal is skipped and the catch stores them instead.
            try {
                // Try to ship stats that have been logged so far
                accountStore.getWebClient().postJson(url, headers, pingback.stats.toString());

                // Delete stats queue if sent successfully
                pingback.getPrefs().edit().remove(AuthNotificationAck.statsKey(pingback.accountId)).apply();
            } catch (ResponseException rex) {
                String errString;
                // Response code 2200 is tagged parse; otherwise errorType picks the tag, e.g. 2
                // gives timeout, 3 or 4 give no_connection, and anything else gives network.
                if (rex.responseCode == 2200) {
                    errString = "parse";
                } else {
                    switch (rex.errorType) {
                        case 2:
                            errString = "timeout";
                            break;
                        case 3:
                        case 4:
                            errString = "no_connection";
                            break;
                        default:
                            errString = "network";
                    }
                }

                try {
                    // Append error to previous cached stat if ack was unsuccessful
                    JSONArray statsArray = pingback.stats.getJSONArray("stats");
                    // The error goes on the last entry of the stats array; an empty or missing
                    // array throws JSONException, which is only logged before the stats are stored
                    // anyway.
                    JSONObject lastStat = statsArray.getJSONObject(statsArray.length() - 1);
                    lastStat.put("error", errString);
                } catch (JSONException e) {
                    Log.e("AuthNotificationAck", "Unable to append error " + e.getLocalizedMessage());
                }

                // Cache stats (the last entry should have an error)
                pingback.getPrefs().edit()
                        .putString(AuthNotificationAck.statsKey(pingback.accountId), pingback.stats.toString())
                        .apply();
            }
        }
    }

    /**
     * Posts an empty JSON object to the yes or no path and turns the answer into a notification. A
     * 401 or 403 answer registers a refresh listener on the account once; its onValue calls this
     * method again, while onDone or a second such answer shows the generic error. Any other
     * failure shows the server's message when there is one.
     */
    final void sendYesNoResponse(final String yesNoPath, String crumb, final String yid) {

        JSONObject obj = new JSONObject();
        final String url = buildAuthUrl(AccountManager2.getLoginHost(getApplicationContext()), yesNoPath, crumb);
        final Map<String, String> headers = new HashMap<>();
        try {
            headers.put("Cookie", ((AccountImpl) accountStore.getAccount(this.yid)).getCookieForUri(Uri.parse(url)));
        } catch (IOException ioe) {
            Log.e("AccountKeyAuthService", "Unable to add cookies header " + ioe.toString());
        }
        String responseString = null;
        try {
            responseString = httpClient.postJson(url, headers, obj.toString());

        } catch (ResponseException rex) {
            if (rex.responseCode == 403 || rex.responseCode == 401) {
                final Account2 account = accountStore.getAccount(yid);
                // The method returns right after setting the listener, so a retry happens only if
                // the account later calls onValue.
                if (!refreshAttempted) {
                    refreshAttempted = true;
                    account.setListener(new StringCallback() {

                        @Override
                        public void onValue(String freshCookies) {
                            sendYesNoResponse(yesNoPath, account.getAccessToken(), freshCookies);
                        }

                        @Override
                        public void onDone() {
                            showNotification(getResources().getString(R.string.account_generic_error));
                        }
                    });
                } else {
                    Log.e("AccountKeyAuthService", "Refresh cookies gave invalid cookies");
                    showNotification(getResources().getString(R.string.account_generic_error));
                }
                return;
            }

            // A refused answer's JSON body carries the server's message, as a returned one does
            // below; without one a generic error message is shown.
            ErrorResponse refused = JsonHelper.isJson(rex.responseBody) ? ErrorResponse.parse(rex.responseBody) : null;
            if (refused != null && !Utils.isNullOrBlankText(refused.localizedMessage)) {
                showNotification(refused.localizedMessage);
            } else if (Utils.isNullOrBlankText(rex.getLocalizedMessage())) {
                showNotification(getResources().getString(R.string.account_generic_error));
            } else {
                showNotification(rex.getLocalizedMessage());
            }
            return;
        }

        // A JSON body with a localized message is shown and logged with its error id; a JSON body
        // without one shows nothing, and a non-JSON body shows the generic error.
        if (JsonHelper.isJson(responseString)) {
            ErrorResponse response = ErrorResponse.parse(responseString);
            if (response != null && !Utils.isNullOrBlankText(response.localizedMessage)) {
                showNotification(response.localizedMessage);
                Log.e("AccountKeyAuthService", "Error Id: " + response.errorId + " Error Message: " + response
                        .message);
            }

        } else {
            showNotification(getResources().getString(R.string.account_generic_error));
        }


    }

    private String buildAuthUrl(String host, String path, String crumb) {

        final Uri uri = Uri.parse(path);
        final Uri.Builder builder = new Uri.Builder();
        builder.scheme(AccountManager2.getLoginScheme())
                .encodedAuthority(host)
                .appendEncodedPath(uri.getEncodedPath())
                .encodedQuery(uri.getEncodedQuery());

        // Add the query parameters and the crumb.
        final QueryParams extra = new QueryParams(accountStore);
        extra.put("crumb", crumb);
        extra.appendTo(builder);
        return builder.toString();
    }

    final void showNotification(String message) {
        // The notification reopens the notification activity for the same yid and path, in a fresh
        // task.
        Intent intent = new Intent(getApplicationContext(), AccountKeyNotificationActivity.class);
        intent.putExtra("yid", yid);
        intent.putExtra("path", path);
        intent.putExtra("channel", "push");
        intent.putExtra("INVOKED_BY_NOTIF", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this);
        PendingIntent pendingIntent = PendingIntent
                .getActivity(this, NotificationHelper.notificationId(yid), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.mContentIntent = pendingIntent;

        NotificationCompat.Builder notificationBuilder =
                builder.setContentTitle(yid)
                        .setSmallIcon(NotificationHelper.getIconOrDefault(this))
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setDefaults(Color.WHITE);
        notificationBuilder.mPriority = 2;
        notificationBuilder.setAutoCancel(true);

        Account2 account = accountStore.getAccount(yid);
        // This is the same id as the prompt cancelled in onHandleWork, so the result takes that
        // notification's slot for the account.
        int notificationId = NotificationHelper.notificationId(yid);
        String accountKey = account.getProfileId();
        NotificationHelper.showNotification(getApplication(), notificationId, accountKey, builder);
    }

}
