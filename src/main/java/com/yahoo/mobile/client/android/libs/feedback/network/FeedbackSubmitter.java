/*
 * Sends feedback asynchronously. submit builds the request through FeedbackRequestBuilder and
 * enqueues it on one FeedbackClient that every call shares, and the OkHttp callback reports the
 * outcome through the optional Callback. A 2xx response counts as success; any other code, or a
 * network IOException, counts as failure. Because the call is enqueued, the callback methods run
 * on an OkHttp dispatcher thread rather than the caller's thread.
 */
package com.yahoo.mobile.client.android.libs.feedback.network;

import android.content.Context;

import com.yahoo.mobile.client.android.libs.feedback.model.Feedback;
import com.yahoo.mobile.client.share.logging.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Submits feedback to the feedback service
 */
public class FeedbackSubmitter {
    private static final String logTag = "c";

    /**
     * Created once when the class loads, so all submissions share one OkHttp client and its
     * connection handling.
     */
    private static FeedbackClient client = new FeedbackClient();

    public interface Callback {
        void onSuccess();
        void onFailure();
    }

    public static void submit(final Context context, final Feedback feedback, final Callback callback) throws IOException {
        // A null context or feedback makes this throw IllegalStateException here, before anything
        // is enqueued or any callback fires.
        Request request = FeedbackRequestBuilder.createRequest(context, feedback);
        FeedbackClient client = FeedbackSubmitter.client;
        okhttp3.Callback okhttpCallback = new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure();
                }
                Log.error(logTag, "Failed to submit Feedback - " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful is true for codes 200 to 299, so a redirect or error code such as
                // 404 takes the failure branch.
                if (response.isSuccessful()) {
                    Log.info(logTag, "Feedback submitted succesfully");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    Log.error(logTag, "Unknown error, failed to submit Feedback. Response code = "
                            + response.code());
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }
        };

        Request.Builder requestBuilder = request.newBuilder();
        // enqueue returns immediately; the outcome arrives later through okhttpCallback.
        client.client.newCall(requestBuilder.build()).enqueue(okhttpCallback);
    }
}
