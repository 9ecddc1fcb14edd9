/*
 * Sends a request on through an OkHttp chain, first setting its Cookie header, replacing any
 * existing one, only when the given cookie is neither null nor empty.
 */
package com.yahoo.iris.sdk.utils.http;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CookieHelper {

    public static Response proceedWithCookie(Interceptor.Chain chain, Request request, String cookie) throws IOException {
        boolean hasCookie = !TextUtils.isEmpty(cookie);
        if (hasCookie) {
            Request.Builder newRequest = request.newBuilder().header("Cookie", cookie);
            request = newRequest.build();
        }
        return chain.proceed(request);
    }

}
