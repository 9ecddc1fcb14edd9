/*
 * Carries the state of one SSL error from the web view client into the asynchronous captive portal
 * check, and finishes the error handling when the check reports back. Both branches log the same
 * metric and report the same network error. They differ only in the description text and in which
 * dialog is shown.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.webkit.WebView;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.controller.CaptivePortalDetector;

import java.util.Locale;

/**
 * Reports an SSL hostname mismatch once the captive portal check is done: behind a walled garden
 * the user is asked to sign in to the network, otherwise the SSL error dialog is shown.
 */
final class SslErrorPortalCheckListener implements CaptivePortalDetector.PortalCheckListener {

    final BaseWebViewActivity.AccountWebViewClient client;
    /**
     * The caller's metric map; the error code and description are added to it in place before
     * logging.
     */
    final EventParams metaData;
    final int errorCode;
    final WebView view;

    SslErrorPortalCheckListener(BaseWebViewActivity.AccountWebViewClient client, EventParams metaData,
            int errorCode, WebView view) {
        this.client = client;
        this.metaData = metaData;
        this.errorCode = errorCode;
        this.view = view;
    }

    @Override
    public void onStatusChecked(CaptivePortalDetector.PortalStatus status) {
        // The web view runs inside the account activity that owns the client.
        BaseWebViewActivity activity = (BaseWebViewActivity) view.getContext();
        String errorDesc;
        if (status == CaptivePortalDetector.PortalStatus.WALLED_GARDEN) {
            errorDesc = activity.getString(R.string.account_network_authentication_required);
        } else {
            // For example, an errorCode of 3 gives the inner text SSL Error:3, which is put into
            // the localized default error string. Locale.US keeps the digits in ASCII whatever the
            // device locale.
            errorDesc = String.format(Locale.US, activity.getString(R.string.account_login_default_error),
                    String.format(Locale.US, "SSL Error:%d", errorCode));
        }
        metaData.put("a_err_code", errorCode);
        metaData.put("a_err_desc", errorDesc);
        BaseWebViewActivity.logMetric("asdk_web_" + activity.getScreenName() + "_ssl_error", metaData, false);
        client.reportNetworkError(view.getUrl(), activity.getScreenName(), true, errorCode, 0);
        if (status == CaptivePortalDetector.PortalStatus.WALLED_GARDEN) {
            AccountDialogs.showNetworkAuthDialog(activity);
        } else {
            BaseWebViewActivity.showSslErrorDialog(activity, errorDesc);
        }
    }
}
