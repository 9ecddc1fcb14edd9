/*
 * Sends Snoopy events to Flurry. The constructor configures and starts FlurryAgent once, using the
 * API key, logging level, modules, consent and a session listener; with a null key it only reports
 * an error. logEvent turns each event's params into strings, calls trimMap with a limit of 9 or
 * 10, and picks a FlurryAgent call from the event type. Both setGlobalParam overloads log a Flurry
 * event named "GlobalParam" holding one param. When no version name is given, the Flurry version
 * name comes from the package's versionName and versionCode.
 */
package com.yahoo.mobile.client.android.snoopy;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.DeadObjectException;
import android.text.TextUtils;

import com.flurry.android.Consent;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.flurry.android.FlurryModule;
import com.yahoo.mobile.client.android.snoopy.SnoopyTracker.Environment;
import com.yahoo.mobile.client.android.snoopy.SnoopyTracker.LogLevel;
import com.yahoo.mobile.client.android.snoopy.util.SnoopyUtils;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.telemetry.Yi13nService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple Flurry event forwarder, to be used with Snoopy to send all Snoopy events to Flurry.
 * <br />
 *
 * This class handles translating Snoopy event parameters to Flurry event parameters.
 */
@Deprecated
public final class FlurryEventForwarder implements EventForwarder {

    private Environment environment;
    private Sentinel sentinel;

    public FlurryEventForwarder(Context context,
                                String key,
                                LogLevel logLevel,
                                Environment env,
                                boolean pulseEnabled,
                                String versionName,
                                List<FlurryModule> flurryModuleList,
                                boolean locationEnabled,
                                boolean includeBackgroundSessionsInMetrics,
                                Consent consent) {

        this.environment = env;
        sentinel = new Sentinel();
        // With a null key, the error goes to SnoopyUtils.logException and FlurryAgent is never
        // built. An empty key is not caught here.
        if (key == null) {
            SnoopyUtils.logException(new IllegalArgumentException("Cannot initialize without API key"), env);
        } else {
            // Logging is on for YSNLogLevelBasic and any level with a higher levelValue.
            boolean logEnabled = logLevel.levelValue >= LogLevel.YSNLogLevelBasic.levelValue;
            FlurryAgent.setVersionName(TextUtils.isEmpty(versionName) ? getAppVersion(context) : versionName);

            FlurryAgent.Builder builder =
                    new FlurryAgent.Builder()
                            .withLogEnabled(logEnabled)
                            .withPulseEnabled(pulseEnabled)
                            .withIncludeBackgroundSessionsInMetrics(includeBackgroundSessionsInMetrics)
                            .withConsent(consent)
                            .withListener(new FlurryAgentListener() {
                                @Override
                                public void onSessionStarted() {
                                    // On each Flurry session start, copies the Flurry session id
                                    // into the "_flsess" attribute, if a Yi13nService instance
                                    // exists.
                                    Yi13nService yi13nService = YI13nHolder.getInstance();
                                    if (yi13nService != null) {
                                        yi13nService.setStringAttribute("_flsess", FlurryAgent.getSessionId());
                                    }
                                }
                            });

            if (flurryModuleList != null) {
                for (FlurryModule flurryModule : flurryModuleList) {
                    builder.withModule(flurryModule);
                }
            }

            // Set before build, so it is in place when the agent starts.
            FlurryAgent.setReportLocation(locationEnabled);

            builder.build(context, key);
        }
    }

    @Override
    public void logEvent(SnoopyEvent event) {
        Map<String, String> eventParams = null;

        // Each value is turned into a string with String.valueOf; null values stay as null
        // entries.
        if (event.params != null) {
            eventParams = new HashMap<>();
            for (Map.Entry<String, Object> entry : event.params.entrySet()) {
                if (entry.getValue() != null) {
                    eventParams.put(entry.getKey(), String.valueOf(entry.getValue()));
                } else {
                    eventParams.put(entry.getKey(), null);
                }
            }
        }

        // Events without params still get an empty map, so trimMap and the puts below have a map
        // to work on.
        if (eventParams == null) {
            eventParams = new HashMap<>();
        }

        switch (event.type) {
            case STANDARD:
            case NOTIFICATION:
                eventParams = SnoopyUtils.trimMap(eventParams, event.tags, 10);
                FlurryAgent.logEvent(event.name, eventParams);
                break;
            case SCREENVIEW:
                // The limit is 9 here, leaving room for the one key added after trimming, so a
                // trimmed map plus screen_name holds at most 10 entries.
                eventParams = SnoopyUtils.trimMap(eventParams, event.tags, 9);
                eventParams.put("screen_name", event.name);
                // Every screen view goes to Flurry under the fixed name "ScreenView", with the
                // Snoopy name carried in screen_name.
                FlurryAgent.logEvent("ScreenView", eventParams);
                break;
            case LIFECYCLE:
                eventParams = SnoopyUtils.trimMap(eventParams, event.tags, 9);
                // Like screen_name above, this key is the one slot left by the limit of 9.
                eventParams.put("bcookie", YIDCookie.getCookieValue());
                FlurryAgent.logEvent(event.name, eventParams);
                break;
            case TIMED_START:
                eventParams = SnoopyUtils.trimMap(eventParams, event.tags, 10);
                // Only a TimedEndEvent is forwarded here, with its enabled flag as Flurry's timed
                // argument; for any other event of this type nothing is sent.
                if (event instanceof TimedEndEvent) {
                    TimedEndEvent timedEndEvent = (TimedEndEvent) event;
                    FlurryAgent.logEvent(event.name, eventParams, timedEndEvent.enabled);
                }
                break;
            case TIMED_END:
                eventParams = SnoopyUtils.trimMap(eventParams, event.tags, 10);
                FlurryAgent.endTimedEvent(event.name, eventParams);
                break;
            // Any event type not listed above is not forwarded.
            default:
                break;
        }

        // An event with null params has nothing to trim, so no warning is needed.
        if (event.params != null && event.params.size() > 10 && event.tags == null) {
            Log.warn("YSNFlurryForwardingStore", "Flurry limits the number of parameters;10 parameters were selected alphabetically. Set paramPriority to override.");
        }
    }

    @Override
    public void setGlobalParam(String parameter, Integer value) {
        Map<String, String> params = null;
        // A null value logs "GlobalParam" with a null params map; ("x", 5) logs {"x": "5"}.
        if (value != null) {
            params = new HashMap<>();
            params.put(parameter, String.valueOf(value));
        }
        FlurryAgent.logEvent("GlobalParam", params);
    }

    @Override
    public int getVersion() {
        // This forwarder reports a fixed version of 1.
        return 1;
    }

    //Get application version from package manager's name and code info
    private static String getAppVersion(Context context) {

        if (context != null) {
            try {
                PackageManager manager = context.getPackageManager();
                if (manager != null) {
                    PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
                    if (packageInfo != null) {
                        // versionName "2.1" with versionCode 40 gives "2.1 (40)". A code of 0
                        // gives the name alone, which may be null. A null name with a nonzero code
                        // gives null.
                        if (packageInfo.versionName != null && packageInfo.versionCode != 0) {
                            return packageInfo.versionName + " (" + packageInfo.versionCode + ")";
                        } else if (packageInfo.versionCode == 0) {
                            return packageInfo.versionName;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A package that is not found is logged, and the method returns null.
                Log.error("YSNFlurryForwardingStore", "Exception while parsing appverion " + e.getMessage());
            } catch (Exception e) {
                // A DeadObjectException is logged and the method returns null; any other exception
                // is rethrown to the caller.
                if (e instanceof DeadObjectException) {
                    Log.error("YSNFlurryForwardingStore", "DeadObjectException " + e.getMessage());
                } else {
                    throw e;
                }
            }
        }

        return null;
    }

    @Override
    public void setGlobalParam(String parameter, String value) {
        Map<String, String> params = null;
        // Same as the Integer overload, but the string value is put into the map unchanged.
        if (value != null) {
            params = new HashMap<>();
            params.put(parameter, value);
        }
        FlurryAgent.logEvent("GlobalParam", params);
    }
}
