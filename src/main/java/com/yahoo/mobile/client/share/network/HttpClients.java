/*
 * Builds OkHttp clients from one lazily created base client and adds the caller's interceptors in
 * list order.
 */
package com.yahoo.mobile.client.share.network;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpClients
{
    private static OkHttpClient client;

    public static OkHttpClient.Builder newBuilder()
    {
        synchronized (HttpClients.class)
        {
            // The base client is created once under the class lock. Every later builder derives
            // from this same client, so the clients built from them share its connection pool and
            // dispatcher.
            if (client == null)
            {
                client = new OkHttpClient();
            }
        }
        return client.newBuilder();
    }

    public static OkHttpClient create(final List<Interceptor> interceptors)
    {
        final OkHttpClient.Builder builder = newBuilder();

        if (interceptors != null)
        {
            for (final Interceptor interceptor : interceptors)
            {
                builder.addInterceptor(interceptor);
            }
        }

        return builder.build();
    }
}
