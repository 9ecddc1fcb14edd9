/*
 * Static helpers for the docspad viewer: cookie refresh, telemetry, version lookup, support checks
 * and locale. Cookie refresh runs as a chain. refreshCookiesAsync posts a CookieRefreshTask to one
 * background handler thread, and the task calls resetWebViewCookies. That method clears the
 * WebView cookie store and copies the account's cookies from AccountManager2 into it, directly
 * below Lollipop and through a GroupChip removal callback from Lollipop on. The handler and the
 * supported-name set are static and shared by all callers.
 */
package comms.yahoo.com.docspad;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.HandlerThread;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;

import com.yahoo.mobile.client.android.snoopy.YIDCookie;
import com.yahoo.mobile.client.share.account.Account2;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.telemetry.Telemetry;
import com.yahoo.mobile.client.share.util.Utils;

import android.support.v7.app.AppCompatActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("WeakerAccess")
public final class DocspadUtil {
    private static final String TAG = "DocspadUtil";
    /**
     * Backed by the single HandlerThread started in the static block, so posted cookie tasks run
     * one at a time, in post order, off the caller's thread.
     */
    private static final Handler cookieHandler;
    /**
     * Filled from R.array.docspad_supported_list on the first isDocspadSupported call and then
     * reused for the life of the process.
     */
    private static final Set<String> supportedSet = new HashSet<>();

    static {
        // start a handler thread to be used to execute the refresh tasks
        HandlerThread refreshCookieHandlerThread = new HandlerThread("DocspadRefreshCookieHandlerThread");
        refreshCookieHandlerThread.start();
        cookieHandler = new Handler(refreshCookieHandlerThread.getLooper());
    }

    /**
     * Unwraps ContextWrapper layers until an AppCompatActivity is found; returns null when the chain ends in a
     * non-wrapper context.
     */
    public static AppCompatActivity findActivity(Context context) {
        while (!(context instanceof AppCompatActivity)) {
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper)context).getBaseContext();
            } else {
                return null;
            }
        }
        return (AppCompatActivity) context;
    }

    /**
     * Returns the app's versionCode, or 0 when the package info is missing or null, or when the
     * lookup fails with a RuntimeException caused by DeadObjectException; any other
     * RuntimeException is rethrown.
     */
    public static int getVersionCode(Context context) {
        int version = 0;
        try {
            Context applicationContext = context.getApplicationContext();
            PackageManager packageManager = applicationContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(applicationContext.getPackageName(), 0);
            version = packageInfo != null ? packageInfo.versionCode : 0;
        } catch (PackageManager.NameNotFoundException e) {
            Log.error(TAG, "Unable to get package info");
        } catch (RuntimeException rye) {
            if (rye.getCause() == null || !(rye.getCause() instanceof DeadObjectException)) {
                throw rye;
            }
        }
        return version;
    }

    /**
     * When Utils.isEmptyMap reports params empty, a new map replaces it; otherwise the caller's
     * own map is changed in place.
     */
    public static void trackEvent(String key, Map<String, String> params) {
        if (Utils.isEmptyMap(params)) {
            params = new HashMap<>();
        }

        // Both keys are always written, so they overwrite any caller values under the same names.
        params.put("bcookie", YIDCookie.getCookieValue());
        params.put("fromUserInteraction", "true");

        Telemetry.getInstance().sendEvent(key, params);
    }

    public static void refreshCookiesAsync(Context context, String primaryYid) {
        cookieHandler.post(new CookieRefreshTask(context, primaryYid));
    }

    /**
     * Clears every WebView cookie and then loads the account's cookies. Below Lollipop a non-null
     * callback gets true even when the account is missing. From Lollipop on, the callback goes to
     * GroupChip together with the context, account id and cookie manager.
     */
    @SuppressWarnings("deprecation")
    static void resetWebViewCookies(Context context, String primaryYid, ValueCallback<Boolean> callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (Log.logLevel <= android.util.Log.DEBUG) {
                Log.debug(TAG, "resetting webView cookies synchronously");
            }
            // this code will be executed on a non-UI thread
            CookieManager rawCookieManager = CookieManager.getInstance();
            rawCookieManager.removeAllCookie();

            // The sync manager is created here and flushed only when the account was found, after
            // its cookies were copied in.
            CookieSyncManager syncManager = CookieSyncManager.createInstance(context);

            // if found the account in account2, set the cookie that we got into the WebView
            Account2 account2 = AccountManager2.getInstance(context).getAccount(primaryYid);
            if (account2 != null) {
                account2.syncCookies(rawCookieManager);
                syncManager.sync();
            } else {
                Log.error(TAG, "Can't find account from account sdk for account: " + primaryYid);
            }

            if (callback != null) {
                callback.onReceiveValue(true);
            }
        } else {
            if (Log.logLevel <= android.util.Log.DEBUG) {
                Log.debug(TAG, "resetting webView cookies asynchronously");
            }
            CookieManager cookieManager = CookieManager.getInstance();
            GroupChip chip = new GroupChip(context, primaryYid, cookieManager, callback);
            // removeAllCookies returns before the removal is done and reports completion to chip,
            // so any work chip does runs after the store has been cleared.
            cookieManager.removeAllCookies(chip);
        }
    }

    /**
     * Copies the account's cookies into the given CookieManager on the calling thread. A non-null
     * callback then gets true, or false when AccountManager2 has no account for primaryYid.
     */
    @SuppressWarnings("deprecation")
    static void syncAccountCookies(Context context, String primaryYid, CookieManager cookieManager, ValueCallback<Boolean> callback) {
        // synchronously update the cookies in the cookie store
        Account2 account2 = AccountManager2.getInstance(context).getAccount(primaryYid);
        if (account2 != null) {
            account2.syncCookies(cookieManager);
            if (callback != null) {
                // report success
                callback.onReceiveValue(true);
            }
        } else {
            // Account2 sdk doesn't have this account, report failure
            Log.error(TAG, "Can't find account from account sdk for account: " + primaryYid);
            if (callback != null) {
                callback.onReceiveValue(false);
            }
        }
    }

    /**
     * Compares the lowercased text after the last '/' in url with the supported set; for example
     * "a/b/Report.PDF" is looked up as "report.pdf".
     */
    public static boolean isDocspadSupported(Context context, String url) {
        // Only a call that finds the set empty loads the resource list, so an empty resource array
        // makes every call load it again.
        if(supportedSet.size() == 0) {
            supportedSet.addAll(new HashSet<>(Arrays.asList(context.getResources().getStringArray(R.array.docspad_supported_list))));
        }

        final int fileExtensionIndex = url.lastIndexOf("/");

        // With no slash, or with a slash as the last character, nothing is left to compare, so the
        // url is reported unsupported.
        if (fileExtensionIndex == -1 || fileExtensionIndex >= url.length() - 1) {
            return false;
        }

        String extension = url.substring(fileExtensionIndex + 1);
        // Locale.ENGLISH keeps the lowercasing independent of the device locale.
        return supportedSet.contains(extension.toLowerCase(Locale.ENGLISH));
    }

    // Javascript requires locale format from docspad to have "-" instead of "_", replace it when necessary
    public static String getLocale(Context context) {
        String locale = context.getResources().getString(R.string.docspad_locale);
        // For example, a resource value of en_US is returned as en-US.
        return locale.replace('_', '-');
    }
}
