/*
 * Turns a finished fetch held in a FetchState into stored and merged configuration. A 304 reply
 * only records the app version and reports success. A full reply is parsed into experiments,
 * feature overrides and per-key values, and the JSON body is written under its etag. The mapping
 * from hashed y-cookie (or "default") to etag is then updated, the superseded etag file is
 * deleted, and the results are merged into the ExperimentCache and ValueCollector taken from the
 * machine's context. Each path past the type check cancels pending retries and ends in DoneState,
 * so IO or parse failures finish the run instead of retrying.
 */
package com.yahoo.android.yconfig.internal.state;

import android.text.TextUtils;

import com.yahoo.android.yconfig.YConfigError;
import com.yahoo.android.yconfig.internal.ConfigMeta;
import com.yahoo.android.yconfig.internal.Experiment;
import com.yahoo.android.yconfig.internal.ExperimentCache;
import com.yahoo.android.yconfig.internal.ExperimentParser;
import com.yahoo.android.yconfig.internal.FetchState;
import com.yahoo.android.yconfig.internal.PropertyKey;
import com.yahoo.android.yconfig.internal.ConfigValues;
import com.yahoo.android.yconfig.internal.ValueCollector;
import com.yahoo.android.yconfig.internal.YConfigCore;
import com.yahoo.android.yconfig.internal.analytics.AnalyticsLogger;
import com.yahoo.android.yconfig.internal.data.IOUtils;
import com.yahoo.android.yconfig.internal.params.ParamsResolver;
import com.yahoo.android.yconfig.internal.util.CookieUtils;
import com.yahoo.mobile.client.share.logging.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import statemachine.core.api.State;
import statemachine.core.api.StateMachine;

public class HandlingFetchResultState implements State {

    /**
     * Proceeds if the server data fetch is done successfully.
     * Parses the result and stores the data to the disk in a serialized form.
     */
    @Override
    public final Object execute(Object context, StateMachine aFlow) {
        // Contexts of any other type are ignored and no transition is made, so the machine is left
        // where it is.
        if (!(context instanceof FetchState)) {
            return null;
        }

        final FetchState state = FetchState.class.cast(context);

        // Parse experiments.
        List<Experiment> experiments = null;
        // These results are declared outside the try block because the merge and version steps
        // after it read them; stringValues starts empty, is handed to the parser and is later read
        // back through ConfigValues.
        JSONObject overrideTestConfig = null;
        HashMap<PropertyKey, Object> values = null;
        HashMap<String, String> stringValues = new HashMap<>();
        long exprTime = 0;
        String exprId = null;
        String changeIndex = null;

        // Both objects are looked up by class in the machine's shared context and used without
        // null checks, so they must be registered before the machine runs.
        ConfigMeta configMeta = aFlow.getContext().get(ConfigMeta.class);
        ParamsResolver paramsResolver =
                aFlow.getContext().get(ParamsResolver.class);

        try {
            // A 304 means the server content is unchanged: cache and stored files are left alone,
            // and only the app version is saved, so the version check in StartingState stops
            // forcing a fetch.
            if (state.experiment.getStatusCode()
                    == HttpURLConnection.HTTP_NOT_MODIFIED) {
                Log.debug("YCONFIG", "304 response code received");

                configMeta.saveAppVersion();
                configMeta.cancelRetry();

                if (state.listener != null) {
                    state.listener.onFetchSuccess();
                }

                // Task finished
                aFlow.transition(DoneState.class, state);

                return null;
            }

            // The raw body string is what all three parse calls read; the JSON object is used only
            // for debug logging, storing under the etag and reading changeIndex.
            String experimentDef = state.experiment.responseBody;
            JSONObject json = state.experiment.getBodyAsJson();
            if (configMeta.debugLogging) {
                    Log.debug("YCONFIG", "JSON body: " + json.toString());
            }

            ExperimentParser parser = new ExperimentParser();
            experiments = parser.parseExperiments(paramsResolver, experimentDef);
            overrideTestConfig =
                    parser.parseFeatures(paramsResolver, experimentDef);
            values =
                    parser.parseExperimentsAndFeatures(paramsResolver, experimentDef, null, stringValues);

            exprId = state.experiment.getRequestId();
            exprTime = state.experiment.getDurationMillis();

            String etag = state.experiment.getEtag();

            // Storing and mapping run only when the reply yields experiments or feature overrides;
            // otherwise only changeIndex is read from the body.
            if ((experiments != null) || (overrideTestConfig != null)) {
                if (YConfigCore.getAnalytics() != null) {
                    YConfigCore.getAnalytics().logKeyValue("_ycupd", String.valueOf(System.currentTimeMillis()));
                }

                // A reply without an etag is not written to disk, because the etag is the key that
                // names its file.
                if (!CookieUtils.isEmpty(etag)) {
                    IOUtils.storeExpResponse(json, etag);
                }

                if (state != null) {
                    // Store the eTag - YUID mapping
                    JSONObject yuidMapping = IOUtils.readYUIDMapping();
                    if (yuidMapping == null) {
                        yuidMapping = new JSONObject();
                    }
                    final String yuid = state.experiment.getYCookie();
                    final String newEtag = state.experiment.getEtag();

                    // Without a new etag the mapping is not changed, but it is still written back
                    // below.
                    if (!CookieUtils.isEmpty(newEtag)) {
                        try {
                            // the etag mapped to the yuid (or to "default") is replaced by the new one
                            String oldEtag;
                            // Without a y-cookie the etag goes under "default"; with one, it goes
                            // under the cookie's SHA-1 hex, so the raw cookie is never a key.
                            if (CookieUtils.isEmpty(yuid)) {
                                oldEtag = yuidMapping.optString("default");
                                yuidMapping.put("default", newEtag);
                            } else {
                                String key = CookieUtils.sha1Hex(yuid);
                                oldEtag = yuidMapping.optString(key);
                                yuidMapping.put(key, newEtag);
                            }

                            // optString returns "" for a missing key, so oldEtag is never null;
                            // for example, mapping {"default":"a"} and new etag "b" deletes the
                            // file for "a" and leaves {"default":"b","latest":"b"}.
                            if (!oldEtag.equals(newEtag)) {
                                // Confirm the yuid->oldEtag mapping does not exist any more.
                                // Old etag file can be deleted
                                IOUtils.deleteFileByEtag(oldEtag);
                            }

                            // "latest" tracks the newest etag whichever user key was updated.
                            yuidMapping.put("latest", newEtag);
                        } catch (JSONException ex) {
                            // A JSON error here is only logged; the mapping is still stored with
                            // whatever keys were put before the failure.
                            Log.errorWithMessageAndThrowable(
                                    "YCONFIG",
                                    "yuid mapping update error",
                                    ex);
                        }
                    }

                    IOUtils.storeYUIDMapping(yuidMapping);
                }
            }

            // optString gives "" when the body has no changeIndex, and the checks below skip empty
            // values.
            changeIndex = json.optString("changeIndex");

        } catch (IOException e) {
            // IO failure: it is counted, logged with the time elapsed since state.timestamp, and
            // reported to the listener, then the run ends at DoneState rather than
            // WaitingNextRetryState, so no retry is scheduled.
            Log.errorWithMessageAndThrowable("YCONFIG", "IO Exception", e);
            final YConfigError err =
                    new YConfigError(YConfigError.ErrorCode.IO,
                            e.toString());

            YConfigCore.incrementErrorCount();

            if (YConfigCore.getAnalytics() != null) {
                HashMap<String,Object> params = new HashMap<String,Object>();
                params.put(AnalyticsLogger.expDetName, "IO Exception");
                YConfigCore.getAnalytics().logEventWithTiming(err.code.value,
                        System.currentTimeMillis() - state.timestamp, params);
            }

            if (state.listener != null) {
                state.listener.onFetchError(err);
            }

            // Task finished with an error
            configMeta.cancelRetry();
            aFlow.transition(DoneState.class, state);

            return null;
        } catch (JSONException e) {
            // Same handling as the IO case, but with the NOT_VALID_JSON code and a "JSON
            // Exception" detail.
            Log.errorWithMessageAndThrowable("YCONFIG", "Json parse error", e);
            final YConfigError err =
                    new YConfigError(YConfigError.ErrorCode.NOT_VALID_JSON,
                            e.toString());

            YConfigCore.incrementErrorCount();

            if (YConfigCore.getAnalytics() != null) {
                HashMap<String,Object> params = new HashMap<String,Object>();
                params.put(AnalyticsLogger.expDetName, "JSON Exception");
                YConfigCore.getAnalytics().logEventWithTiming(err.code.value,
                        System.currentTimeMillis() - state.timestamp, params);
            }

            if (state.listener != null) {
                state.listener.onFetchError(err);
            }

            // Task finished with an error
            configMeta.cancelRetry();
            aFlow.transition(DoneState.class, state);

            return null;
        } catch (Exception e) {
            // Any other exception is counted and reported to the listener as NOT_VALID_JSON, but
            // no analytics event is logged.
            YConfigCore.incrementErrorCount();

            e.printStackTrace();

            if (state.listener != null) {
                state.listener.onFetchError(
                        new YConfigError(YConfigError.ErrorCode.NOT_VALID_JSON, e.toString()));
            }

            // Task finished with an error
            configMeta.cancelRetry();
            aFlow.transition(DoneState.class, state);

            return null;
        }

        // Merge all the fetched experiments with the cached experiments
        ExperimentCache cache =
                aFlow.getContext().get(ExperimentCache.class);

        if ((experiments != null) || (overrideTestConfig != null)) {
            // Merging is reached only when parsing finished without an exception, so the cache
            // never receives a partial result.
            cache.mergeExperiments(experiments, configMeta);

            ValueCollector valueCollector =
                    aFlow.getContext().get(ValueCollector.class);
            // The new values always replace the secondary set; they also become primary when any
            // key equals "__OVERRIDE", compared without case.
            ConfigValues valuesInfo = valueCollector.secondary =
                    new ConfigValues(values, stringValues);

            // if overrides are present, set the primary object
            if (values != null) {
                for (Map.Entry<PropertyKey, Object> e : values.entrySet()) {
                    if ("__OVERRIDE".equalsIgnoreCase(e.getKey().key)) {
                        valueCollector.primary = valuesInfo;
                        break;
                    }
                }
            }

            if (YConfigCore.getAnalytics() != null) {
                // Log the test ids of all collected values
                YConfigCore.getAnalytics().logTestIds(valueCollector.getAllValues());

                // The test ids are the values of stringValues gathered in a set, so duplicates
                // appear once; for example {"a":"t1","b":"t1","c":"t2"} joins to "t1,t2", with the
                // order left to the HashSet.
                Set<Object> testIds = new HashSet<Object>();
                if (valuesInfo.stringValues != null) {
                    testIds.addAll(valuesInfo.stringValues.values());
                }

                HashMap<String,Object> params = new HashMap<String,Object>();
                String strValue = TextUtils.join(",", testIds);
                params.put("_Tnew", strValue);

                // The request id and its duration are attached only when the server returned a
                // request id.
                if (!CookieUtils.isEmpty(exprId))
                {
                    params.put("_exprid", exprId);
                    params.put("_exprt", new Long(exprTime).toString());
                }

                // Event code 0 marks a successful fetch, unlike the error paths, which log the
                // error code's value.
                YConfigCore.getAnalytics().logEventWithTiming(0,
                        System.currentTimeMillis() - state.timestamp, params);
            }
        }

        // The cache version changes only when the body carried a non-empty changeIndex; the
        // "_ycupdidx" key below follows the same rule.
        if ((changeIndex != null) && !changeIndex.equals("")) {
            cache.setVersion(changeIndex);
        }

        if (YConfigCore.getAnalytics() != null) {
            if ((changeIndex != null) && !changeIndex.equals("")) {
                YConfigCore.getAnalytics().logKeyValue("_ycupdidx", changeIndex);
            }
        }

        // The app version is saved and retries are cancelled before the listener is notified, so
        // the callback sees the finished state.
        configMeta.saveAppVersion();
        configMeta.cancelRetry();

        // If Registered, call delegate to tell that we're done with the task
        if (state.listener != null) {
            state.listener.onFetchSuccess();
        }

        // Task finished successfully
        aFlow.transition(DoneState.class, state);

        return null;
    }

    @Override
    public String toString() {
        return "HANDLING_FETCH_RESULT";
    }
}
