/*
 * Wraps one OkHttp client, built through the shared HttpClients factory with a single logging
 * interceptor, so that FeedbackSubmitter can enqueue feedback calls on it.
 */
package com.yahoo.mobile.client.android.libs.feedback.network;

import com.yahoo.mobile.client.share.network.HttpClients;
import com.yahoo.mobile.client.share.network.LoggingInterceptor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * OkHttp client used to send feedback
 */
public final class FeedbackClient {
    /**
     * Package-private so FeedbackSubmitter can call newCall on it directly; it is set once in the
     * constructor.
     */
    OkHttpClient client;

    public FeedbackClient() {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(LoggingInterceptor.create("YAPPSTORE_INTERCEPTOR_TAG"));
        client = HttpClients.create(interceptors);
    }
}
