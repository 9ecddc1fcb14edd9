package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.internal.Dispatch;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents and manages an outgoing RPC request.
 */
public final class RpcRequest {

    /**
     * Shared no-op request; it starts finished, so cancel() returns at once and nothing is ever
     * posted for it.
     */
    public static final RpcRequest EMPTY = new RpcRequest();

    static final okhttp3.MediaType JSON_MEDIA_TYPE = okhttp3.MediaType.parse("application/json; charset=UTF-8");

    /** Allows clients to customize the JSON payload within an outgoing request. */
    public interface RequestPreparer {
        /**
         * Customizes the payload of an outgoing RPC JSON request.
         * <p>
         * To add a string parameter "key" to the payload...
         * <pre>{@code
         * void prepare(JSONObject r) {
         *     r.put("key", "value");
         * }
         * }</pre>
         *
         * @param r the request to prepare
         *
         * @throws JSONException if any JSON exception occurs
         */
        void prepare(JSONObject r) throws JSONException;
    }

    final Session session;
    private final String name;
    private final String appId;

    okhttp3.RequestBody requestBody;
    Call call;
    private int retryCount;

    Action1<JSONObject> onSuccess;
    Action1<Exception> onError;

    boolean canceled;
    boolean finished;

    /**
     * Sends an RPC request.
     * <p>
     * Use the {@code onSuccess} and {@code onError} callbacks to handle the network
     * response.
     * <p>
     * Use {@link #cancel()} to cancel the pending request, in case the view should go
     * away before the request has completed.
     * <p>
     * Multiple replies or multiple errors will not be sent (i.e., only onSuccess
     * or onError will be called once), and the callback references will be dropped
     * when the operation completes.
     * <p>
     * <b>NOTE: this function must be called on the main thread.</b>
     *
     * @param session the session that owns this RPC
     * @param name name of the JSON "msg" parameter, to indicate the RPC operation
     * @param preparer allows clients to customize this message's payload
     * @param onSuccess success callback
     * @param onError error callback
     */
    public RpcRequest(Session session, String name, RequestPreparer preparer, Action1<JSONObject> onSuccess,
                      Action1<Exception> onError) {
        // Only the null check on the callbacks is enforced here; session and name are used later
        // without checks.
        Dispatch.main.assertOnThread();
        if (onSuccess == null || onError == null) {
            throw new IllegalArgumentException("session, name, onSuccess, and onError must be non-null");
        }
        this.session = session;
        // The app id is read once here, so every retry of this request uses the same value.
        this.appId = Session.getConfig().appId;
        this.name = name;
        this.onSuccess = onSuccess;
        this.onError = onError;
        // The payload is built and sent on the data thread; callbacks come back on the main thread
        // through DeliverResultTask.
        Dispatch.data.post(new PrepareRequestTask(this, name, preparer));
    }

    private RpcRequest() {
        this.session = null;
        this.appId = null;
        this.name = null;
        this.onSuccess = null;
        this.onError = null;
        // finished denotes a no-op request, so #cancel() won't send an unnecessary CancelRequestTask to the data thread
        this.finished = true;
    }

    /**
     * Cancels the RPC request.
     * <p>
     * If no response has been delivered yet, neither success nor error callbacks
     * will be called, and all callback references will be dropped.
     * <p>
     * <b>NOTE: this function must be called on the main thread.</b>
     */
    public void cancel() {
        Dispatch.main.assertOnThread();
        // A second cancel, or a cancel after a result was delivered, does nothing.
        if (finished) {
            return;
        }
        finished = true;
        clearCallbacks();
        // The canceled flag and the call are owned by the data thread, so cancelling there is
        // posted instead of done here.
        Dispatch.data.post(new CancelRequestTask(this));
    }

    /** At most 3 requests are sent for one RPC */
    private static final int MAX_RETRIES = 3;

    /**
     * Runs on the data thread. The first send and every retry after a crumb or cookie refresh come
     * through here and use the same requestBody.
     */
    final void send() {
        Dispatch.data.assertOnThread();
        if (canceled) {
            complete(null, new IOException(name + ": canceled"));
            return;
        }
        // retryCount counts attempts, so at most MAX_RETRIES requests go out; the next send
        // reports the limit error.
        if (retryCount == MAX_RETRIES) {
            complete(null, new IOException(name + ": retry limit reached"));
            return;
        }
        retryCount++;
        final String endpointUrl = session.nativeGetEndpointServiceUrl(session.nativeRef);
        final int protocolVersion = session.nativeGetEndpointProtocolVersion(session.nativeRef);
        Dispatch.data.assertOnThread();
        // The crumb and cookie are read again on every attempt, so a retry picks up values
        // refreshed by SetCrumbTask or RefreshCookiesTask.
        final String path = "/rpc?v=" + protocolVersion + "&app=" + appId + "&crumb=" + session.nativeGetCrumb(session.nativeRef);
        final String url = endpointUrl + path;
        final okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        Dispatch.data.assertOnThread();
        builder.header("Cookie", session.nativeGetCookie(session.nativeRef));

        final okhttp3.Request request = builder.method("POST", requestBody).build();
        final Call rpcCall = Session.getHttpClient().newCall(request);
        rpcCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure: no retry is made, the error is reported at once.
                complete(null, new Exception(name + ": load failed", e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                final okhttp3.ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException(name + ": response.body expected to be non-null");
                }
                final String responseString = body.string();
                final int code = response.code();
                JSONObject object;
                try {
                    object = new JSONObject(responseString);
                } catch (JSONException e) {
                    complete(null, new Exception(name + ": response invalid => " + responseString, e));
                    return;
                }
                // A 4xx body is still parsed as a reply, because it may carry a crumb or
                // credential error that leads to a retry.
                if ((code >= 200 && code < 300) || (code >= 400 && code < 500)) {
                    switch (object.optString("msg")) {
                        case "InvalidCrumb": {
                            final String crumb = object.optString("crumb");
                            // optString returns "" rather than null when the key is missing, so
                            // this branch does not run for a missing crumb.
                            if (crumb == null) {
                                complete(object, null);
                                break;
                            }
                            Dispatch.data.post(new SetCrumbTask(RpcRequest.this, crumb));
                            break;
                        }
                        case "InvalidCredentials": {
                            Dispatch.data.post(new RefreshCookiesTask(RpcRequest.this));
                            break;
                        }
                        default: {
                            complete(object, null);
                            break;
                        }
                    }
                } else {
                    // Any status other than 2xx or 4xx is reported as an error with the raw body.
                    complete(null, new Exception(name + ": response error => " + responseString));
                }
            }
        });
        // Stored so CancelRequestTask can cancel the call; it is replaced on every retry.
        call = rpcCall;
    }

    /**
     * May be called from any thread. The result is always delivered on the main thread, where a
     * cancel may still drop it.
     */
    final void complete(JSONObject response, Exception e) {
        // Requires exactly one of the two to be non-null.
        if ((response == null) == (e == null)) {
            throw new IllegalArgumentException(name + ": exactly one of response or e must be non-null");
        }
        Dispatch.main.post(new DeliverResultTask(this, response, e));
    }

    final void clearCallbacks() {
        onSuccess = null;
        onError = null;
    }
}
