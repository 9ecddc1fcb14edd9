/*
 * Concrete docspad WebView that exposes a JavaScript bridge named AndroidDocsPad and supplies the
 * primary YID used for the cookie refresh. Every constructor registers the bridge and, below
 * KitKat, fills the base class's reflection fields so executeJavascript can reach WebViewCore.
 * Page events arrive through the bridge and are passed to an optional DocspadWebViewListener.
 * setPrimaryYid must be called with a non-blank id before loads, or the base class's cookie
 * refresh stays pending.
 */
package comms.yahoo.com.docspad.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

@SuppressWarnings("WeakerAccess")
public class DocspadWebView extends DocspadBaseWebView {
    private static final String TAG = "MailBaseWebView";

    private DocspadWebViewListener listener;
    /**
     * Read by getPrimaryYid; until it holds a non-blank value, every load leaves the shared cookie
     * refresh pending.
     */
    private String primaryYid;

    public DocspadWebView(Context context) {
        super(context);
        setupJavascriptBridge();
    }

    public DocspadWebView(Context context, AttributeSet attr) {
        super(context, attr);
        setupJavascriptBridge();
    }

    public DocspadWebView(Context context, AttributeSet attr, int def) {
        super(context, attr, def);
        setupJavascriptBridge();
    }

    public DocspadWebView(Context context, AttributeSet attr, int def1, int def2) {
        super(context, attr, def1, def2);
        setupJavascriptBridge();
    }

    @SuppressWarnings("deprecation")
    public DocspadWebView(Context context, AttributeSet attr, int def, boolean deprecatedPrivateBrowsingIgnore) {
        super(context, attr, def, deprecatedPrivateBrowsingIgnore);
        setupJavascriptBridge();
    }

    /**
     * Called at the end of every constructor, after the base class has stored context. Below
     * KitKat it reads WebView's mProvider, asks it for the WebViewCore, and caches that core, its
     * nested GetUrlData constructor and its sendMessage(int, Object) method.
     */
    private void setupJavascriptBridge() {
        // Page JavaScript reaches the annotated methods of DocspadWebInterface through the global
        // name AndroidDocsPad.
        addJavascriptInterface(new DocspadWebInterface(), "AndroidDocsPad");
        // Below API 19 there is no evaluateJavascript(), so look up the WebViewCore, its GetUrlData
        // constructor and its sendMessage() method via reflection for use in `executeJavascript()`.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            try {
                Field mProvider = this.getClass().getSuperclass().getSuperclass().getDeclaredField("mProvider");
                mProvider.setAccessible(true);
                final Object webViewProvider = mProvider.get(this);
                webViewCore = webViewProvider.getClass().getMethod("getWebViewCore").invoke(webViewProvider);
                // Takes the first nested class whose name contains "GetUrlData"; if none matches,
                // the constructor stays null and executeJavascript falls back to loadUrl.
                for (Class<?> nestedClass : webViewCore.getClass().getDeclaredClasses()) {
                    if (nestedClass.getName().contains("GetUrlData")) {
                        getUrlDataConstructor = nestedClass.getDeclaredConstructor();
                        getUrlDataConstructor.setAccessible(true);
                        break;
                    }
                }
                sendMessageMethod = webViewCore.getClass().getDeclaredMethod("sendMessage", int.class, Object.class);
                sendMessageMethod.setAccessible(true);
            } catch (NoSuchFieldException e) {
                // Each setup failure is only logged; any field not yet assigned stays null, and
                // executeJavascript then uses loadUrl.
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithMessageAndThrowable(TAG, "Setup of JavaScript invocation logic via Reflection failed", e);
                }
            } catch (IllegalAccessException e) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithMessageAndThrowable(TAG, "Setup of JavaScript invocation logic via Reflection failed", e);
                }
            } catch (NoSuchMethodException e) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithMessageAndThrowable(TAG, "Setup of JavaScript invocation logic via Reflection failed", e);
                }
            } catch (InvocationTargetException e) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithMessageAndThrowable(TAG, "Setup of JavaScript invocation logic via Reflection failed", e);
                }
            } catch (IllegalArgumentException e) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithMessageAndThrowable(TAG, "Setup of JavaScript invocation logic via Reflection failed", e);
                }
            } catch (NullPointerException e) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithMessageAndThrowable(TAG, "Setup of JavaScript invocation logic via Reflection failed", e);
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; null is allowed because both bridge methods check for it.
     */
    public void setOnDocspadWebViewListener(DocspadWebViewListener listener) {
        this.listener = listener;
    }

    /**
     * @param script script to queue; queued scripts run in order once the DOM content has loaded.
     */
    public final void queueScript(String script) {
        enqueueJavascript(script);
    }

    /**
     * Only sets the flag and does not drain the queue, so scripts already queued run on the next
     * queueScript or enqueue call.
     */
    public void setDomContentLoaded(boolean isLoaded) {
        this.domContentLoaded = isLoaded;
    }

    public void setPrimaryYid(String yid) {
        this.primaryYid = yid;
    }

    @Override
    protected String getPrimaryYid() {
        // UnsupportedOperationException is a RuntimeException, which the base class's syncCookies
        // catches to postpone the refresh.
        if (Utils.isBlank(primaryYid)) {
            throw new UnsupportedOperationException("Yid is not set");
        }

        return primaryYid;
    }

    /**
     * Page JavaScript calls these methods on a WebView background thread rather than the UI
     * thread, so the listener callbacks also run on that thread.
     */
    protected class DocspadWebInterface {

        @JavascriptInterface //Required for API 17+
        public void onContentAvailable(String path) {
            if (listener != null) {
                listener.onContentAvailable(path);
            }
        }

        /**
         * Callback from JavaScript when the document's DOMContentLoaded event fires.
         */
        @JavascriptInterface //Required for API 17+
        public void handleDOMContentLoaded() {
            // Passes the version check to the page as true or false. The call waits in the queue
            // until domContentLoaded is true, and this handler does not set that flag itself.
            enqueueFormattedJavascript("setIsAndroidVersionLessThanLollipop(%s)", Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);
            if (listener != null) {
                listener.onDocumentReady();
            }
        }
    }

    /**
     * Implemented by the host. onContentAvailable receives the path string from the page, and
     * onDocumentReady is called after the page reports DOMContentLoaded.
     */
    public interface DocspadWebViewListener {
        void onContentAvailable(String path);
        void onDocumentReady();
    }
}
