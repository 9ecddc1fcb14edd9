/*
 * Captures all fields of one network event on the calling thread. When run, it turns them into a
 * JSON block with the shared Telemetry.buildEventJson, sends it as a network-communication event
 * and logs it. Holding everything in final fields lets the task be queued and run later without
 * reading caller state again.
 */
package com.yahoo.mobile.client.share.telemetry;

import com.yahoo.mobile.client.android.snoopy.SnoopyTracker;

import java.util.Map;

import org.json.JSONObject;

/**
 * Network event task built from the shared event builder. The duration is fixed at 100 regardless
 * of the caller, so every event from this task reports dur "100".
 */
public final class NetworkEventTask implements Runnable {

    public NetworkEventTask(final Telemetry telemetry, final String sid,
                               final String rid, final String name, final long startTime,
                               final String url, final long bytesReceived,
                               final String httpStatus, final int retries, final String networkType,
                               final Map params, final boolean ignoreSampling) { 
        this.telemetry = telemetry;
        this.sid = sid;
        this.rid = rid;
        this.name = name;
        this.startTime = startTime;
        this.duration = 100L;

        this.url = url;

        this.bytesReceived = bytesReceived;
        this.httpStatus = httpStatus;
        this.retries = retries;
        this.networkType = networkType;
        this.params = params;
        this.ignoreSampling = ignoreSampling;
    }

    /**
     * The block is built at run time, so the JSON reflects the params map as it is when the
     * executor runs the task, not when it was created.
     */
    public final void run() {
        // Params are iterated on the executor thread; they must not be changed by other threads
        // after construction.
        JSONObject dataBlock = Telemetry.buildEventJson(sid, rid, name, startTime, duration, url,
                                              bytesReceived, httpStatus, retries,
                                              networkType, params);
        // ignoreSampling goes to sendDataBlock, which decides whether sampling applies to this
        // event.
        Telemetry.sendDataBlock(telemetry, ignoreSampling, SnoopyTracker.TelemetryEventType.YSNTelemetryEventTypeNetworkComm, dataBlock);
        Telemetry.logInfo( dataBlock.toString() );
    }

    final String sid;
    final String rid;
    final String name;
    final long startTime;
    final long duration;
    final String url;
    final long bytesReceived;
    final String httpStatus;
    final int retries;
    final String networkType;
    /**
     * A raw Map, so its keys and values reach the builder untyped.
     */
    final Map params;
    final boolean ignoreSampling; 
    final Telemetry telemetry;
}
