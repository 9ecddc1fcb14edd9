/*
 * Captures a network request's identity, size, status and phase timings on the calling thread, and
 * on run sends them as a network-communication telemetry event. The shared builder supplies the
 * common fields. This task then adds bytes sent, the SSL, DNS, connect, first-byte and upload
 * timings, and the optional server address before sending and logging. All state is final, so the
 * task can wait in a queue unchanged.
 */
package com.yahoo.mobile.client.share.telemetry;

import com.yahoo.mobile.client.android.snoopy.SnoopyTracker;

import org.json.JSONObject;

/**
 * Network event task with detailed timing. Duration is fixed at 100, as in the other network task.
 * No caller params are taken: null is passed to the builder and only the fixed timing fields
 * follow.
 */
public final class TimedNetworkEventTask implements Runnable {

    /**
     * Takes the same identity fields as NetworkEventTask, with byte and timing details in place of
     * a params map.
     */
    public TimedNetworkEventTask(final Telemetry telemetry, final String sid,
                               final String rid, final String name, final long startTime,
                               final String url, final long bytesReceived,
                               final String httpStatus, final int retries, final String networkType,
                               final long bytesSent, final long sslTime, final long dnsTime,
                               final long connectTime, final long firstByteTime,
                               final long upTime,
                               final String serverIp, final boolean ignoreSampling) { 
        this.telemetry = telemetry;
        this.sid = sid;
        this.rid = rid;
        this.name = name;
        this.startTime = startTime;
        // The phase timings come from the caller, but the total duration is not an argument.
        this.duration = 100L;
        this.url = url;
        this.bytesReceived = bytesReceived;
        this.httpStatus = httpStatus;
        this.retries = retries;
        this.networkType = networkType;
        this.bytesSent = bytesSent;
        this.sslTime = sslTime;
        this.dnsTime = dnsTime;
        this.connectTime = connectTime;
        this.firstByteTime = firstByteTime;
        this.upTime = upTime;
        this.serverIp = serverIp;
        this.ignoreSampling = ignoreSampling;
    }

    public final void run() {
        JSONObject dataBlock = Telemetry.buildEventJson(sid, rid, name, startTime, duration, url,
                                              bytesReceived, httpStatus, retries,
                                              networkType, null);

        // Timing and byte counts are written as strings, matching the builder's numeric fields;
        // these keys are added after the builder so they would override any builder key of the
        // same name.
        Telemetry.putSafely(dataBlock, "bytes_sent", String.valueOf(bytesSent));
        // Each timing is written as given, in whatever unit the caller used; a dnsTime of 35 is
        // sent as "35" under dns.
        Telemetry.putSafely(dataBlock, "ssl", String.valueOf(sslTime));
        Telemetry.putSafely(dataBlock, "dns", String.valueOf(dnsTime));
        Telemetry.putSafely(dataBlock, "con", String.valueOf(connectTime));
        Telemetry.putSafely(dataBlock, "fb",  String.valueOf(firstByteTime));
        Telemetry.putSafely(dataBlock, "up",  String.valueOf(upTime) );
        // The server address is optional and omitted entirely when null rather than sent as an
        // empty value.
        if (serverIp != null) Telemetry.putSafely(dataBlock, "sip", serverIp);

        // Sent under the same network-communication type as NetworkEventTask, so both kinds of
        // network event share a channel and differ only in their extra keys.
        Telemetry.sendDataBlock(telemetry, ignoreSampling, SnoopyTracker.TelemetryEventType.YSNTelemetryEventTypeNetworkComm, dataBlock);
        Telemetry.logInfo( dataBlock.toString() );
    }

    final long bytesSent;
    final long sslTime;
    final long dnsTime;
    final long connectTime;
    final long firstByteTime;
    final long upTime;
    final String serverIp;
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
    final boolean ignoreSampling; 
    final Telemetry telemetry;
}
