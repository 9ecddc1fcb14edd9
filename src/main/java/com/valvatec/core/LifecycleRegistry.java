package com.valvatec.core;

import static com.valvatec.core.PrivacyTelemetry.DASHBOARD_FAILURE;
import static com.valvatec.core.PrivacyTelemetry.DASHBOARD_SUCCESS;
import static com.valvatec.core.PrivacyTelemetry.PREPARE_DASHBOARD;
import static com.valvatec.core.PrivacyTelemetry.newEvent;

import android.net.Uri;
import android.text.TextUtils;

import com.valvatec.core.dashboard.PrivacyDashboard;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Process-wide list of the libraries (crash reporting, cookies, push, accounts, analytics) that
 * add their own parameters to privacy requests; each registers a HeaderProvider once at start.
 */
public final class LifecycleRegistry {

    /**
     * Copy-on-write, so getParams loops over a snapshot while providers register from other
     * threads.
     */
    private static final CopyOnWriteArrayList<HeaderProvider> providers = new CopyOnWriteArrayList<>();
    /**
     * This worker is separate from the consent client's worker. Dashboard requests run one at a
     * time, in order.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    private LifecycleRegistry() {
    }

    /** Adds provider; registering the same provider again has no effect. */
    public static void register(HeaderProvider provider) {
        if (provider != null) {
            providers.addIfAbsent(provider);
        }
    }

    /** The parameters of every registered provider, later registrations winning on equal keys. */
    public static Map<String, String> getParams() {
        // A new map is built on every call, and providers that return null are skipped.
        final Map<String, String> params = new HashMap<>();
        for (HeaderProvider provider : providers) {
            final Map<String, String> p = provider.getParams();
            if (p != null) {
                params.putAll(p);
            }
        }
        return params;
    }

    /**
     * Sends a dashboard request on the worker thread to the privacy server that
     * ContextRegistry.SERVER_URL_PROPERTY names, with the parameters of every registered provider
     * as headers; the callback gets the "dashboardUri" of the answer, or onFailure.
     */
    public static void execute(final PrivacyDashboard.Request request) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // The start time is taken before the prepare event, so both durations cover the
                // whole request, failure included.
                final long start = System.currentTimeMillis();
                newEvent().send(request.context, PREPARE_DASHBOARD);
                try {
                    final String server = System.getProperty(ContextRegistry.SERVER_URL_PROPERTY);
                    if (TextUtils.isEmpty(server)) {
                        throw new IllegalStateException("No privacy server set in " + ContextRegistry.SERVER_URL_PROPERTY);
                    }
                    final JSONObject body = new JSONObject();
                    body.put("appId", request.appId);
                    body.put("namespace", DeviceInfo.getDashboardNamespace(request.context));
                    body.put("locale", DeviceInfo.getLocaleTag());
                    body.put("deviceIds", new JSONObject(DeviceInfo.getDeviceIds(request.context)));
                    // Provider params go in after the app headers, so they win on equal keys.
                    final Map<String, String> headers = new HashMap<>(DeviceInfo.getAppHeaders(request.context));
                    headers.putAll(getParams());
                    final JSONObject response = HttpJsonClient.postJson(server + "/v1/dashboard", headers, body);
                    // getString throws when "dashboardUri" is missing, which sends the request
                    // down the failure path.
                    final String dashboard = response.getString("dashboardUri");
                    final Uri uri = Uri.parse(dashboard);
                    newEvent().withUri(dashboard).withDuration(System.currentTimeMillis() - start)
                            .send(request.context, DASHBOARD_SUCCESS);
                    if (request.callback != null) {
                        // The callback runs on this worker thread, not the caller's.
                        request.callback.onSuccess(new PrivacyDashboard.Result(uri));
                    }
                } catch (Exception e) {
                    newEvent().withErrorMessage(e.getMessage()).withDuration(System.currentTimeMillis() - start)
                            .sendFailure(DASHBOARD_FAILURE);
                    if (request.callback != null) {
                        // onFailure carries no detail; the error message only reaches telemetry.
                        request.callback.onFailure();
                    }
                }
            }
        });
    }
}
