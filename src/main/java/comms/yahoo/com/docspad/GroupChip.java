package comms.yahoo.com.docspad;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

/**
 * Receives the end of the asynchronous cookie removal of {@link DocspadUtil#resetWebViewCookies} and then copies
 * the account's cookies into the emptied store, reporting to the caller's callback.
 */
final class GroupChip implements ValueCallback<Boolean> {
    private final Context context;
    private final String primaryYid;
    private final CookieManager cookieManager;
    private final ValueCallback<Boolean> callback;

    GroupChip(Context context, String primaryYid, CookieManager cookieManager, ValueCallback<Boolean> callback) {
        this.context = context;
        this.primaryYid = primaryYid;
        this.cookieManager = cookieManager;
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(Boolean removed) {
        DocspadUtil.syncAccountCookies(context, primaryYid, cookieManager, callback);
    }
}
