/*
 * Sends a request through the OkHttp chain again and again until it gets a 2xx response or reaches
 * the attempt limit. When telemetry is enabled, each attempt is reported to it. The last response
 * goes back to the caller, whether it succeeded or not.
 */
package com.yahoo.mobile.client.share.network;

import android.content.Context;
import android.os.SystemClock;

import com.yahoo.mobile.client.share.telemetry.Telemetry;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RetryInterceptor implements Interceptor
{
    private final Context context;
    private final Telemetry telemetry;
    private final int maxRetries;

    private RetryInterceptor(final Context context, final Telemetry telemetry,
            final int maxRetries)
    {
        // Only the application context is kept, so a shorter-lived context passed in is not held
        // by the interceptor.
        this.context = context.getApplicationContext();
        this.telemetry = telemetry;
        this.maxRetries = maxRetries;
    }

    @Override
    public final Response intercept(final Chain chain) throws IOException
    {
        int retryCount = 0;
        Response response = null;
        Request request = chain.request();
        do
        {
            if (response != null)
            {
                // Closes the body of the previous failed attempt before proceeding again, so its
                // connection is not held open.
                response.body().close();

                request = request.newBuilder().build();
            }

            // Timing and network type are captured just before proceed, so the duration covers
            // only this attempt.
            final long startTime = SystemClock.elapsedRealtime();

            final boolean telemetryTransportReady = Telemetry
                    .isTransportReady();
            String network = "unknown";
            if (this.context != null)
            {
                network = Telemetry.getNetworkType(this.context);
            }

            boolean success = false;

            response = chain.proceed(request);

            final long duration = SystemClock.elapsedRealtime() - startTime;
            int status_code = response.code();

            if (this.telemetry.enabled)
            {
                this.telemetry
                        .sendNetworkEvent(success, null, null, "okhttp",
                                System.currentTimeMillis(), duration,
                                request.url().toString(),
                                response.body() == null ? 0 : response.body().contentLength(),
                                String.valueOf(status_code), retryCount, network,
                                telemetryTransportReady, null);
            }

            if (response.isSuccessful())
            {
                break;
            }

            // maxRetries counts total attempts, not extra ones. With 3 there are at most three
            // calls, and 0 or 1 still makes exactly one call, because the do-while checks only
            // after the first attempt.
            retryCount++;
        } while (retryCount < maxRetries);

        return response;
    }

    public static RetryInterceptor create(final Context context,
            final Telemetry telemetry, final int maxRetries)
    {
        return new RetryInterceptor(context, telemetry, maxRetries);
    }

}
