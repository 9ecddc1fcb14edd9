/*
 * Application-level OkHttp interceptor that writes debug logs under a caller-chosen tag. It logs
 * the request URL before the call proceeds, then the status code and each response header.
 */
package com.yahoo.mobile.client.share.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class LoggingInterceptor implements Interceptor
{
    private final String tag;

    private LoggingInterceptor(final String tag)
    {
        this.tag = tag;
    }

    @Override
    public final Response intercept(final Chain chain) throws IOException
    {
        final Request request = chain.request();

        Log.d(this.tag, "request url:" + request.url().toString());

        // The response is returned unchanged and its body is never read, so the stream is still
        // there for the caller to consume.
        final Response response = chain.proceed(request);

        Log.d(this.tag, "response code:" + response.code());

        Log.d(this.tag, "response headers:");
        for (int j = 0, count = response.headers().size(); j < count; j++)
        {
            Log.d(this.tag, String.format("   %s:%s", response.headers().name(j),
                    response.headers().value(j)));
        }
        return response;
    }

    public static LoggingInterceptor create(final String tag)
    {
        return new LoggingInterceptor(tag);
    }

}
