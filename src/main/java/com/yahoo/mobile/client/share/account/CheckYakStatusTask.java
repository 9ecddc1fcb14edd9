/*
 * Asks the login API for the status of an account key notification and, if told to, shows it in
 * the app. doInBackground builds the status URL from the notification's path, with the user's
 * crumb, the channel and cookies. It parses a non-blank body into an ActionResponse. onPostExecute
 * runs on the main thread and uses the account and request fields set during the background step.
 * The channel must be set before execute.
 */
package com.yahoo.mobile.client.share.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.yahoo.mobile.client.share.account.avatar.NotificationHelper;
import com.yahoo.mobile.client.share.account.controller.activity.AccountKeyNotificationActivity;
import com.yahoo.mobile.client.share.account.model.AuthNotificationInfo;
import com.yahoo.mobile.client.share.account.model.QueryParams;
import com.yahoo.mobile.client.share.account.c.a.ResponseException;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public final class CheckYakStatusTask extends AsyncTask<AuthNotificationInfo, String, ActionResponse> {
    private Context context;
    private String yid;
    /**
     * A null channel is sent as an empty value.
     */
    public String channel;
    private AuthNotificationInfo request;
    protected AccountManager2 accountManager;
    private Account2 account;

    public CheckYakStatusTask(Context context, String yid) {
        this.context = context;
        this.yid = yid;
        this.accountManager = (AccountManager2) AccountManager2.getInstance(context);
    }

    @Override
    protected ActionResponse doInBackground(AuthNotificationInfo... params) {
        return fetchYakStatus(params);
    }

    @Override
    protected void onPostExecute(ActionResponse response) {
        // Any failure in the fetch yields null, and then nothing is shown.
        if (response != null) {
            String action = response.action;
            String path = response.path;
            // The screen opens only for an active account, a "show" action, a non-blank path and
            // an app in the foreground.
            if (account.isActive() &&
                    (action != null) &&
                    action.equals("show") &&
                    !Utils.isNullOrBlankText(path) &&
                    NotificationHelper.isAppInForeground(this.context)) {
                // display in app notification
                Intent intent = new Intent(context, AccountKeyNotificationActivity.class);
                intent.putExtra("yid", yid);
                intent.putExtra("INVOKED_BY_NOTIF", 1);
                // The display type from the original request chooses the partial or full screen
                // form.
                intent.putExtra("show_partial_screen", NotificationHelper.isNotFullScreen(request.displayType));
                intent.putExtra("path", path);
                intent.putExtra("channel", this.channel);
                // The activity is started from the resumed activity known to the lifecycle
                // tracker, and nothing opens when there is none.
                Activity currentActivity = accountManager.lifecycleTracker.currentActivity;
                if (currentActivity != null) {
                    currentActivity.startActivity(intent);
                }
            }
        }
    }

    private ActionResponse fetchYakStatus(AuthNotificationInfo... params) {
        // Looked up first, so onPostExecute can read it even when the request turns out null.
        account = this.accountManager.getAccount(yid);

        // Only the first parameter is used.
        request = params[0];
        if (request == null) {
            return null;
        }
        Uri uri = Uri.parse(request.statusPath);
        Uri.Builder builder = new Uri.Builder();
        // The login scheme and API host replace those of statusPath, which keeps only its path and
        // query. For example, "/status?id=1" becomes that path and query on the login host, and
        // crumb and channel are then appended.
        builder.scheme(AccountManager2.getLoginScheme()).encodedAuthority(AccountManager2.getApiLoginHost()).appendEncodedPath(uri.getEncodedPath()).encodedQuery(uri.getEncodedQuery());
        QueryParams queryParams = new QueryParams(this.accountManager);
        queryParams.putCrumb(account.getCrumb());
        String channel = this.channel;
        if (channel == null) {
            channel = "";
        }
        queryParams.put("channel", channel);
        queryParams.appendTo(builder);
        String url = builder.toString();
        Map<String, String> headerMap = new HashMap<>();

        try {
            // Without the user's cookies the request is not sent at all.
            String cookieHeader = this.accountManager.getCookieHeaderForUri(yid, Uri.parse(url));
            headerMap.put("Cookie", cookieHeader);
        } catch (IOException e) {
            Log.e("CheckYakStatusTask", "Unable to add cookies header " + e.toString());
            return null;
        }

        ActionResponse actionResponse = null;
        try {
            String body = this.accountManager.getWebClient().fetchText(url, headerMap);
            // A blank body gives a null response rather than a parse attempt.
            if (!Utils.isNullOrBlankText(body)) {
                actionResponse = new ActionResponse(body);
            }
            return actionResponse;
        } catch (ResponseException e) {
            Log.e("CheckYakStatusTask", "Error getting YAK status.", e);
            return null;
        } catch (JSONException e2) {
            Log.e("CheckYakStatusTask", "Parse yak status response fail", e2);
            return null;
        }
    }
}
