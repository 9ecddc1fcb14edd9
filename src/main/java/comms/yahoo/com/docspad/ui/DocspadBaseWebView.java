/*
 * Abstract WebView that hooks a cookie refresh into page loads and holds JavaScript back until the
 * page's DOM is ready. Each load override calls the WebView method and then syncCookies. While the
 * static cookieSyncNeeded flag is set, syncCookies asks the subclass for the primary YID and posts
 * one refresh through DocspadUtil. The flag is shared by every instance until resetCookieSyncFlag
 * re-arms it. Scripts given to enqueueJavascript wait until domContentLoaded is true and then run
 * as one joined string through executeJavascript. That method uses evaluateJavascript from KitKat
 * on, and below that uses reflection fields the subclass fills in.
 */
package comms.yahoo.com.docspad.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.MainThreadPoster;
import com.yahoo.mobile.client.share.util.Utils;

import comms.yahoo.com.docspad.DocspadUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

@SuppressWarnings({"deprecation", "WeakerAccess"})
public abstract class DocspadBaseWebView extends WebView {
    private static final String TAG = "MailBaseWebView";

    @SuppressWarnings("FieldCanBeLocal")
    protected final Context context;
    // Indicates that DOMContentLoaded has been fired.
    protected boolean domContentLoaded = false;

    protected boolean jsReady = false;

    // FIFO of non-blank scripts waiting for domContentLoaded; it is read and written only inside
    // the runnable posted by enqueueJavascript.
    private Queue<String> pendingScripts = new LinkedList<>();
    // Static, so it starts true once per process and is cleared by the first syncCookies call in
    // any instance that obtains a YID.
    private static boolean cookieSyncNeeded = true;

    // reflection support around WebViewCore for API levels below 19
    Object webViewCore;
    // Below API 19, these fields and webViewCore are set by the subclass and used by
    // executeJavascript; if they are left null, the reflective call fails and the script goes
    // through loadUrl.
    Constructor<?> getUrlDataConstructor;
    Method sendMessageMethod;

    public DocspadBaseWebView(Context context) {
        super(context);
        this.context = context;
    }

    public DocspadBaseWebView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
    }

    public DocspadBaseWebView(Context context, AttributeSet attr, int def) {
        super(context, attr, def);
        this.context = context;
    }

    @TargetApi(21)
    public DocspadBaseWebView(Context context, AttributeSet attr, int def1, int def2) {
        super(context, attr, def1, def2);
        this.context = context;
    }

    public DocspadBaseWebView(Context context, AttributeSet attr, int def, boolean deprecatedPrivateBrowsingIgnore) {
        super(context, attr, def, deprecatedPrivateBrowsingIgnore);
        this.context = context;
    }

    // Re-arms the shared flag so the next load in any instance posts a new cookie refresh.
    public static void resetCookieSyncFlag() {
        cookieSyncNeeded = true;
    }

    // Like the other load overrides, this starts the load first and then calls syncCookies, whose
    // refresh runs later on DocspadUtil's cookie thread.
    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        syncCookies(context);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        syncCookies(context);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        syncCookies(context);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        super.postUrl(url, postData);
        syncCookies(context);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        syncCookies(context);
    }

    // The flag is cleared only after getPrimaryYid returns, so each arming posts at most one
    // refresh across all instances.
    private void syncCookies(Context context) {
        if (cookieSyncNeeded) {
            final String primaryYid;
            try {
                primaryYid = getPrimaryYid();
            } catch (RuntimeException e) {
                // The id is not available yet; a later load retries the refresh.
                Log.errorWithMessageAndThrowable(TAG, "Primary YID not available, cookie refresh deferred", e);
                return;
            }
            cookieSyncNeeded = false;
            DocspadUtil.refreshCookiesAsync(context, primaryYid);
        }
    }

    // Each call posts a runnable through MainThreadPoster that appends the script and then drains
    // the queue if the DOM is ready; a null or blank script only triggers the drain. Example:
    // "a()" queued before DOMContentLoaded and "b()" queued after it run together as "a();b();".
    protected final void enqueueJavascript(final String script) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                if(!Utils.isBlank(script)) {
                    pendingScripts.add(script);
                }

                while (!pendingScripts.isEmpty()) {
                    // Until domContentLoaded is true the scripts stay queued, and nothing
                    // re-checks them later, so a later call such as the null enqueue in
                    // handleDOMContentLoaded must start the drain.
                    if(!domContentLoaded) {
                        break;
                    } else {
                        // Chain all the executions into one
                        StringBuilder sb = new StringBuilder();
                        // Blank scripts are never queued, so this loop takes the queued scripts in
                        // order and appends ";" after each until the queue is empty.
                        while (!Utils.isBlank(pendingScripts.peek())) {
                            sb.append(pendingScripts.poll());
                            sb.append(";");
                        }

                        executeJavascript(sb.toString());
                    }
                }
            }
        });
    }

    /**
     * Executes the given JavaScript code in the HTML document of this WebView.
     */
    @SuppressLint("NewApi")
    protected final void executeJavascript(String th) {
        // From KitKat on, the script runs through evaluateJavascript with no result callback; the
        // reflective path below is used only on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // switch to the new API in Kit Kat and above
                super.evaluateJavascript(th, null /* do not need any callback */);
            } catch (NoSuchMethodError | IllegalStateException errorOrException) {
                // Some ROMs report a high SDK_INT but ship an older WebView without evaluateJavascript().
                Log.error(TAG, "Detected OS version >= 19 but still use the old webview core, falling back to loadUrl()");
                // This loadUrl goes through this class's override, so it also calls syncCookies.
                loadUrl("javascript:" + th);
            }
            return;
        }
        try {
            // Builds a GetUrlData instance that carries the "javascript:"-prefixed script and no
            // extra headers, then hands it to WebViewCore's sendMessage.
            final Object getUrlData = getUrlDataConstructor.newInstance();
            final Field url = getUrlData.getClass().getDeclaredField("mUrl");
            url.setAccessible(true);
            // The "javascript:" prefix makes the WebView execute the code instead of loading a page.
            url.set(getUrlData, "javascript:" + th);

            final Field headers = getUrlData.getClass().getDeclaredField("mExtraHeaders");
            headers.setAccessible(true);
            headers.set(getUrlData, null);

            final int EXECUTE_JS = 100;
            sendMessageMethod.invoke(webViewCore, EXECUTE_JS, getUrlData);
        } catch (InstantiationException e) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable(TAG, "JavaScript invocation via Reflection failed, falling back to loadUrl()", e);
            }
            // Every reflective failure is logged, and the script then runs through loadUrl. This
            // includes the NullPointerException raised when the subclass left the reflection
            // fields null.
            loadUrl("javascript:" + th);
        } catch (IllegalAccessException e) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable(TAG, "JavaScript invocation via Reflection failed, falling back to loadUrl()", e);
            }
            loadUrl("javascript:" + th);
        } catch (IllegalArgumentException e) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable(TAG, "JavaScript invocation via Reflection failed, falling back to loadUrl()", e);
            }
            loadUrl("javascript:" + th);
        } catch (InvocationTargetException e) {
            // Exception when trying to use sendMessage()
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable(TAG, "JavaScript invocation via Reflection failed, falling back to loadUrl()", e);
            }
            loadUrl("javascript:" + th);
        } catch (NoSuchFieldException e) {
            // WebViewCore implementation changed?
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable(TAG, "JavaScript invocation via Reflection failed, falling back to loadUrl()", e);
            }
            loadUrl("javascript:" + th);
        } catch (NullPointerException e) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable(TAG, "JavaScript invocation via Reflection failed, falling back to loadUrl()", e);
            }
            loadUrl("javascript:" + th);
        }
    }

    /**
     * Queues the execution of JavaScript code, where the code is provided as format string. See documentation for
     * `String.format` and `enqueueJavascript`.
     */
    protected final void enqueueFormattedJavascript(String format, Object... args) {
        // Example: ("f(%s)", true) queues "f(true)"; String.format uses the default locale, which
        // can change how numbers are written.
        enqueueJavascript(String.format(format, args));
    }

    /**
     * Returns the primary YID of the account whose cookies are synced into this WebView.
     */
    protected abstract String getPrimaryYid();

    /**
     * Callback from JavaScript when the document's DOMContentLoaded event fires.
     */
    protected class JavascriptDocumentEventHandler {
        /**
         * handleDOMContentLoaded works through this reference, so it must hold the view before the
         * page calls the handler.
         */
        DocspadBaseWebView webView;

        @Keep
        @JavascriptInterface //Required for API 17+
        public void handleDOMContentLoaded() {
            // The flag must be set before the enqueue below, because the drain loop stops while it
            // is false.
            webView.domContentLoaded = true;
            webView.enqueueJavascript(null); // Let it drain the queue.
        }
    }
}
