/*
 * Turns upload missions from the transfer manager into delayed UploadTask runs and holds the
 * settings those tasks read. refresh sets up, once, a default TLS socket factory, picks the host
 * from the devmode and endpoint settings, and builds the query URL and the user agent.
 * onNotification schedules one task per mission, with no delay after a success and 5000 ms
 * otherwise, using the fastRetry flag that each UploadTask writes. Setup, scheduling and cookie
 * changes all run as tasks submitted to the executor, and setCookie feeds the cookie map that
 * every task adds to its request.
 */
package com.yahoo.telemetry.delivery;

import android.content.Context;
import android.os.Build;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import com.yahoo.actor.BaseExecutor;
import com.yahoo.analytics.util.DataCallbacks;
import com.yahoo.analytics.util.Event;
import com.yahoo.analytics.util.Listeners;
import com.yahoo.analytics.util.UploadMission;
import com.yahoo.analytics.util.Utils;
import com.yahoo.cookie.CookieProvider;
import com.yahoo.resources.ResourceIds;
import com.yahoo.telemetry.Yi13nService;

public final class Uploader extends TransferBase implements Listeners.UploadListener {
    SamplingProvider samplingProvider;
    CookieProvider session;

    /**
     * null until refresh has run; built once and then reused for every upload.
     */
    String yqlUrl;
    String userAgent;

    private boolean initialized = false;
    /**
     * Starts at 1 and is bumped by each UploadTask before it connects; it is sent as the up
     * parameter.
     */
    int uploadCount;

    // true after a successful upload, so the next one is sent without delay
    boolean fastRetry;
    /**
     * Cookie name to value; written only by setCookie's submitted task and read by UploadTask.
     */
    Map<String, String> cookies;

    public Uploader(BaseExecutor executor, Properties properties, Context context, SamplingProvider samplingProvider, CookieProvider session) {
        super("Uploader", executor, properties, context);
        this.fastRetry = true;
        this.uploadCount = 1;
        this.samplingProvider = samplingProvider;
        this.session = session;
        this.cookies = new HashMap<>();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected final void refresh(final DataCallbacks.DoneCallback done) {
        submit(new Runnable() {
            @Override
            public final void run() {
                // The flag makes this setup run once; later refresh calls only invoke done.
                if (!initialized) {
                    try {
                        SSLContext context = SSLContext.getInstance("TLS");
                        // Null key managers, trust managers and random source select the platform
                        // defaults, and the factory then applies to every HttpsURLConnection made
                        // afterwards in the process. A setup error is only logged, and building
                        // the URL goes on.
                        context.init(null, null, null);
                        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
                    } catch (NoSuchAlgorithmException e) {
                        Logger.errorWithThrowable("Uploader", "Https initialization error", e);
                    } catch (KeyManagementException e) {
                        Logger.errorWithThrowable("Uploader", "Https initialization error", e);
                    } catch (Exception e) {
                        Logger.errorWithThrowable("Uploader", "Https initialization error", e);
                    }

                    String env = properties.getProperty("devmode");
                    String host = "analytics.query.example";

                    // With no devmode the environment is PROD on the default host; STAGING and
                    // DEBUG share the staging host; MANUAL takes __overridable_yql_server and
                    // falls back to the default when it is empty. Any other value keeps the
                    // default host but is still sent as yhlEnv.
                    if (env != null) {
                        if (env.equals(Yi13nService.Environment.STAGING.toString())) {
                            host = "udc-staging.example";
                        } else if (env.equals(Yi13nService.Environment.DEBUG.toString())) {
                            host = "udc-staging.example";
                        } else if (env.equals(Yi13nService.Environment.MANUAL.toString())) {
                            host = properties.getProperty("__overridable_yql_server");
                            if (Utils.isEmpty(host)) {
                                Logger.error("Uploader", "Invalid setting for YI13N.OVERRIDABLE_YQL_SERVER.  Must be non-null and non-empty " + "string.  Setting YQL destination as production.");
                                host = "analytics.query.example";
                            }
                        }
                    } else {
                        env = Yi13nService.Environment.PROD.toString();
                    }

                    // A non-empty endpoint (the setting, else the string resource) overrides every
                    // host chosen above, including a MANUAL override.
                    String url = System.getProperty("com.yahoo.analytics.endpoint.url", context.getString(ResourceIds.StringResources.ANALYTICS_ENDPOINT_URL));
                    if (!Utils.isEmpty(url)) {
                        Logger.debug("Uploader", "yql host is set to" + url);
                        host = url;
                    }

                    StringBuilder yqlBuilder = new StringBuilder(256);
                    yqlBuilder.append("https://");
                    yqlBuilder.append(host);
                    yqlBuilder.append("/v1/public/yql?format=json");
                    yqlBuilder.append("&yhlCompressed=true");
                    yqlBuilder.append("&yhlClient=app");
                    // The timestamp records when refresh ran, not when each upload happens,
                    // because the URL is built only once.
                    yqlBuilder.append("&yhlBTMS=" + System.currentTimeMillis());
                    yqlBuilder.append("&yhlURLEncoded=0");
                    yqlBuilder.append("&yhlEnv=" + env);
                    yqlBuilder.append("&yhlVer=1");
                    yqlBuilder.append("&cacheAsyncByDefault=true");

                    // The debug and diagnostics flags apply only when devmode was MANUAL, since
                    // env holds that value only in that case.
                    if (Yi13nService.Environment.MANUAL.toString().equals(env)) {
                        yqlBuilder.append("&debug=true");
                        yqlBuilder.append("&diagnostics=true");
                    }

                    yqlUrl = yqlBuilder.toString();

                    Logger.debug("Uploader", "YQL URL is " + yqlUrl);

                    String appname = properties.getProperty("appname");
                    // A missing appname reads as "not set", and a missing appvers falls back to
                    // the installed app version.
                    appname = Utils.isEmpty(appname) ? "not set" : appname;

                    String appvers = properties.getProperty("appvers");
                    appvers = Utils.isEmpty(appvers) ? Utils.getAppVersion(context) : appvers;


                    String sv = Utils.getSdkVersionName();
                    // For example, appname news and appvers 2.1 give SampleMobile/1.0 (news; 2.1);
                    // followed by the Android release, product name and SDK version.
                    userAgent = "SampleMobile/1.0 (" + appname + "; " + appvers + "); " +
                            "(Linux; U; " + "Android " + Build.VERSION.RELEASE + "; " + Build.PRODUCT + " Build/" + sv + ");";

                    initialized = true;
                }

                // done runs after every refresh, whether or not setup happened this time, and may
                // be null.
                if (done != null) {
                    done.onDone();
                }
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onNotification(TransferBase t, Event e) {
        // Events from other senders are only logged; an event from a TransferManager is cast to
        // UploadMission without a check.
        if (t instanceof TransferManager) {
            Logger.debug("Uploader", "New mission comes for uploader");
            final UploadMission mission = (UploadMission)e;
            Logger.debug("Uploader", "Begin transferrring file" + mission.fileName);
            submit(new Runnable() {
                @Override
                public final void run() {
                    // fastRetry is read when this runnable runs, so it holds the value from the
                    // last finished task: 0 ms after a 200 response and 5000 ms after any failure.
                    // The mission's retry count is passed on so the URL carries try.
                    if (fastRetry) {
                        schedule(new UploadTask(Uploader.this, mission.fileName, Uploader.this, mission.retries), 0L);
                    } else {
                        schedule(new UploadTask(Uploader.this, mission.fileName, Uploader.this, mission.retries), 5000L);
                    }
                }
            });
        } else {
            Logger.error("Uploader", "Unknown notification received");
        }
    }

    protected final void setCookie(final String name, final String value) {
        submit(new Runnable() {
            @Override
            public void run() {
                // A null or empty value removes the cookie, so callers clear a cookie by setting
                // it empty; the change reaches only tasks that read the map after this runnable
                // has run.
                if (Utils.isEmpty(value)) {
                    cookies.remove(name);
                } else {
                    cookies.put(name, value);
                }
            }
        });
    }
}
