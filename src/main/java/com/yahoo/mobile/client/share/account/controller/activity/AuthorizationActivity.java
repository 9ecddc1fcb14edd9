/*
 * Web screen that shows the account authorize page for the account named by yahooId. onCreate
 * looks the account up, clears its push token and cancels that account's notification, and
 * shouldFinish then tracks whether the account is still active. getInitialUrl builds the page
 * address from urlPath, the login host and query parameters, and the page closes the screen
 * through a "dismiss" url action. Screen views, dismissals (handoff or cancel) and error codes are
 * logged as events, most of them with the yid and notificationCount.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.yahoo.mobile.client.share.account.Account2;
import com.yahoo.mobile.client.share.account.AccountImpl;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.avatar.NotificationHelper;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.model.QueryParams;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Map;

public class AuthorizationActivity extends BaseWebViewActivity {

    /**
     * toString lowercases the name, so HANDOFF is logged as "handoff" and CANCEL as "cancel" in
     * a_method.
     */
    protected static enum DismissMethod {
        HANDOFF,
        CANCEL;

        @Override
        public final String toString() {
            return super.toString().toLowerCase();
        }
    }

    private Account2 account;
    protected String urlPath;
    protected int notificationCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildProvisionalCookieHeader();
    }

    /**
     * Builds the provisional cookie
     */
    protected final void buildProvisionalCookieHeader() {
        Context context = getApplicationContext();
        AccountManager2 accountManager = (AccountManager2) AccountManager2.getInstance(this);
        account = accountManager.getAccount(yahooId);
        AccountImpl accountImpl = (AccountImpl) account;
        // The account is cast to AccountImpl, and its push token is cleared and the notification
        // keyed by notificationId(yahooId) is cancelled each time the screen is created.
        accountImpl.clearPushToken();
        
        NotificationHelper.cancelNotification(context, NotificationHelper.notificationId(yahooId));
    }

    /**
     * The Authorization Activity is only concerned with the given Account
     */
    @Override
    public final boolean shouldFinish() {
        // Uses the account cached when the screen was created rather than looking it up again.
        return !account.isActive();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventParams params = new EventParams();
        params.put("a_yid", yahooId);
        params.put("a_notif", notificationCount);
        AccountUtils.logScreenWithParams("asdk_authorization_screen", params);
    }

    @Override
    protected final String getInitialUrl() {
        // Falls back to the authorize page when no path was given
        if (Utils.isNullOrBlankText(urlPath)) {
            urlPath = "account/module/authorize";
        }
        // Only the path of urlPath goes into the builder; its query string is read separately by
        // getQueryParams and added after .bucket and done. For example
        // "account/module/authorize?x=1" gives the path account/module/authorize and the parameter
        // x=1.
        Uri pathUri = Uri.parse(urlPath);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(AccountManager2.getLoginScheme())
               .encodedAuthority(AccountManager2.getLoginHost(getApplicationContext()))
               .appendEncodedPath(pathUri.getEncodedPath());
        AccountManager2 accountManager = (AccountManager2) AccountManager2.getInstance(getApplicationContext());
        QueryParams queryParams = new QueryParams(accountManager);
        Map<String, String> params = AccountUtils.getQueryParams(pathUri);
        queryParams.put(".bucket", "mbr-authorize");
        queryParams.put("done", getDismissUrl());
        queryParams.putAll(params);
        // Crumbs are added only when yahooId is not blank.
        if (!Utils.isNullOrBlankText(yahooId)) {
            queryParams.putCrumb(yahooId);
            queryParams.putTcrumb(yahooId);
        }
        // rc is sent only on retries, so a first load carries no retry count.
        if (retryCount > 0) {
            queryParams.put("rc", String.valueOf(retryCount));
        }
        queryParams.appendTo(builder);
        addExtraParams(builder);
        return builder.toString();
    }

    @Override
    protected final void handleUrlAction(String action, Map<String, String> params) {
        // Any other action is ignored and the screen stays open.
        if("dismiss".equals(action)) {
            logDismiss(AuthorizationActivity.DismissMethod.HANDOFF);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // When loadPendingUrl returns true, back is consumed and nothing is logged; otherwise the
        // default back handling runs and the exit is logged as a cancel.
        if (loadPendingUrl()) {
            // no-op
        } else {
            super.onBackPressed();
            logDismiss(AuthorizationActivity.DismissMethod.CANCEL);
        }
    }

    private void logDismiss(DismissMethod method) {
        EventParams params = new EventParams();
        params.put("a_yid", yahooId);
        params.put("a_notif", notificationCount);
        params.put("a_method", method);
        AccountUtils.logEvent("asdk_auth_screen_dismiss", true, params);
    }
    
    @Override
    protected final void onErrorCode(int errorCode) {
        // Only the code is logged; the screen is not closed here.
        EventParams params = new EventParams();
        params.put("a_err", errorCode);
        AccountUtils.logEvent("asdk_auth_error", true, params);
    }

    @Override
    final String getScreenName() {
        return "account_key";
    }
    
    /**
     * This hook and useCache both return true, turning on the base class's JS bridge and cache for
     * this screen.
     */
    @Override
    protected final boolean useJsBridge() {
        return true;
    }
    
    @Override
    protected final boolean useCache() {
        return true;
    }
}
