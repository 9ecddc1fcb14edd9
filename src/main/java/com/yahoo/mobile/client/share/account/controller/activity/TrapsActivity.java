/*
 * Web activity that shows an account trap, a pending global notice, or a page given by a privacy
 * traps URI extra. onCreate resolves the account id and, outside privacy mode, loads the pending
 * notice and the account's first trap, finishing when there is neither. getInitialUrl builds the
 * page URL from whichever source applies. TrapsWebClient shows progress only for the first load
 * and, after a notice page finishes, records the notice as displayed and drops the pending one
 * from shared preferences. URL actions, back and finish log events typed as privacy, account or
 * global_notices; in privacy mode consent is also posted through the trap manager.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.yahoo.mobile.client.share.account.AccountImpl;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.GlobalNoticesManager;
import com.yahoo.mobile.client.share.account.TrapManager;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.model.NoticeItem;
import com.yahoo.mobile.client.share.account.model.QueryParams;
import com.yahoo.mobile.client.share.account.model.ServiceConfig;
import com.yahoo.mobile.client.share.account.model.TrapsResponse;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Activity for showing account traps and global notices to the user
 */
public class TrapsActivity extends BaseWebViewActivity {

    public TrapsActivity() {
        super();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Get AccountManager
        final AccountManager2 manager = (AccountManager2) AccountManager2.getInstance(this);

        // The account id comes from the "yid" saved state on recreation, or from the intent extra
        // on first start.
        if (savedInstanceState != null) {
            yahooId = savedInstanceState.getString("yid");
        } else {
            yahooId = getIntent().getStringExtra("yid");
        }

        // In privacy mode the page comes straight from the extra, so no notice or trap is loaded.
        if (!hasPrivacyTrapsUri()) {
            privacyTrap = manager.getNoticeManager().getPendingNotice();

            // Only the first trap of the response is used, and clearTraps runs even without a
            // response, so the account's traps are consumed once this screen opens.
            if (!Utils.isNullOrBlankText(yahooId)) {
                accountSession = (AccountImpl) manager.getAccount(yahooId);
                final TrapsResponse trapResp = accountSession.getTrapsResponse();
                if (trapResp != null) {
                    notice = trapResp.traps.get(0);
                }
                accountSession.clearTraps();
            } else if (privacyTrap == null) {
                finish();
            }
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * Set after the first page finishes, so later navigation inside the web view does not show the
     * progress indicator again.
     */
    protected boolean pageLoaded2;

    protected NoticeItem privacyTrap;
    protected ServiceConfig notice;

    private AccountImpl accountSession;

    /**
     * WebView view client
     */
    protected final class TrapsWebClient extends AccountWebViewClient {

        protected TrapsWebClient() {
            super();
        }

        @Override
        public final void onPageStarted(final WebView view, final String url, final Bitmap favIcon) {
            if (!pageLoaded2) {
                showProgress();
            }
            super.onPageStarted(view, url, favIcon);
        }

        @Override
        public final void onPageFinished(final WebView view, final String url) {
            if (!pageLoaded2) {
                hideProgress();
                pageLoaded2 = true;
            }
            // This runs after every page finish while a notice is set. The displayed set ignores a
            // repeated noticeType, but the preferences are rewritten each time.
            if (privacyTrap != null) {
                // Remember the notice as displayed and clear the pending one
                GlobalNoticesManager noticeManager = ((AccountManager2) AccountManager2.getInstance(TrapsActivity.this))
                        .getNoticeManager();
                NoticeItem displayedNotice = privacyTrap;
                noticeManager.displayedNotices.add(displayedNotice.noticeType);
                Set<String> displayedNotices = noticeManager.displayedNotices;
                // apply writes asynchronously. The displayed set and the removal of the pending
                // notice go through two separate editors on the same preferences file.
                SharedPreferences.Editor editor = noticeManager.context.getSharedPreferences("asdk_shared_preferences", Context.MODE_PRIVATE).edit();
                editor.putStringSet("asdk_displayed_notices", displayedNotices);
                editor.apply();
                SharedPreferences.Editor pendingEditor = noticeManager.context.getSharedPreferences("asdk_shared_preferences", Context.MODE_PRIVATE).edit();
                pendingEditor.remove("asdk_pending_notice");
                pendingEditor.apply();
            }
            super.onPageFinished(view, url);
        }
    }

    private static final String PRIVACY_TRAPS_URI_EXTRA = "privacyTrapsUri";

    /**
     * The mode depends only on whether the extra is present, not on its value.
     */
    private boolean hasPrivacyTrapsUri() {
        return getIntent().hasExtra(PRIVACY_TRAPS_URI_EXTRA);
    }

    @Override
    protected final void handleUrlAction(final String host, final Map<String, String> params) {
        /* Params consists of the params sent through the HTML page */
        trackEvent(params);
        EventParams logEventParams = buildEventParams();
        // signIn replaces this screen with the sign-in flow and returns without the base handling;
        // dismiss only adds a log event before the base handling.
        if ("signIn".equals(host)) {
            AccountUtils.logEvent("asdk_trap_sign_in_start", true, logEventParams);
            AccountManager2.getInstance(this).launchSignIn(this);
            finish();
            return;
        } else if ("dismiss".equals(host)) {
            AccountUtils.logEvent("asdk_trap_user_acted", true, logEventParams);
        }

        super.handleUrlAction(host, params);
    }

    @Override
    public void onBackPressed() {
        AccountUtils.logEvent("asdk_trap_canceled", true, buildEventParams());
        // Pressing back posts an empty parameter map as the consent in privacy mode.
        trackEvent(Collections.<String, String>emptyMap());
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Every finish logs the page end, including the early finish from onCreate.
        AccountUtils.logEvent("asdk_trap_page_end", true, buildEventParams());
        super.finish();
    }

    private void trackEvent(Map<String, String> params) {
        // Only tracked when the trap was opened through a privacy traps uri
        if (hasPrivacyTrapsUri()) {
            final AccountManager2 accountManager = (AccountManager2) AccountManager2.getInstance(this);
            TrapManager trapManager = accountManager.getTrapRetriever();
            String accountName = yahooId;
            TrapManager.TrapRequest trapRequest = TrapManager.TrapRequest.fromAccountName(trapManager.context, accountName);
            trapManager.imageLoader.postConsent(trapRequest, params);
        }
    }

    @Override
    public final boolean shouldFinish() {
        // True only when an account was loaded and is no longer active; notice-only and
        // privacy-mode screens never finish on this check.
        return accountSession != null && !accountSession.isActive();
    }

    @Override
    protected void onStart() {
        super.onStart();

        EventParams eventParams = buildEventParams();
        if (!Utils.isNullOrBlankText(yahooId)) {
            // The account id is added only to the screen log, not to the shared event parameters.
            eventParams.put("a_yid", yahooId);
        }

        AccountUtils.logScreenWithParams("asdk_traps_screen", eventParams);
    }

    /**
     * Construct default event params
     * @return populated eventParams
     */
    private EventParams buildEventParams() {
        // Type priority: a privacy traps URI wins over an account id, which wins over global
        // notices.
        EventParams eventParams = new EventParams();
        eventParams.put("a_locale", AccountUtils.getLocaleString());
        if (hasPrivacyTrapsUri()) {
            eventParams.put("a_type", "privacy");
        } else if (!Utils.isNullOrBlankText(yahooId)) {
            eventParams.put("a_type", "account");
        } else {
            eventParams.put("a_type", "global_notices");
        }

        return eventParams;
    }

    @Override
    protected final synchronized AccountWebViewClient getWebViewClient() {
        // Created once and cached, so every caller gets the same client.
        if (webViewClient == null) {
            webViewClient = new TrapsWebClient();
        }

        return webViewClient;
    }

    @Override
    protected final void addExtraParams(final Uri.Builder builder) {
        // Adds the crumb parameters to every URL the base builds, without the "done" parameter.
        final QueryParams queryParams = buildQueryParams();
        queryParams.appendTo(builder);
    }

    @Override
    protected final String getInitialUrl() {
        // Falls back to a blank page when there is nothing to show.
        String url = "about:blank";
        // The privacy URI is used as given, with no query parameters added here.
        if (hasPrivacyTrapsUri()) {
            url = getIntent().getStringExtra(PRIVACY_TRAPS_URI_EXTRA);
        } else if (notice != null || privacyTrap != null) {
            // When both are present the account trap's handler URL wins over the pending notice's.
            final Uri.Builder builder = Uri
                    .parse(notice != null ? notice.handler.handlerUrl : privacyTrap.handlerUrl)
                    .buildUpon();

            final QueryParams queryParams = buildQueryParams();
            // Passes getDismissUrl's value to the page as "done".
            queryParams.put("done", getDismissUrl());

            queryParams.appendTo(builder);
            url = builder.toString();
        }
        return url;
    }

    private QueryParams buildQueryParams() {
        final AccountManager2 manager = (AccountManager2) AccountManager2.getInstance(getApplicationContext());
        final QueryParams queryParams = new QueryParams(manager);
        // Crumb and tcrumb are added only when there is an account id.
        if (!Utils.isNullOrBlankText(yahooId)) {
            queryParams.putCrumb(yahooId);
            queryParams.putTcrumb(yahooId);
        }

        return queryParams;
    }

    /**
     * Enable caching
     */
    @Override
    protected final boolean useCache() {
        return true;
    }

    /**
     * Disable cookies
     */
    @Override
    protected final boolean isCookieSaveEnabled() {
        // Cookies from these pages are not saved.
        return false;
    }

    /** Tracking Screen Name. */
    @Override
    final String getScreenName() {
        return "traps";
    }
}
