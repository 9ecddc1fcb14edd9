/*
 * Sends the config SDK's analytics through the SnoopyTracker singleton. Every event goes out under
 * the single name held in sdkDataName. Its payload carries the event number, the timing when
 * given, and the YConfigCore session and error counts, followed by the caller's params. The guid
 * comes from the YID cookie, and when none is cached the code waits briefly for an asynchronous
 * fetch. The app id is read from the cookie and stored in a field for later calls.
 */
package com.yahoo.android.yconfig.internal.analytics;

import android.text.TextUtils;

import com.yahoo.android.yconfig.internal.YConfigCore;
import com.yahoo.android.yconfig.internal.util.CookieUtils;
import com.yahoo.cookie.AppInfo;
import com.yahoo.mobile.client.android.snoopy.CallbackHolder;
import com.yahoo.mobile.client.android.snoopy.YIDCookie;
import com.yahoo.mobile.client.android.snoopy.SnoopyParams;
import com.yahoo.mobile.client.android.snoopy.SnoopyTracker;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class YwaAnalyticsLogger extends AnalyticsLogger
{
    /**
     * Set only through the callback in getAppId; once a non-empty value is stored, getAppId
     * returns it without reading the cookie again.
     */
    private String cachedAppId;

    @Override
    public final void logTestIds(final Set<String> ids) {
        // A null or empty set sends nothing, leaving any earlier test value in place; otherwise
        // the ids are sent comma-joined, e.g. {a, b} as "a,b", in the set's iteration order.
        if (ids != null && ids.size() != 0) {
            SnoopyTracker.getInstance().setStringParam(this.testName, TextUtils.join(",", (Iterable)ids));
        }
    }

    @Override
    public final void logEventWithTiming(final int event, final long time, final Map<String, Object> params) {
        // Builds the same payload as logEvent, with the timing added under expMsName.
        final SnoopyParams ywaParams = new SnoopyParams();
        ywaParams.put(this.expCodeName, String.valueOf(event));
        ywaParams.put(this.expMsName, time);
        ywaParams.put("_ycreqcnt", YConfigCore.getSessionCount());
        ywaParams.put("_ycerrcnt", YConfigCore.getErrorCount());
        // params must not be null; its entries are put after the fixed fields.
        for (final Map.Entry<String, Object> kv : params.entrySet()) {
            ywaParams.put(kv.getKey(), kv.getValue());
        }
        // The payload is formatted only when verbose logging is enabled, so this costs nothing
        // otherwise.
        if (Log.logLevel <= android.util.Log.VERBOSE) {
            Log.verbose("YCONFIG", String.format("YWA event: %1$s {%2$s}", this.sdkDataName, ywaParams.toString()));
        }
        SnoopyTracker.getInstance().logSimpleEvent(this.sdkDataName, false, ywaParams, 3);
    }

    @Override
    public final void logEvent(final int event, final Map<String, Object> params) {
        final SnoopyParams ywaParams = new SnoopyParams();
        ywaParams.put(this.expCodeName, String.valueOf(event));
        ywaParams.put("_ycreqcnt", YConfigCore.getSessionCount());
        ywaParams.put("_ycerrcnt", YConfigCore.getErrorCount());
        for (final Map.Entry<String, Object> kv : params.entrySet()) {
            ywaParams.put(kv.getKey(), kv.getValue());
        }
        if (Log.logLevel <= android.util.Log.VERBOSE) {
            Log.verbose("YCONFIG", String.format("YWA event: %1$s {%2$s}", this.sdkDataName, ywaParams.toString()));
        }
        SnoopyTracker.getInstance().logSimpleEvent(this.sdkDataName, false, ywaParams, 3);
    }

    @Override
    public final String getGuid() {
        // A cached cookie value is returned directly; only a null or empty one starts the fetch
        // below.
        String guid = YIDCookie.getCookieValue();
        if (TextUtils.isEmpty((CharSequence)guid)) {
            final String[] result = { null };
            // The semaphore starts with one permit and is drained at once, so the later tryAcquire
            // blocks until the callback releases the permit.
            final Semaphore semaphore = new Semaphore(1);
            semaphore.acquireUninterruptibly();
            YIDCookie.fetchCookie(new YIDCookie.StringCallback() {
                @Override
                public void onCookie(final String cookie) {
                    result[0] = cookie;
                    semaphore.release();
                }
            });
            // Wait up to five seconds for the asynchronous fetch to deliver a value.
            try {
                semaphore.tryAcquire(5L, TimeUnit.SECONDS);
            }
            catch (InterruptedException ex) {}
            // If the wait timed out or was interrupted before the callback ran, result[0] is still
            // null and null is returned.
            guid = result[0];
        }
        return guid;
    }

    @Override
    public final void logKeyValue(final String param, final String value) {
        // A null or blank key or value is dropped without being sent.
        if (Utils.isNullOrBlankText(param) || Utils.isNullOrBlankText(value)) {
            return;
        }
        SnoopyTracker.getInstance().setStringParam(param, value);
    }

    @Override
    public final String getAppId() {
        if (!CookieUtils.isEmpty(this.cachedAppId)) {
            return this.cachedAppId;
        }
        // The callback is invoked synchronously below, so cachedAppId is already set when the
        // method returns.
        final CallbackHolder.ValueCallback c = new CallbackHolder.ValueCallback() {
            @Override
            public void onValue(final String appId) {
                YwaAnalyticsLogger.this.cachedAppId = appId;
            }
        };
        final AppInfo appInfo = YIDCookie.getCookie();
        if (appInfo != null) {
            // An empty primaryId falls back to fallbackId; when there is no cookie at all, an
            // empty string is stored.
            if (appInfo.primaryId != null && appInfo.primaryId.length() > 0) {
                c.onValue(appInfo.primaryId);
            }
            else {
                c.onValue(appInfo.fallbackId);
            }
        }
        else {
            c.onValue("");
        }
        return this.cachedAppId;
    }

}
