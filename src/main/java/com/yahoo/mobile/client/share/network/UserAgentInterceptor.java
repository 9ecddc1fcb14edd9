/*
 * Adds a User-Agent header to every request passing through the chain. The header is built once
 * from the app identity and device details.
 */
package com.yahoo.mobile.client.share.network;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor
{
    private final String userAgent;

    public UserAgentInterceptor(final String appId,
            final String appVersionName, final int appVersionCode)
    {
        // For example, appId app, version name 1.2 and code 34 give app/1.2.34 (Android; SDK
        // level; model; brand).
        this.userAgent = appId + "/" + appVersionName + "." + appVersionCode
                + " (Android; " + Build.VERSION.SDK_INT + "; " + Build.MODEL
                + "; " + Build.BRAND + ")";
    }

    @Override
    public final Response intercept(final Chain chain) throws IOException
    {
        return chain.proceed(chain.request().newBuilder().addHeader("User-Agent", this.userAgent).build());
    }
}
