/*
 * Manages push subscriptions and device attributes for one push channel by sending form-encoded
 * query strings over HTTP POST to a configured endpoint and mirroring the results in a local store
 * held by SubscriptionManager. Subscribe calls queue in a map until an app token exists, and
 * onAppTokenReady drains that map through doSubscriptions and then replays queued attribute and
 * exclusive requests. Every network call runs through createPost and sendRequest, which retries,
 * and user-based calls first fetch a crumb with getCrumb and send the user cookie.
 * classifyResponse sorts outcomes into success, hard failure or soft failure, and the local retry
 * lists use that to decide whether to drop a failed entry or keep it for the next attempt.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.yahoo.mobile.client.android.snoopy.YIDCookie;
import com.yahoo.platform.mobile.crt.service.push.PushService.ResponseCallback;
import com.yahoo.platform.mobile.crt.service.push.PushService.Subscription;
import com.yahoo.platform.mobile.crt.service.push.PushService.SubscriptionBase;
import com.yahoo.platform.mobile.crt.service.push.PushService.SubscriptionType;
import com.yahoo.platform.mobile.crt.service.push.PushService.TopicSubscription;
import com.yahoo.platform.mobile.crt.service.push.PushService.UserTopicSubscription;
import com.yahoo.platform.mobile.push.Logger;
import com.yahoo.platform.mobile.push.NetworkHelper;
import com.yahoo.platform.mobile.push.socket.HttpClientFactory;

abstract class PushSubscriptionBase {

    /**
     * Channel id for this device; null means no token yet, and every request that needs it returns
     * ERR_APP_TOKEN without touching the network. It is also sent as channel_id in every
     * subscription and attribute query.
     */
    protected String appToken = null;

    /**
     * True between requestAppToken and onAppTokenReady, so subscribe does not start a second token
     * request and setAttributes and exclusiveSubscribe queue their work instead of running it.
     */
    protected boolean tokenPending;
    protected Context context;
    protected PushPreferences store;

    /**
     * Only subscribe synchronizes on this lock; it serializes queuing into pendingSubscriptions
     * with the immediate doSubscriptions drain that may follow.
     */
    private final Object lock = new Object();
    /**
     * Keyed by subscription, so a second subscribe for an equal subscription before the drain
     * replaces the earlier callback, and only the latest caller is notified.
     */
    private Map<PushService.Subscription, CallbackEntry> pendingSubscriptions;
    /**
     * Attribute maps waiting for the app token, keyed by the map itself; two equal maps collapse
     * into one entry with the later callback.
     */
    private Map<Map<String, String>, CallbackEntry> pendingAttributes;
    /**
     * Exclusive requests waiting for the app token, keyed by exclusive key, so a newer request for
     * the same key replaces the older one.
     */
    private Map<String, ExclusiveRequest> pendingExclusives;
    /**
     * Base URL fixed at construction; createPost appends the JSON format parameter to it for every
     * request.
     */
    private final String endpoint;
    private final String channelType;
    /**
     * Owns the local subscription and attribute store (its dao) and calls back into this object
     * through its service field for network requests.
     */
    private SubscriptionManager subscriptionManager;

    /**
     * The environment argument is 1-based: environment 3 selects endpoints[2], and a value outside
     * 1 to 7 throws when indexing. A system property, when set, overrides the table entry.
     */
    PushSubscriptionBase(Context context, int environment, String channelType) {
        this.endpoint = System.getProperty("com.yahoo.push.yql.url", endpoints[environment - 1]);
        this.channelType = channelType;
        this.context = context;
        pendingSubscriptions = new ConcurrentHashMap<PushService.Subscription, CallbackEntry>();
        pendingAttributes = new ConcurrentHashMap<Map<String, String>, CallbackEntry>();
        store = PushPreferences.getInstance(context);
        subscriptionManager = new SubscriptionManager(this, channelType);
        pendingExclusives = new HashMap<String, ExclusiveRequest>();
    }

    /**
     * QUERY subscriptions are rejected before anything is queued. Otherwise the request is queued
     * and sent now if the token is ready, or later from onAppTokenReady once it arrives.
     */
    public final void subscribe(PushService.Subscription sub, PushService.ResponseCallback callback, Looper looper) {
        if (sub.type == PushService.SubscriptionType.QUERY) {
            throw new UnsupportedOperationException("Match query subscription not supported");
        }
        synchronized (lock) {
            pendingSubscriptions.put(sub, new CallbackEntry(callback, looper));
            // Optimization for network down scenario.
            // Directly return instead of getting app token first.
            if (!NetworkHelper.isNetworkAvailable(context, false)) {
                doSubscriptions();
                return;
            }
            // Without a token the entry stays queued; only the first caller while no token is
            // pending starts a token request, and later callers just add to the queue.
            if (appToken == null) {
                if (!tokenPending) {
                    requestAppToken();
                }
                return;
            }
            doSubscriptions();
        }
    }

    /**
     * Runs synchronously on the calling thread, outside the lock, and needs no queuing: without a
     * token unsubscribeRequest returns ERR_APP_TOKEN, which lands in the failure branches below.
     */
    public final void unsubscribe(PushService.Subscription sub, PushService.ResponseCallback callback, Looper looper) {
        if (sub.type == PushService.SubscriptionType.QUERY) {
            throw new UnsupportedOperationException("Match query subscription not supported");
        }
        // Brings the local record for this subscription up to date first, so the existence check
        // below decides whether a server request is needed at all; a subscription with no local
        // record is reported as ERR_OK with no network call.
        subscriptionManager.syncSubscriptions(sub);
        boolean unsubscribeRequestNeeded = subscriptionManager.isSubscriptionExisting(sub);
        if (!unsubscribeRequestNeeded && Logger.level <= Log.DEBUG) {
            Logger.logDebug(TAG, "no need to call YQL to unsubscribe " + sub);
        }
        ErrorCode errorCode = ErrorCode.ERR_OK;
        if (unsubscribeRequestNeeded) {
            errorCode = unsubscribeStatus(sub);
        }
        // The callback is posted before the local store is updated, so a caller reacting to it may
        // still see the old local state briefly.
        notifyCallback(callback, errorCode, looper, context);
        try {
            if (unsubscribeRequestNeeded) {
                SubscriptionStore records = subscriptionManager.dao;
                int index = records.findSubscriptionIndex(sub);
                boolean changed = false;
                // Local record outcome: success with a record deletes it; success without one
                // changes nothing; failure without a record inserts an inactive one; failure on an
                // inactive record changes nothing; failure on an active record marks it inactive.
                // The store is saved only when something changed.
                if (errorCode == ErrorCode.ERR_OK) {
                    if (index == -1) {
                        if (Logger.level <= Log.DEBUG)
                            Logger.logDebug("SubscriptionManager",
                                "onUnsubscribeComplete(), record does not exist and unsubscribe success, no update");
                    } else {
                        if (Logger.level <= Log.DEBUG)
                            Logger.logDebug("SubscriptionManager", "onUnsubscribeComplete(), delete local record");
                        records.markDeleted(index);
                        records.removeDeletedSubscriptions();
                        changed = true;
                    }
                } else if (index == -1) {
                    if (Logger.level <= Log.DEBUG)
                        Logger.logDebug("SubscriptionManager",
                            "onUnsubscribeComplete(), record does not exist and unsubscribe failure, insert an INACTIVE record");
                    // The inactive record keeps the knowledge that this subscription may still
                    // exist on the server after the failed unsubscribe.
                    records.addSubscription(new SubscriptionManager.SubscriptionRecord(sub, null, false));
                    changed = true;
                } else if (!records.isActive(index)) {
                    if (Logger.level <= Log.DEBUG)
                        Logger.logDebug("SubscriptionManager",
                            "onUnsubscribeComplete(), record is INACTIVE and unsubscribe failure, no update");
                } else {
                    if (Logger.level <= Log.DEBUG)
                        Logger.logDebug("SubscriptionManager",
                            "onUnsubscribeComplete(), record is ACTIVE and unsubscribe failure, update to INACTIVE");
                    records.setState(index, false);
                    changed = true;
                }
                if (changed) {
                    records.saveSubscriptions();
                }
            }
            // Runs whether or not a request was sent, giving pending record deletions for this
            // subscription another attempt.
            subscriptionManager.retryForShouldDeleteSubscriptionRecords(sub);
        } catch (JSONException e) {
            SubscriptionManager.logJsonException(e, "onUnsubscribeComplete()");
        }
    }

    /**
     * Drains pendingSubscriptions one entry at a time: already-active subscriptions are reported
     * ERR_OK without a request, others go through requestSubscribe, the callback is posted, the
     * entry removed, and the manager updates the local record with the result and any target id.
     */
    private void doSubscriptions() {
        if (Logger.level <= Log.DEBUG)
            Logger.logDebug(TAG, "start to doSubscription()");
        // The map is concurrent, so entries added by other threads during the loop do not break
        // the iteration; they may or may not be handled in this pass.
        Iterator<Entry<Subscription, CallbackEntry>> it = pendingSubscriptions.entrySet().iterator();
        while (it.hasNext()) {
            Entry<Subscription, CallbackEntry> entry = it.next();
            Subscription sub = entry.getKey();
            // Checked per entry, before syncing, so a channel id change detected by the manager is
            // handled before any record is judged active.
            subscriptionManager.checkChannelIdChange();
            subscriptionManager.syncSubscriptions(sub);
            boolean activeRecord = subscriptionManager.isSubscriptionActive(sub);
            String targetId = null;
            ErrorCode errorCode = ErrorCode.ERR_OK;
            if (activeRecord) {
                if (Logger.level <= Log.DEBUG)
                    Logger.logDebug(TAG, "subcription " + sub + " is already active, no need to call YQL");
            } else {
                // With the network down this returns ERR_NETWORK at once, which is what lets the
                // offline branch in subscribe fail callers quickly instead of waiting for a token.
                SubscribeResult result = requestSubscribe(sub);
                errorCode = result.status;
                targetId = result.body;
            }
            CallbackEntry callback = entry.getValue();
            notifyCallback(callback.callback, errorCode, callback.looper, context);
            // Removal comes after the callback is posted, so the callback of an entry is posted
            // once even if the store update below fails.
            it.remove();
            try {
                if (Logger.level <= Log.DEBUG) {
                    Logger.logDebug("SubscriptionManager", "onSubscribeComplete(), subscribe result is " + errorCode);
                    Logger.logDebug("SubscriptionManager", "onSubscribeComplete(), subscribe active is " + activeRecord);
                }
                subscriptionManager.onSubscribeComplete(sub, errorCode, targetId, activeRecord);
                subscriptionManager.retryForShouldDeleteSubscriptionRecords(sub);
            } catch (JSONException e) {
                SubscriptionManager.logJsonException(e, "onSubscribeComplete()");
            }
        }
    }

    /**
     * Fills the given list from the server and returns a status. Order of checks: network, then
     * token, then, for user subscriptions, a crumb; each failure returns early with the list
     * untouched.
     */
    final ErrorCode listSubscriptions(SubscriptionBase sub, List<Subscription> subscriptions) {
        if (!NetworkHelper.isNetworkAvailable(context, false)) {
            return ErrorCode.ERR_NETWORK;
        }
        if (appToken == null) {
            return ErrorCode.ERR_APP_TOKEN;
        }

        // Only USER subscriptions need the crumb and the cookie header; every other type uses the
        // topic query with "topic" as target type.
        boolean isUserSubscription = sub.type == PushService.SubscriptionType.USER;

        String query = null;
        if (isUserSubscription) {
            String crumb = getCrumb(sub.eventType, sub.getCookie());
            if (crumb == null) {
                return ErrorCode.ERR_SERVER_INTERNAL;
            }
            query = String.format(QUERY_SUBSCRIPTIONS_USER_FORMAT, sub.eventType, context.getPackageName(), channelType, appToken, context.getPackageName(),
                "user", crumb);
        } else {
            query = String.format(QUERY_SUBSCRIPTIONS_TOPIC_FORMAT, sub.eventType, context.getPackageName(), channelType, appToken, context.getPackageName(),
                "topic");
        }
        if (Logger.level <= Log.DEBUG)
            Logger.logDebug(TAG, "list subscriptions YQL is " + query);
        HttpPost httpPost = null;
        try {
            httpPost = createPost(endpoint, query);
        } catch (UnsupportedEncodingException e) {
            if (Logger.level <= Log.WARN)
                Logger.logWarn(TAG, "sendListSubscriptionsRequest(), UnsupportedEncodingException " + e.getMessage());
            return ErrorCode.ERR_HTTP;
        }
        if (isUserSubscription) {
            setUserCookie(httpPost, sub.getCookie());
        }
        HttpResult result = sendRequest(httpPost, endpoint);
        if (result.status != ErrorCode.ERR_OK) {
            return result.status;
        }
        String jsonStr = result.body;
        try {
            JSONObject json = new JSONObject(jsonStr);
            // Expected response shape is query.results.json.regInfos, an array of objects each
            // carrying a target_id string; any missing level raises JSONException.
            JSONArray arr = json.getJSONObject(Q).getJSONObject(RESULTS).getJSONObject(JSON).getJSONArray(REGINFOS);
            for (int i = 0; i < arr.length(); ++i) {
                JSONObject obj = arr.getJSONObject(i);
                String targetId = obj.getString(TARGET_ID);
                Subscription subscription;
                if (sub.type == PushService.SubscriptionType.TOPIC) {
                    subscription = new TopicSubscription(sub.eventType, targetId);
                } else {
                    // For user subscriptions the topic is whatever follows the first slash in
                    // target_id: "abc/news" yields topic "news", and "abc" with no slash yields a
                    // subscription without a topic.
                    int slashIdx = targetId.indexOf(SLASH);
                    if (slashIdx == -1) {
                        subscription = new UserTopicSubscription(sub.eventType, sub.getCookie(), sub.getYid());
                    } else {
                        subscription = new UserTopicSubscription(sub.eventType, sub.getCookie(), sub.getYid(), targetId.substring(slashIdx + 1));
                    }
                }
                subscriptions.add(subscription);
            }
        } catch (JSONException e) {
            if (Logger.level <= Log.WARN)
                Logger.logWarn(TAG, "sendListSubscriptionsRequest(), JSONException " + e.getMessage());
            // Clearing on a parse error means the caller never sees a partial list alongside an
            // error status.
            subscriptions.clear();
            return ErrorCode.ERR_SERVER_INTERNAL;
        }
        return ErrorCode.ERR_OK;
    }

    /**
     * Reads query.results.json.token from a response body; returns null for a null body or any
     * missing field instead of throwing.
     */
    private static final String parseToken(String jsonStr) {
        if (jsonStr == null) {
            return null;
        }
        String tokenStr = null;
        try {
            JSONObject json = new JSONObject(jsonStr);
            tokenStr = json.getJSONObject(Q).getJSONObject(RESULTS).getJSONObject(JSON).getString(TOKEN);
        } catch (JSONException e) {
            if (Logger.level <= Log.WARN)
                Logger.logWarn(TAG, "getTokenFromOnePushResponse(), JSONException " + e.getMessage());
            return null;
        }
        return tokenStr;
    }

    /**
     * Always asynchronous: the callback is posted to the given looper, or the main looper when
     * none is given, so it never runs inside the caller's own stack even on the same thread. A
     * null callback is silently skipped.
     */
    private static void notifyCallback(final ResponseCallback callback, final ErrorCode errorCode, Looper callbackLooper, Context context) {
        if (callback != null) {
            if (callbackLooper == null) {
                callbackLooper = context.getMainLooper();
            }
            Handler h = new Handler(callbackLooper);
            h.post(new Runnable() {
                @Override
                public final void run() {
                    callback.onResponse(errorCode);
                }
            });
        }
    }

    /**
     * Builds and sends the insert query for one subscription. On success the body carries the
     * token parsed from the response, which doSubscriptions passes on as the target id; that can
     * still be null if the response lacks the field.
     */
    final SubscribeResult requestSubscribe(Subscription sub) {
        if (!NetworkHelper.isNetworkAvailable(context, false)) {
            return new SubscribeResult(ErrorCode.ERR_NETWORK);
        }
        if (appToken == null) {
            return new SubscribeResult(ErrorCode.ERR_APP_TOKEN);
        }
        // Argument order must match the format placeholders: producer id from the event type,
        // package name as producer key, channel type, app token as channel id, package name as app
        // id, target type, topic if any, hashed device id, then crumb for user requests.
        boolean isUserSubscription = sub.type == SubscriptionType.USER;
        String query = null;
        if (isUserSubscription) {
            String crumb = getCrumb(sub.eventType, sub.getCookie());
            if (crumb == null) {
                return new SubscribeResult(ErrorCode.ERR_SERVER_INTERNAL);
            }
            String deviceId = deviceId(context);
            // A user subscription with an empty or null topic uses the format without a topic
            // column instead of sending an empty topic.
            if (TextUtils.isEmpty(sub.getTopic())) {
                query = String.format(INSERT_USERBASED_SUB_NO_TOPIC_FORMAT, sub.eventType, context.getPackageName(), channelType, appToken,
                    context.getPackageName(), "user", deviceId, crumb);
            } else {
                query = String.format(INSERT_USERBASED_SUB_FORMAT, sub.eventType, context.getPackageName(), channelType, appToken,
                    context.getPackageName(), "user", sub.getTopic(), deviceId, crumb);
            }
        } else {
            // For topic subscriptions the topic value fills the target_id column, not a topic
            // column.
            query = String.format(INSERT_SUB_FORMAT, sub.eventType, context.getPackageName(), channelType, appToken,
                context.getPackageName(), "topic", sub.getTopic(), deviceId(context));
        }
        if (Logger.level <= Log.DEBUG)
            Logger.logDebug(TAG, "subscribe YQL is " + query);

        HttpPost httpPost = null;
        try {
            httpPost = createPost(endpoint, query);
        } catch (UnsupportedEncodingException e) {
            if (Logger.level <= Log.WARN)
                Logger.logWarn(TAG, "sendSubscriptionRequest(), UnsupportedEncodingException " + e.getMessage());
            return new SubscribeResult(ErrorCode.ERR_HTTP);
        }
        if (isUserSubscription) {
            setUserCookie(httpPost, sub.getCookie());
        }
        HttpResult result = sendRequest(httpPost, endpoint);
        if (result.status == ErrorCode.ERR_OK) {
            return new SubscribeResult(ErrorCode.ERR_OK, parseToken(result.body));
        } else {
            return new SubscribeResult(result.status);
        }
    }

    /**
     * Used for user-based requests and for the crumb request; the cookie string is sent as given
     * in the Cookie header.
     */
    private static void setUserCookie(HttpPost httpPost, String cookie) {
        if (Logger.level <= Log.DEBUG)
            Logger.logDebug(TAG, "user based request");
        httpPost.setHeader("Cookie", cookie);
    }

    /**
     * Status-only view of unsubscribeRequest for callers that ignore the response body.
     */
    final ErrorCode unsubscribeStatus(Subscription sub) {
        return unsubscribeRequest(sub).status;
    }

    /**
     * Mirrors requestSubscribe: network check, token check, crumb for user subscriptions, then the
     * matching delete query, with the same placeholder order as the inserts minus the device id.
     */
    final HttpResult unsubscribeRequest(Subscription sub) {
        if (!NetworkHelper.isNetworkAvailable(context, false)) {
            return new HttpResult(ErrorCode.ERR_NETWORK);
        }
        if (appToken == null) {
            return new HttpResult(ErrorCode.ERR_APP_TOKEN);
        }
        boolean isUserSubscription = sub.type == SubscriptionType.USER;
        String query = null;
        if (isUserSubscription) {
            String crumb = getCrumb(sub.eventType, sub.getCookie());
            if (crumb == null) {
                return new HttpResult(ErrorCode.ERR_SERVER_INTERNAL);
            }
            if (TextUtils.isEmpty(sub.getTopic())) {
                query = String.format(UNSUBSCRIBE_USER_BASED_NO_TOPIC_SUB_FORMAT, sub.eventType, context.getPackageName(),
                    channelType, appToken, context.getPackageName(), "user", crumb);
            } else {
                query = String.format(UNSUBSCRIBE_USER_BASED_SUB_FORMAT, sub.eventType, context.getPackageName(), channelType, appToken,
                    context.getPackageName(), "user", sub.getTopic(), crumb);
            }
        } else {
            query = String.format(UNSUBSCRIBE_SUB_FORMAT, sub.eventType, context.getPackageName(), channelType, appToken,
                context.getPackageName(), "topic", sub.getTopic());
        }
        if (Logger.level <= Log.DEBUG)
            Logger.logDebug(TAG, "unsubscribe YQL is " + query);
        HttpPost httpPost = null;
        try {
            httpPost = createPost(endpoint, query);
        } catch (UnsupportedEncodingException e) {
            if (Logger.level <= Log.WARN)
                Logger.logWarn(TAG, "sendUnsubscriptionRequest(), UnsupportedEncodingException " + e.getMessage());
            return new HttpResult(ErrorCode.ERR_HTTP);
        }
        if (isUserSubscription) {
            setUserCookie(httpPost, sub.getCookie());
        }
        return sendRequest(httpPost, endpoint);
    }

    /**
     * Deletes a subscription by its token rather than by channel id, so no app token is needed.
     * The crumb is fetched with the current B cookie, and the same cookie goes on the delete
     * request.
     */
    private HttpResult unsubscribeByToken(String producerId, String token) {
        if (!NetworkHelper.isNetworkAvailable(context, false)) {
            return new HttpResult(ErrorCode.ERR_NETWORK);
        }
        String bCookie = "B=" + YIDCookie.getCookieValue();
        if (Logger.level <= Log.DEBUG)
            Logger.logDebug(TAG, "sendUnsubscriptionRequestByToken(), B cookie acquired");
        String crumb = getCrumb(producerId, bCookie);
        if (crumb == null) {
            return new HttpResult(ErrorCode.ERR_SERVER_INTERNAL);
        }
        String query = String.format(UNSUBSCRIBE_BY_TOKEN_FORMAT, token, crumb);
        if (Logger.level <= Log.DEBUG)
            Logger.logDebug(TAG, "unsubscribe by token YQL is " + query);
        HttpPost httpPost = null;
        try {
            httpPost = createPost(endpoint, query);
        } catch (UnsupportedEncodingException e) {
            if (Logger.level <= Log.WARN)
                Logger.logWarn(TAG, "sendUnsubscriptionRequestByToken(), UnsupportedEncodingException " + e.getMessage());
            return new HttpResult(ErrorCode.ERR_HTTP);
        }
        httpPost.setHeader("Cookie", bCookie);
        return sendRequest(httpPost, endpoint);
    }

    /**
     * Every request goes to the endpoint with the JSON format parameter appended, and the query
     * travels as the single form field named q, URL-encoded.
     */
    private static HttpPost createPost(String endpoint, String query) throws UnsupportedEncodingException {
        HttpPost httpPost = new HttpPost(endpoint + FORMAT);
        List<NameValuePair> params = new ArrayList<NameValuePair>(3);
        params.add(new BasicNameValuePair("q", query));
        UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params);
        httpPost.setEntity(entity);
        return httpPost;
    }

    /**
     * Returns null instead of throwing when the factory fails; sendRequest turns that into
     * ERR_HTTP with no attempt made.
     */
    private static HttpClient createHttpClient(String endpoint) {
        HttpClient httpClient = null;
        try {
            httpClient = HttpClientFactory.createHttpClient(endpoint);
            // The same 30 second limit applies to connecting and to each socket read, so one
            // attempt can wait up to twice that before failing.
            httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, HTTP_TIMEOUT_MS);
            httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, HTTP_TIMEOUT_MS);
            return httpClient;
        } catch (Exception e) {
            if (Logger.level <= Log.WARN) {
                Logger.logWarn(TAG, "getHttpClientForUNP(), Expcetion " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Returns an empty string for a null entity. The stream is closed in finally even when a read
     * throws, and the IOException still reaches the caller.
     */
    private static String readEntity(HttpEntity entity) throws IOException {
        int bytesRead;
        byte[] buffer = new byte[512];
        StringBuilder sb = new StringBuilder(512);
        InputStream is = null;
        try {
            if (entity != null) {
                is = entity.getContent();
                // Reads until read returns 0 or -1, decoding each chunk of up to 512 bytes as
                // UTF-8 and appending it.
                while ((bytesRead = is.read(buffer)) > 0)
                    sb.append(new String(buffer, 0, bytesRead, UTF8));
            }
            return sb.toString();
        } finally {
            closeStream(is);
        }
    }

    /**
     * Swallows close failures after logging them, so cleanup in finally blocks never replaces the
     * original exception.
     */
    private static void closeStream(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                if (Logger.level <= Log.DEBUG) {
                    Logger.logDebug(TAG, "closeInputStream(), IOException " + e.getMessage());
                }
            }
        }
    }

    /**
     * Here it only marks the request as pending, which is enough for subscribe to avoid duplicate
     * requests and for setAttributes and exclusiveSubscribe to queue.
     */
    protected void requestAppToken() {
        tokenPending = true;
    }

    /**
     * Clears the pending flag first, so the replayed setAttributes and exclusiveSubscribe calls
     * below run instead of queuing themselves again. The bundle is not read here; appToken is read
     * as it stands.
     */
    protected void onAppTokenReady(Bundle resultData) {
        tokenPending = false;
        // Broadcast even when appToken is still null, so listeners learn the outcome either way.
        broadcastNewToken();
        if (appToken != null) {
            // With a token, a topic subscription with producer onepush and the package name as
            // topic is queued without a callback, and it goes out in the same drain as the
            // callers' subscriptions.
            Subscription notify = new TopicSubscription(onePushProducer, context.getPackageName());
            pendingSubscriptions.put(notify, new CallbackEntry(null, null));
        }
        // Without a token every queued subscription fails with ERR_APP_TOKEN here, or ERR_NETWORK
        // when offline, and its callback is posted.
        doSubscriptions();
        // Replays attribute requests in the map's iteration order, each synchronously on this
        // thread, removing each entry after it has run.
        for (Iterator<Entry<Map<String, String>, CallbackEntry>> it = pendingAttributes.entrySet().iterator(); it.hasNext();) {
            if (Logger.level <= Log.DEBUG)
                Logger.logDebug(TAG, "restart the set attribute request after get app token");
            Entry<Map<String, String>, CallbackEntry> entry = it.next();
            Map<String, String> attributesMap = entry.getKey();
            setAttributes(attributesMap, entry.getValue().callback);
            it.remove();
        }
        // pendingExclusives is a plain HashMap, and entries are removed as each replayed request
        // completes.
        for (Iterator<Entry<String, ExclusiveRequest>> it = pendingExclusives.entrySet().iterator(); it.hasNext();) {
            if (Logger.level <= Log.DEBUG)
                Logger.logDebug(TAG, "restart the exclusive request after get app token");
            Entry<String, ExclusiveRequest> exclusiveKey = it.next();
            exclusiveSubscribe(exclusiveKey.getValue().keys, exclusiveKey.getKey(), exclusiveKey.getValue().callback.callback);
            it.remove();
        }
    }

    /**
     * Local broadcast only, reaching receivers inside this app; the extras carry the channel type
     * and the possibly null token.
     */
    protected final void broadcastNewToken() {
        Intent intent = new Intent("com.yahoo.platform.mobile.messaging.NEW_TOKEN");
        intent.putExtra("channelType", channelType);
        intent.putExtra("token", appToken);
        android.support.v4.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Builds a stable device id by concatenating the hardware serial, when one is available and
     * not "unknown", with the Android ID, then hashing the result with SHA-1 so neither raw value
     * leaves the device.
     */
    static String deviceId(Context context) {
        StringBuilder sb = new StringBuilder();
        String serialNumber = null;
        // The serial is read only on API 9 and later, where Build.SERIAL exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && !TextUtils.isEmpty(Build.SERIAL)
            && !Build.SERIAL.equals("unknown")) {
            serialNumber = Build.SERIAL;
        }
        if (Logger.level <= Log.DEBUG) {
            Logger.logDebug(TAG, "Serial is " + (serialNumber == null ? "null" : serialNumber));
        }
        if (serialNumber != null) {
            sb.append(serialNumber);
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (Logger.level <= Log.DEBUG) {
            Logger.logDebug(TAG, "Android id is " + androidId);
        }
        // A null Android ID is appended as the text "null", so the hash input is never empty even
        // when both sources are missing.
        sb.append(androidId);
        return sha1Hex(sb.toString());
    }

    /**
     * Returns 40 lowercase hex characters, two per digest byte via %02x (byte 0x0a becomes "0a").
     * If hashing fails, the input string is returned unchanged.
     */
    private static String sha1Hex(String str) {
        try {
            MessageDigest sha1Digest = MessageDigest.getInstance("SHA-1");
            sha1Digest.update(str.getBytes(UTF8));
            byte[] sha1Bytes = sha1Digest.digest();

            Formatter sha1Formatter = new Formatter();
            for (byte b : sha1Bytes) {
                sha1Formatter.format("%02x", b);
            }
            String formatterRet = sha1Formatter.toString();
            sha1Formatter.close();
            return formatterRet;
        } catch (Exception e) {
            if (Logger.level <= Log.WARN)
                Logger.logWarn(TAG, e.getMessage());
        }

        return str;
    }

    /**
     * Runs synchronously on the calling thread. Steps: queue if a token is on its way, reject
     * invalid maps, sync local attributes with the server when due, send this map unless it is
     * already recorded as set, record the result, then retry earlier set, unset and
     * invalid-channel failures.
     */
    public final void setAttributes(Map<String, String> attributesMap, ResponseCallback callback) {
        // Queues only while a token request is in flight; with no token and none pending it
        // proceeds, and the requests below return ERR_APP_TOKEN without network traffic.
        if (appToken == null && tokenPending) {
            pendingAttributes.put(attributesMap, new CallbackEntry(callback, null));
            return;
        }
        // Invalid maps are the one case where the callback gets an error code; they are neither
        // queued nor stored.
        if (!AttributeUtil.isValidAttributes(attributesMap)) {
            if (Logger.level <= Log.DEBUG)
                Logger.logDebug(TAG, "attributes " + attributesMap
                    + " contains illegal argument, invoke callback and returns directly");
            notifyCallback(callback, ErrorCode.ERR_SERVER_INTERNAL, null, context);
            return;
        }
        // If attributes have never been synced during
        // 10 days, we need to synchronize with backend first
        SubscriptionManager manager = subscriptionManager;
        try {
            // Reloads preferences first, so the sync-time check below sees the latest persisted
            // values.
            manager.dao.loadPreferences();
            SubscriptionManager.SyncState syncStatus;
            // A missing sync time means first sync. Otherwise 864,000,000 ms is ten days: a last
            // sync eleven days ago gives 950,400,000 ms elapsed, which is at least the limit, so a
            // normal sync runs.
            if (!manager.dao.prefs.contains("attributes_sync_time")) {
                syncStatus = SubscriptionManager.SyncState.FIRST_SYNC_NEEDED;
            } else {
                long lastSyncTime = manager.dao.prefs.getLong("attributes_sync_time", 0L);
                if (System.currentTimeMillis() - lastSyncTime >= 864000000L) {
                    syncStatus = SubscriptionManager.SyncState.NORMAL_SYNC_NEEDED;
                } else {
                    syncStatus = SubscriptionManager.SyncState.NO_SYNC_NEEDED;
                }
            }
            if (Logger.level <= Log.DEBUG)
                Logger.logDebug("SubscriptionManager", "syncAttributes(), sync status is " + syncStatus);
            if (syncStatus == SubscriptionManager.SyncState.FIRST_SYNC_NEEDED) {
                HashMap<String, String> serverAttributes = new HashMap<String, String>();
                ErrorCode listResult = manager.service.listAttributes(serverAttributes);
                // lastStatus is updated only on this first-sync path.
                manager.lastStatus = listResult;
                if (Logger.level <= Log.DEBUG)
                    Logger.logDebug("SubscriptionManager", "doAttributesFirstSync(), list attributes is " + listResult);
                if (listResult == ErrorCode.ERR_OK) {
                    // First sync stores the attributes returned by filterNewAttributes from the
                    // server list locally and stamps the sync time; nothing is sent to the server
                    // on this path.
                    Map insertAttributes = manager.filterNewAttributes(serverAttributes);
                    if (Logger.level <= Log.DEBUG)
                        Logger.logDebug("SubscriptionManager", "doAttributesFirstSync(), will insert attributes " + insertAttributes);
                    manager.dao.putAttributes(insertAttributes);
                    manager.dao.saveAttributesWithSyncTime(System.currentTimeMillis());
                }
            } else if (syncStatus == SubscriptionManager.SyncState.NORMAL_SYNC_NEEDED) {
                HashMap<String, String> serverAttributes = new HashMap<String, String>();
                ErrorCode listResult = manager.service.listAttributes(serverAttributes);
                if (Logger.level <= Log.DEBUG)
                    Logger.logDebug("SubscriptionManager", "doAttributesNormalSync(), list attributes is " + listResult);
                if (listResult == ErrorCode.ERR_OK) {
                    // Keys that filterNewAttributes selects from the server list are unset on the
                    // server; if that fails they are remembered as unset failures for the retry
                    // below.
                    Set unsetKeys = manager.filterNewAttributes(serverAttributes).keySet();
                    if (Logger.level <= Log.DEBUG)
                        Logger.logDebug("SubscriptionManager", "doAttributesNormalSync(), will unset attributes " + unsetKeys);
                    if (unsetKeys.size() > 0) {
                        PushSubscriptionBase subscriber = manager.service;
                        if (subscriber.unsetAttributesRequest(subscriber.appToken, unsetKeys).status != ErrorCode.ERR_OK) {
                            manager.dao.addUnsetFailureAttributes(unsetKeys);
                        }
                    }
                    Map resetAttributes = manager.dao.getAttributes();
                    if (Logger.level <= Log.DEBUG)
                        Logger.logDebug("SubscriptionManager", "doAttributesNormalSync(), will reset attributes " + resetAttributes);
                    // Every locally known attribute is re-sent; on failure they move from the set
                    // list to the set-failure list, so the retry below picks them up in this same
                    // call.
                    if (resetAttributes.size() > 0 && manager.service.setAttributesStatus(resetAttributes) != ErrorCode.ERR_OK) {
                        manager.dao.removeAttributes(resetAttributes.keySet());
                        manager.dao.putSetFailureAttributes(resetAttributes);
                    }
                    // The sync time is stamped only when listing succeeded, so a failed list means
                    // the sync is tried again on the next call.
                    manager.dao.saveAttributesWithSyncTime(System.currentTimeMillis());
                }
            }
        } catch (JSONException e) {
            SubscriptionManager.logJsonException(e, "syncAttributes()");
        }
        if (Logger.level <= Log.DEBUG)
            Logger.logDebug(TAG, "check if attributesMap " + attributesMap + " are already set");
        // An already-set map skips the network and counts as ERR_OK.
        boolean alreadySet = subscriptionManager.areAttributesSetSuccess(attributesMap);
        if (alreadySet) {
            if (Logger.level <= Log.DEBUG)
                Logger.logDebug(TAG, "attributesMap are already set, no need to call YQL");
        } else {
            if (Logger.level <= Log.DEBUG)
                Logger.logDebug(TAG, "attributes " + attributesMap + " are not set, should call YQL");
        }
        ErrorCode errorCode = ErrorCode.ERR_OK;
        if (alreadySet) {
            errorCode = ErrorCode.ERR_OK;
        } else {
            errorCode = setAttributesStatus(attributesMap);
        }
        // always return a OK code back
        notifyCallback(callback, ErrorCode.ERR_OK, null, context);
        SubscriptionStore records = subscriptionManager.dao;
        if (Logger.level <= Log.DEBUG)
            Logger.logDebug("SubscriptionManager", "onSetAttributesComplete()");
        try {
            // Success records the map as set and clears any earlier set failure for those keys;
            // failure moves the keys to the set-failure list. Either way, a pending unset for the
            // same keys is dropped, since this newer value wins.
            if (!alreadySet) {
                if (Logger.level <= Log.DEBUG)
                    Logger.logDebug("SubscriptionManager", "onSetAttributesComplete(), YQL result is " + errorCode);
                if (errorCode == ErrorCode.ERR_OK) {
                    records.putAttributes(attributesMap);
                    records.removeSetFailureAttributes(attributesMap.keySet());
                } else {
                    records.removeAttributes(attributesMap.keySet());
                    records.putSetFailureAttributes(attributesMap);
                }
                records.removeUnsetFailureAttributes(attributesMap.keySet());
                records.saveAttributes();
            }
            if (Logger.level <= Log.DEBUG)
                Logger.logDebug("SubscriptionManager", "retryForAttributes()");
            // Retry rule shared by all three lists: SUCCESS or HARD_FAILURE drops the entries,
            // since a hard failure would never succeed on retry, while SOFT_FAILURE keeps them for
            // the next setAttributes call.
            Map<String, String> setFailures = records.getSetFailureAttributes();
            if (setFailures.size() > 0) {
                RetryOutcome outcome = classifyResponse(subscriptionManager.service.setAttributesRequest(setFailures));
                if (Logger.level <= Log.DEBUG)
                    Logger.logDebug("SubscriptionManager", "retryForSetFailureAttributes(), retry result is " + outcome);
                if (outcome == RetryOutcome.SUCCESS || outcome == RetryOutcome.HARD_FAILURE) {
                    records.removeSetFailureAttributes(setFailures.keySet());
                    if (outcome == RetryOutcome.SUCCESS) {
                        records.putAttributes(setFailures);
                    }
                    records.saveAttributes();
                }
            }
            // Unset retries use the current app token as the channel id.
            Set<String> unsetFailures = records.getUnsetFailureAttributes();
            if (unsetFailures.size() > 0) {
                PushSubscriptionBase subscriber = subscriptionManager.service;
                RetryOutcome outcome = classifyResponse(subscriber.unsetAttributesRequest(subscriber.appToken, unsetFailures));
                if (Logger.level <= Log.DEBUG)
                    Logger.logDebug("SubscriptionManager", "retryForUnsetFailureAttributes(), unset retry result is " + outcome);
                if (outcome == RetryOutcome.SUCCESS || outcome == RetryOutcome.HARD_FAILURE) {
                    records.removeUnsetFailureAttributes(unsetFailures);
                    records.saveAttributes();
                }
            }
            // Attributes left under an older channel id are unset against that stored id, not the
            // current token; both the id and a non-empty set are needed for the retry.
            String invalidChannelId = records.prefs.getString("invalid_channel_id", null);
            Set<String> invalidAttributes = records.getInvalidAttributes();
            if (invalidChannelId != null && invalidAttributes.size() > 0) {
                RetryOutcome outcome = classifyResponse(subscriptionManager.service.unsetAttributesRequest(invalidChannelId, invalidAttributes));
                if (Logger.level <= Log.DEBUG)
                    Logger.logDebug("SubscriptionManager", "retryForInvalidAttributes(), unset retry result is " + outcome);
                if (outcome == RetryOutcome.SUCCESS || outcome == RetryOutcome.HARD_FAILURE) {
                    records.removeInvalidAttributes(invalidAttributes);
                    // The remaining set is persisted in the form given by its toString.
                    records.prefsEditor.putString("invalid_attributes", records.invalidAttributes.toString()).apply();
                }
            }
        } catch (JSONException e) {
            SubscriptionManager.logJsonException(e, "onSetAttributesComplete()");
        }
    }

    /**
     * Status-only form of setAttributesRequest, used where the response body is not needed.
     */
    private ErrorCode setAttributesStatus(Map<String, String> attributesMap) {
        return setAttributesRequest(attributesMap).status;
    }

    /**
     * Sends the whole map as one JSON object; the format wraps it in single quotes because the
     * JSON itself contains double quotes.
     */
    private HttpResult setAttributesRequest(Map<String, String> attributesMap) {
        if (!NetworkHelper.isNetworkAvailable(context, false)) {
            return new HttpResult(ErrorCode.ERR_NETWORK);
        }
        if (appToken == null) {
            return new HttpResult(ErrorCode.ERR_APP_TOKEN);
        }
        // The map values become JSON strings; an empty map sends {}.
        JSONObject jsonObj = new JSONObject(attributesMap);
        String query = String.format(INSERT_ATTRIBUTES_FORMAT, onePushProducer, context.getPackageName(), context.getPackageName(),
            channelType, appToken, jsonObj.toString());
        if (Logger.level <= Log.DEBUG)
            Logger.logDebug(TAG, "set attributes YQL is " + query);
        HttpPost httpPost = null;
        try {
            httpPost = createPost(endpoint, query);
        } catch (UnsupportedEncodingException e) {
            if (Logger.level <= Log.WARN)
                Logger.logWarn(TAG, "sendSettingAttributesRequest(), UnsupportedEncodingException " + e.getMessage());
            return new HttpResult(ErrorCode.ERR_HTTP);
        }
        return sendRequest(httpPost, endpoint);
    }

    /**
     * The channel id is a parameter instead of appToken, so the same request can clear attributes
     * stored under an old channel id. A null id returns ERR_APP_TOKEN before anything is sent.
     */
    private HttpResult unsetAttributesRequest(String clientId, Set<String> keys) {
        if (!NetworkHelper.isNetworkAvailable(context, false)) {
            return new HttpResult(ErrorCode.ERR_NETWORK);
        }
        if (clientId == null) {
            return new HttpResult(ErrorCode.ERR_APP_TOKEN);
        }
        JSONArray array = new JSONArray(keys);
        String query = String.format(DELETE_ATTRIBUTES_FORMAT, onePushProducer, context.getPackageName(), context.getPackageName(),
            channelType, clientId, array.toString());
        if (Logger.level <= Log.DEBUG)
            Logger.logDebug(TAG, "unset attributes YQL is " + query);

        HttpPost httpPost = null;
        try {
            httpPost = createPost(endpoint, query);
        } catch (UnsupportedEncodingException e) {
            if (Logger.level <= Log.WARN)
                Logger.logWarn(TAG, "sendSettingAttributesRequest(), UnsupportedEncodingException " + e.getMessage());
            return new HttpResult(ErrorCode.ERR_HTTP);
        }
        return sendRequest(httpPost, endpoint);
    }

    /**
     * Copies every key under query.results.json into the given map as a string value, adding to
     * whatever the map already holds.
     */
    private ErrorCode listAttributes(Map<String, String> attributesMap) {
        if (!NetworkHelper.isNetworkAvailable(context, false)) {
            return ErrorCode.ERR_NETWORK;
        }
        if (appToken == null) {
            return ErrorCode.ERR_APP_TOKEN;
        }
        String query = String.format(QUERY_ATTRIBUTES_FORMAT, onePushProducer, context.getPackageName(), context.getPackageName(),
            channelType, appToken);
        if (Logger.level <= Log.DEBUG)
            Logger.logDebug(TAG, "list attributes YQL is " + query);
        HttpPost httpPost = null;
        try {
            httpPost = createPost(endpoint, query);
        } catch (UnsupportedEncodingException e) {
            if (Logger.level <= Log.WARN)
                Logger.logWarn(TAG, "sendListAttributesRequest(), UnsupportedEncodingException " + e.getMessage());
            return ErrorCode.ERR_HTTP;
        }
        HttpResult result = sendRequest(httpPost, endpoint);
        if (result.status != ErrorCode.ERR_OK) {
            return result.status;
        }
        String jsonStr = result.body;
        try {
            JSONObject returnJsonObj = new JSONObject(jsonStr);
            JSONObject results = returnJsonObj.getJSONObject(Q).getJSONObject(RESULTS).getJSONObject(JSON);
            Iterator<String> iter = results.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                String value = results.getString(key);
                attributesMap.put(key, value);
            }
        } catch (JSONException e) {
            if (Logger.level <= Log.INFO)
                Logger.logInfo(TAG, "sendListAttributesRequest(), JSONException " + e.getMessage());
            attributesMap.clear();
        }
        return ErrorCode.ERR_OK;
    }

    /**
     * Makes up to four attempts with one client: the first, then retries after 500, 800 and 1000
     * ms. Only HTTP 200 counts as success; any other status or an IOException is retried. After
     * the last failure the error code and the last body read are returned.
     */
    private static HttpResult sendRequest(HttpPost request, String endPoint) {
        HttpClient httpClient = createHttpClient(endPoint);
        if (httpClient == null) {
            if (Logger.level <= Log.DEBUG)
                Logger.logDebug(TAG, "sendHttpRequest(), get httpclient failure");
            return new HttpResult(ErrorCode.ERR_HTTP);
        }
        String responseStr = null;
        ErrorCode errorCode = ErrorCode.ERR_OK;
        // Attempt counter i also indexes retryDelaysMs: failures at i = 0, 1, 2 sleep 500, 800 and
        // 1000 ms; a failure at i = 3 equals the array length and returns.
        int i = 0;
        while (true) {
            if (Logger.level <= Log.DEBUG)
                Logger.logDebug(TAG, "try sending http request " + (i + 1) + " time(s)");
            errorCode = ErrorCode.ERR_HTTP;
            InputStream is = null;
            try {
                HttpResponse response = httpClient.execute(request);
                StatusLine statusLine = response.getStatusLine();
                // A missing status line counts as status 0 and is treated like any non-200 answer.
                int statusCode = (statusLine == null) ? 0 : statusLine.getStatusCode();
                if (Logger.level <= Log.DEBUG)
                    Logger.logDebug(TAG, "status code is " + statusCode);
                HttpEntity entity = response.getEntity();
                responseStr = readEntity(entity);
                if (Logger.level <= Log.DEBUG)
                    Logger.logDebug(TAG, "http response is " + responseStr);
                // The body is read before the status is judged, so an error response still carries
                // its body to classifyResponse.
                if (statusCode == 200)
                    errorCode = ErrorCode.ERR_OK;
                else
                    errorCode = ErrorCode.ERR_SERVER_INTERNAL;
            } catch (IOException e) {
                if (Logger.level <= Log.WARN)
                    Logger.logWarn(TAG, "sendHttpRequest(), IOException " + e.getMessage());
                errorCode = ErrorCode.ERR_HTTP;
            } finally {
                closeStream(is);
            }
            if (errorCode == ErrorCode.ERR_OK) {
                if (Logger.level <= Log.DEBUG)
                    Logger.logDebug(TAG, "http request success at " + (i + 1) + " time(s) try");
                return new HttpResult(ErrorCode.ERR_OK, responseStr);
            } else {
                if (Logger.level <= Log.DEBUG)
                    Logger.logDebug(TAG, "http request failure at " + (i + 1) + " time(s) try with error code " + errorCode.name());
            }

            if (i == retryDelaysMs.length) {
                if (Logger.level <= Log.DEBUG)
                    Logger.logDebug(TAG, "will NOT retry anymore");
                return new HttpResult(errorCode, responseStr);
            }
            long delay = retryDelaysMs[i];
            if (Logger.level <= Log.DEBUG)
                Logger.logDebug(TAG, "will retry after " + delay + " ms");
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                if (Logger.level <= Log.DEBUG)
                    Logger.logDebug(TAG, "sendHttpPostRequest(), InterruptedException " + e.getMessage());
            }
            ++i;
        }
    }

    /**
     * Asks the server for a crumb for this producer and package, sending the given cookie. Returns
     * null on any encoding, HTTP or parse failure, or when the crumb field is JSON null; callers
     * turn null into ERR_SERVER_INTERNAL.
     */
    private String getCrumb(String producerId, String cookie) {
        String getCrumbQuery = String.format(GET_CRUMB_FORMAT, producerId, context.getPackageName());
        if (Logger.level <= Log.DEBUG)
            Logger.logDebug(TAG, "Get crumb YQL is " + getCrumbQuery);
        HttpPost httpPost = null;
        try {
            httpPost = createPost(endpoint, getCrumbQuery);
        } catch (UnsupportedEncodingException e) {
            if (Logger.level <= Log.WARN)
                Logger.logWarn(TAG, "getCrumb(), UnsupportedEncodingException " + e.getMessage());
            return null;
        }
        setUserCookie(httpPost, cookie);
        HttpResult result = sendRequest(httpPost, endpoint);
        if (result.status != ErrorCode.ERR_OK) {
            return null;
        }
        String jsonStr = result.body;
        String crumb = null;
        try {
            // The body is parsed twice: once to test the crumb field for JSON null and again to
            // read it as a string.
            crumb = new JSONObject(jsonStr).getJSONObject(Q).getJSONObject(RESULTS).getJSONObject(JSON).
                isNull(CRUMB) ? null : new JSONObject(jsonStr).getJSONObject(Q).getJSONObject(RESULTS).getJSONObject(JSON).getString(CRUMB);
        } catch (JSONException e) {
            if (Logger.level <= Log.WARN)
                Logger.logWarn(TAG, "getCrumb(), JSONException " + e.getMessage());
        }

        return crumb;
    }

    /**
     * Sends the token-based delete and reduces the result to a retry outcome for the caller's
     * retry bookkeeping.
     */
    final RetryOutcome unsubscribeByTokenOutcome(String producerId, String bToken) {
        return classifyResponse(unsubscribeByToken(producerId, bToken));
    }

    /**
     * Maps an HTTP result to a retry decision. ERR_OK with a null query.results is a hard failure,
     * otherwise success. A server error whose JSON has status 400 and a listed ret_code, or 401
     * and a listed marker, is a hard failure. Everything else, including network, token and parse
     * errors, is soft.
     */
    static RetryOutcome classifyResponse(HttpResult result) {
        String[] hardErrorsDueToBadRequest = new String[]{
            "\"ret_code\":-2",
            "\"ret_code\":-3",
            "\"ret_code\":-5",
            "\"ret_code\":-6"
        };
        String[] hardErrorsDueToUnauthorized = new String[]{
            "\"ret_code\":-1",
            "Unauthorized: invalid token"
        };
        // Now we analyze the response. We only return 3 statuses:
        // success, hard failure due to invalid request,
        // and soft failure due to temporary service unavailability
        String jsonStr = result.body;
        try {
            // Example: a 200 body whose query has results null returns HARD_FAILURE, so the retry
            // lists drop the entry rather than resending it.
            if (result.status == ErrorCode.ERR_OK) {
                JSONObject root = new JSONObject(jsonStr);
                if (root.getJSONObject(Q).isNull(RESULTS)) {
                    return RetryOutcome.HARD_FAILURE;
                } else {
                    return RetryOutcome.SUCCESS;
                }
            } else if (result.status == ErrorCode.ERR_SERVER_INTERNAL) {
                // A server error with no body cannot be inspected, so it is left for a later
                // retry.
                if (jsonStr == null) {
                    return RetryOutcome.SOFT_FAILURE;
                }
                JSONObject root = new JSONObject(jsonStr);
                JSONObject error = root.getJSONObject("error");
                String serverErrorDetail = error.getString("description");
                // Matching is by substring in the description: a status 400 error whose
                // description contains "ret_code":-3 is hard, while one containing "ret_code":-4
                // falls through to soft.
                if (error.getString("status").equals("400")) {
                    for (String possibleClientError : hardErrorsDueToBadRequest) {
                        if (serverErrorDetail.contains(possibleClientError)) {
                            return RetryOutcome.HARD_FAILURE;
                        }
                    }
                }
                if (error.getString("status").equals("401")) {
                    for (String possibleClientError : hardErrorsDueToUnauthorized) {
                        if (serverErrorDetail.contains(possibleClientError)) {
                            return RetryOutcome.HARD_FAILURE;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            if (Logger.level <= Log.WARN)
                Logger.logWarn(TAG, "sendUnsubscriptionRetry(), JSONException " + e.getMessage());
        }
        return RetryOutcome.SOFT_FAILURE;
    }

    /**
     * Waits in pendingExclusives while a token is pending; otherwise delegates to the manager
     * synchronously and posts its code to the callback on the main looper.
     */
    public final void exclusiveSubscribe(Set<Subscription> subscriptions, String exclusiveKey, ResponseCallback callback) {
        if (appToken == null && tokenPending) {
            pendingExclusives.put(exclusiveKey, new ExclusiveRequest(subscriptions, new CallbackEntry(callback, null)));
            return;
        }
        ErrorCode code = subscriptionManager.handleExclusiveSubscribe(subscriptions, exclusiveKey);
        if (Logger.level <= Log.DEBUG)
            Logger.logDebug(TAG, "exlusive subscribe result is " + code);
        notifyCallback(callback, code, null, context);
    }

    /**
     * Pairs the subscriptions of a queued exclusive request with the callback to notify when it is
     * replayed.
     */
    static final class ExclusiveRequest {

        final Set<Subscription> keys;
        final CallbackEntry callback;

        public ExclusiveRequest(Set<Subscription> keys, CallbackEntry callback) {
            this.keys = keys;
            this.callback = callback;
        }
    }

    /**
     * Callback and delivery looper kept together for queued requests; a null looper means the main
     * looper in notifyCallback.
     */
    static final class CallbackEntry {

        final ResponseCallback callback;
        final Looper looper;

        public CallbackEntry(ResponseCallback callback, Looper looper) {
            this.callback = callback;
            this.looper = looper;
        }
    }

    /**
     * Status and response body of one request; the body is null when no response was read.
     */
    final static class HttpResult {

        final ErrorCode status;
        final String body;

        HttpResult(ErrorCode status) {
            this(status, null);
        }

        HttpResult(ErrorCode status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    /**
     * Status of a subscribe request and, on success, the token parsed from the response, used as
     * target id; null otherwise.
     */
    final static class SubscribeResult {

        final ErrorCode status;
        final String body;

        SubscribeResult(ErrorCode status) {
            this(status, null);
        }

        SubscribeResult(ErrorCode status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    /**
     * SUCCESS and HARD_FAILURE both end retries of an entry; only SOFT_FAILURE keeps it queued.
     */
    enum RetryOutcome {
        SUCCESS, HARD_FAILURE, SOFT_FAILURE
    }

    private static final String TAG = "RTSubImpl";

    /**
     * JSON keys walked in responses; every reader expects the path query, results, json before the
     * field it needs.
     */
    private static final String Q = "query";
    private static final String RESULTS = "results";
    private static final String JSON = "json";
    private static final String REGINFOS = "regInfos";
    private static final String TARGET_ID = "target_id";
    private static final String TOKEN = "token";
    private static final String CRUMB = "crumb";
    private static final String SLASH = "/";
    private static final String UTF8 = "UTF-8";
    /**
     * Producer id used for the notify subscription queued after the token arrives and for every
     * attribute query.
     */
    private static final String onePushProducer = "onepush";

    /**
     * Placeholders: token, then crumb.
     */
    private static final String UNSUBSCRIBE_BY_TOKEN_FORMAT = "delete from onepush.subscriptions where token=\"%s\" and crumb=\"%s\"";

    /**
     * Nine placeholders filled in requestSubscribe's argument order; the no-topic variant drops
     * the topic column and has eight.
     */
    private static final String INSERT_USERBASED_SUB_FORMAT = "insert into onepush.subscriptions(producer_id, producer_key, channel_type, channel_id, app_id, target_type, topic, device_id, crumb)" +
        "values(\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\")";

    private static final String INSERT_USERBASED_SUB_NO_TOPIC_FORMAT = "insert into onepush.subscriptions(producer_id, producer_key, channel_type, channel_id, app_id, target_type, device_id, crumb)" +
        "values(\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\")";

    private static final String UNSUBSCRIBE_USER_BASED_SUB_FORMAT = "delete from onepush.subscriptions where producer_id=\"%s\" and producer_key=\"%s\" and channel_type=\"%s\" and channel_id=\"%s\" and " +
        "app_id=\"%s\" and target_type=\"%s\" and topic=\"%s\" and crumb=\"%s\"";

    private static final String UNSUBSCRIBE_USER_BASED_NO_TOPIC_SUB_FORMAT = "delete from onepush.subscriptions where producer_id=\"%s\" and producer_key=\"%s\" and channel_type=\"%s\" and channel_id=\"%s\" and " +
        "app_id=\"%s\" and target_type=\"%s\" and crumb=\"%s\"";

    /**
     * Placeholders: producer id and producer key; asking with issue_crumb true makes the response
     * carry a crumb field.
     */
    private static final String GET_CRUMB_FORMAT = "select * from onepush.subscriptions where producer_id=\"%s\" and producer_key=\"%s\" and issue_crumb=\"true\"";

    /**
     * Topic subscriptions send the topic as target_id and carry no crumb.
     */
    private static final String INSERT_SUB_FORMAT = "insert into onepush.subscriptions(producer_id, producer_key, channel_type, channel_id, app_id, target_type, target_id, device_id)" +
        "values(\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",\"%s\")";

    private static final String UNSUBSCRIBE_SUB_FORMAT = "delete from onepush.subscriptions where producer_id=\"%s\" and producer_key=\"%s\" and channel_type=\"%s\" and channel_id=\"%s\" and " +
        "app_id=\"%s\" and target_type=\"%s\" and target_id=\"%s\"";

    private static final String QUERY_SUBSCRIPTIONS_USER_FORMAT = "select * from onepush.subscriptions where producer_id=\"%s\" and producer_key=\"%s\" and channel_type=\"%s\" and channel_id=\"%s\" and " +
        "app_id=\"%s\" and target_type=\"%s\" and crumb=\"%s\"";

    private static final String QUERY_SUBSCRIPTIONS_TOPIC_FORMAT = "select * from onepush.subscriptions where producer_id=\"%s\" and producer_key=\"%s\" and channel_type=\"%s\" and channel_id=\"%s\" and " +
        "app_id=\"%s\" and target_type=\"%s\"";

    /**
     * The attributes value is single-quoted so a JSON array or object with double quotes can be
     * embedded unescaped.
     */
    private static final String DELETE_ATTRIBUTES_FORMAT = "delete from onepush.attributes where producer_id=\"%s\" and producer_key=\"%s\" and app_id=\"%s\" and " +
        "channel_type=\"%s\" and channel_id=\"%s\" and attributes='%s'";

    private static final String QUERY_ATTRIBUTES_FORMAT = "select * from onepush.attributes where producer_id=\"%s\" and producer_key=\"%s\" and app_id=\"%s\" and " +
        "channel_type=\"%s\" and channel_id=\"%s\"";

    private static final String INSERT_ATTRIBUTES_FORMAT = "insert into onepush.attributes(producer_id, producer_key, app_id, channel_type, channel_id, " +
        "attributes)values(\"%s\",\"%s\",\"%s\",\"%s\",\"%s\",'%s')";

    /**
     * Appended to the endpoint so responses come back as JSON for the parsers above.
     */
    private static final String FORMAT = "&format=json";

    private static final String GEMINI_INT_REQUEST_URL = "https://push-api.example/v1/public/yql?env=int";
    private static final String GEMINI_STAGE_REQUEST_URL = "https://push-api.example/v1/public/yql?env=stage";
    private static final String GEMINI_PROD_REQUEST_URL = "https://push-api.example/v1/public/yql?env=prod";

    private static final String ZEPHYR_INT_REQUEST_URL = "https://push-api.example/v1/public/yql?env=int";
    private static final String ZEPHYR_STAGE_REQUEST_URL = "https://push-api.example/v1/public/yql?env=stage";
    private static final String ZEPHYR_PROD_REQUEST_URL = "https://push-api.example/v1/public/yql?env=prod";

    private static final String OTHERS_REQUEST_URL = "https://push-api.example/v1/public/yql?env=prod";

    /**
     * Indexed by environment minus one in the constructor; order matters, and adding an entry
     * shifts nothing only if it is appended at the end.
     */
    private static final String[] endpoints = new String[]{
        GEMINI_INT_REQUEST_URL,
        GEMINI_STAGE_REQUEST_URL,
        GEMINI_PROD_REQUEST_URL,
        ZEPHYR_INT_REQUEST_URL,
        ZEPHYR_STAGE_REQUEST_URL,
        ZEPHYR_PROD_REQUEST_URL,
        OTHERS_REQUEST_URL
    };

    /**
     * Used for both the connect timeout and the socket read timeout of each attempt.
     */
    private static final int HTTP_TIMEOUT_MS = 30000;
    /**
     * One delay per retry, so its length sets the retry count: three delays give four attempts and
     * at most 2.3 seconds of sleep, on top of the per-attempt timeouts.
     */
    private static final long[] retryDelaysMs = new long[]{500, 800, 1000};
}
