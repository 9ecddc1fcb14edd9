/*
 * Web activity that shows the terms or the privacy page. On first creation the
 * "account_web_activity_reason" extra picks terms (1) or privacy (2), logs an event, and takes
 * currentUrl from a static URL cache. While the cached URL is still the "about:blank" placeholder,
 * a background FetchLegalLinksTask fills the cache and reloads the page through initPage. A
 * recreated instance restores currentUrl from the "requestUrl" saved state. The overridden hooks
 * give the base activity its initial URL, web client, cache setting and screen name.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.yahoo.mobile.client.share.account.FetchLegalLinksTask;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.util.Utils;

/**
 * Account WebView Activity
 */
public class TermsAndPrivacyWebActivity extends BaseWebViewActivity {
    /**
     * Static fields are shared by every instance for the life of the process; "about:blank" marks
     * a URL that has not been fetched yet.
     */
    private static String termsUrl = "about:blank";
    private static String privacyUrl = "about:blank";
    private AsyncTask<Void, Void, String> loadTask;

    /**
     * Constructor of TermsAndPrivacyWebActivity - handles only terms/privacy web view logic.
     */
    public TermsAndPrivacyWebActivity() {
        super();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // A restored instance reuses the saved URL and skips both the event log and the fetch.
        if (savedInstanceState != null) {
            currentUrl = savedInstanceState.getString("requestUrl");
        } else {
            // A missing extra (0) or any other value leaves currentUrl unset.
            int reason = this.getIntent()
            .getIntExtra("account_web_activity_reason", 0);
            switch (reason) {
            case 1:
                AccountUtils.logEvent("asdk_sidebar_terms", true, new EventParams());
                // Fetches only while the cached URL is still the placeholder, so after one
                // successful fetch later openings load the cached URL directly.
                if (!Utils.isNullOrBlankText(termsUrl) && termsUrl.equals("about:blank")) {
                    loadLegalUrl(true);
                }
                // This may still be "about:blank" here; the fetch callback replaces it and reloads
                // once the real URL arrives.
                currentUrl = termsUrl;
                break;
            case 2:
                AccountUtils.logEvent("asdk_sidebar_privacy", true, new EventParams());
                if (!Utils.isNullOrBlankText(privacyUrl) && privacyUrl.equals("about:blank")) {
                    loadLegalUrl(false);
                }
                currentUrl = privacyUrl;
                break;
            default:
                break;
            }
        }

        // Runs only after currentUrl has been chosen, so the base setup can see it.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the URL lets a recreated activity skip the reason lookup and the fetch.
        outState.putString("requestUrl", currentUrl);
    }

    final class TermsWebClient extends AccountWebViewClient {
        @Override
        public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            // The progress indicator spans each page load, from start to finish.
            showProgress();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final void onPageFinished(final WebView view, final String url) {
            hideProgress();
            super.onPageFinished(view, url);
        }
    }

    /**
     * If loadTask is in progress then we show progressbar during onStart.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // If the fetch is still running when the activity restarts, the progress is shown again;
        // onFailure or the next page finish hides it.
        if (loadTask != null) {
            if (loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                showProgress();
            }
        }
    }

    /**
     * Starts an AsyncTask that fetches the terms and privacy urls and then loads the requested one.
     */
    private void loadLegalUrl(final boolean isTerms) {
        final FetchLegalLinksTask.LegalLinksListener mListener = new FetchLegalLinksTask.LegalLinksListener() {
            @Override
            public void onSuccess(FetchLegalLinksTask.LegalLinks legalLinks) {
                // Cache the new urls
                if (!Utils.isNullOrBlankText(legalLinks.utos)) {
                    termsUrl = legalLinks.utos;
                }
                if (!Utils.isNullOrBlankText(legalLinks.privacy)) {
                    privacyUrl = legalLinks.privacy;
                }

                // Load correct current Url based on Terms or Privacy
                currentUrl = isTerms ? termsUrl : privacyUrl;
                // The page is reloaded only once the web view exists.
                if (webView != null) {
                    initPage();
                }
            }

            @Override
            public void onFailure() {
                hideProgress();
            }
        };

        final FetchLegalLinksTask.Params params = new FetchLegalLinksTask.Params(this);
        params.callback = mListener;
        // The current account id is passed on to the fetch task.
        params.accountId = yahooId;
        // The thread pool executor lets this fetch run alongside other AsyncTasks instead of
        // waiting on the default serial executor.
        loadTask = new FetchLegalLinksTask(params).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
    }

    @Override
    public void onBackPressed() {
        // Going back onto the blank placeholder page would show an empty screen, so in that case
        // the activity itself handles back. Example: history [about:blank, terms] at index 1 has
        // "about:blank" at index 0.
        if (webView.canGoBack()) {
            WebBackForwardList history = webView.copyBackForwardList();
                if ("about:blank".equals(history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl())) {
                super.onBackPressed();
            } else {
                webView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected final String getInitialUrl() {
        return currentUrl;
    }

    protected String currentUrl;

    @Override
    protected final synchronized AccountWebViewClient getWebViewClient() {
        if (webViewClient == null) {
            return new TermsWebClient();
        }

        return webViewClient;
    }

    @Override
    protected final boolean useCache() {
        return true;
    }

    @Override
    public final boolean shouldFinish() {
        // The page is never closed on account state.
        return false;
    }

    @Override
    final String getScreenName() {
        return "terms_privacy";
    }
}
