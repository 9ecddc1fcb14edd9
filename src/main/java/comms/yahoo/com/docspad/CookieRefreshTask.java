/*
 * Runnable posted by DocspadUtil.refreshCookiesAsync onto its cookie thread to reset the WebView
 * cookies for one account; the callback is always null, so no completion result is reported.
 */
package comms.yahoo.com.docspad;

import android.content.Context;
import android.webkit.ValueCallback;

final class CookieRefreshTask implements Runnable {

    private final Context context;
    private final String accountIdentifier;
    private final ValueCallback<Boolean> callback;

    CookieRefreshTask(Context context, String accountIdentifier) {
        this.context = context;
        this.accountIdentifier = accountIdentifier;
        this.callback = null;
    }

    @Override
    public final void run() {
        DocspadUtil.resetWebViewCookies(context, accountIdentifier, callback);
    }
}
