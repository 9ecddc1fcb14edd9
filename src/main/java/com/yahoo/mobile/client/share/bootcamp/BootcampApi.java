/*
 * Builds Bootcamp REST URLs from a host read from resources, sends requests through one shared
 * OkHttp client, and passes each response body down a chain of listeners. sendRequest adds
 * session, app, request-id and timezone query parameters and runs the call synchronously on the
 * caller's thread. For a 200 response, readResponseBody reads the possibly gzipped body as text
 * and calls onResult and then onComplete. A 403 whose body carries a wssid stores it in the shared
 * wssid field, and the loop tries once more. wrapJsonListener turns text results into JSONObject
 * results, and the callback classes turn those into category lists or content blocks.
 */
package com.yahoo.mobile.client.share.bootcamp;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.yahoo.mobile.client.android.snoopy.SnoopyTracker;
import com.yahoo.mobile.client.resources.ResourceIds;
import com.yahoo.mobile.client.share.content.ContentBlock;
import com.yahoo.mobile.client.share.content.ContentCategory;
import com.yahoo.mobile.client.share.content.ContentItemsList;
import com.yahoo.mobile.client.share.content.item.ContentItem;
import com.yahoo.mobile.client.share.network.HttpClients;
import com.yahoo.mobile.client.share.network.RetryInterceptor;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.telemetry.Telemetry;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes Bootcamp requests and returns the Bootcamp API response to a provided callback
 * 
 */
public final class BootcampApi {

    private static final char[] crlf = new char[] {'\r', '\n'};
    /**
     * The blank-line terminator that readResponseBody looks for at the end of the text read so
     * far.
     */
    private static final char[] crlfPair = new char[] {'\r', '\n', '\r', '\n'};

    /**
     * Different error codes to return on failure
     * 
     */
    @SuppressWarnings("unused")
    public enum ErrorCode {
        RESPONSE_CODE_TIMEOUT(1),

        RESPONSE_CODE_CONNECTION_ERROR(2),

        RESPONSE_CODE_NO_DATA(3),

        JSON_DECODING_ERROR(4),

        UNABLE_TO_SCHEDULE_RUNNABLE(5),

        /** returned when an error is encountered while reading the response */
        ERROR_DECODING_CHUNK(6),

        ERROR_ENCODING_QUERY(7),

        JSON_ENCODING_ERROR(8),

        INVALID_PARAMETERS(9),

        UNKNOWN_ERROR(10);

        /**
         * The number that fromHttpCode compares against a status code that falls outside 400 to
         * 600.
         */
        private int code;

        private ErrorCode(int code) {
            this.code = code;
        }

        /**
         * Maps a status to an error by range first, then by matching code. For example, 404 gives
         * RESPONSE_CODE_CONNECTION_ERROR, 3 gives RESPONSE_CODE_NO_DATA, and 302 gives
         * UNKNOWN_ERROR.
         */
        public static ErrorCode fromHttpCode(int httpCode) {
            // Both ends are inclusive, so 400 and 600 both count as connection errors.
            if (httpCode >= 400 && httpCode <= 600) {
                return RESPONSE_CODE_CONNECTION_ERROR;
            }

            ErrorCode[] values = ErrorCode.values();
            for (ErrorCode errorCode : values) {
                if (errorCode.code == httpCode) {
                    return errorCode;
                }
            }
            return UNKNOWN_ERROR;
        }
    }

    /** Interface to be implemented by receiver of Bootcamp API calls */
    public interface ResponseListener<T> {
        /**
         * Callback to receive the response from Bootcamp.
         * 
         * @param jsonResponse the response content
         */
        void onResult(T jsonResponse);

        void onError(ErrorCode error);

        /** Called when all the data has been received from bootcamp */
        void onComplete();
    }

    /**
     * Receives the category list from CategoriesCallback. It has no completion method because
     * CategoriesCallback.onComplete does nothing.
     */
    public interface CategoriesListener {

        void onCategories(List<ContentCategory> categories);

        void onError(ErrorCode error);

    }

    /**
     * Receives blocks from ContentBlockCallback and ContentExtendCallback, which forward onError
     * and onComplete here unchanged.
     */
    public interface ContentBlockListener {

        void onContentBlock(ContentBlock contentBlock);

        void onError(ErrorCode error);

        void onComplete();

    }

    /**
     * getOrCreateInstance stores and reads only the null key, so this map holds at most one
     * instance. HashMap accepts a null key.
     */
    private static final Map<OkHttpClient, BootcampApi> instances = new HashMap<OkHttpClient, BootcampApi>();

    public static BootcampApi getInstance(Context context) {
        return getOrCreateInstance(context);
    }

    /**
     * The first check skips the lock once the instance exists. The second check, made inside the
     * lock, stops two racing threads from each building an instance. The Context from the first
     * call is the one that configures the URLs, appId and cache, and later Contexts are ignored.
     */
    private static BootcampApi getOrCreateInstance(Context context) {
        if (!instances.containsKey(null)) {
            synchronized (BootcampApi.class) {
                if (!instances.containsKey(null)) {
                    BootcampApi bootcampApi = new BootcampApi(context);
                    instances.put(null, bootcampApi);
                }

            }
        }

        return instances.get(null);

    }

    /**
     * These URL fields are static but are assigned in the constructor, so they stay null until
     * getInstance has run once.
     */
    private static String connectUrl;
    private static String suggestionsUrl;
    private static String srpUrl;
    private static String srpContentUrl;
    private static String srpContentIdUrl;
    private static String itemsUrl;
    private static String itemsVerticalUrl;
    public static String itemsBySourceUrl;
    private static String batchUrl;
    private static String contentProvidersUrl;
    private static String recentSearchesUrl;
    public static String categoriesUrl;
    private static String internalItemsUrl;

    private static String appId;
    /**
     * The session id added to every request. parseWssid replaces it when a 403 response supplies a
     * new one, and the new value then applies to every later request from this instance.
     */
    public String wssid;

    /** http client for all requests */
    private OkHttpClient client;

    private BootcampApi(Context context) {

        String bootcampHost = context.getString(ResourceIds.StringIds.BOOTCAMP_HOST);

        connectUrl = bootcampHost + "/connect";
        suggestionsUrl = bootcampHost + "/v3/suggestions?query=";
        srpUrl = bootcampHost + "/v3/srp?query=";
        srpContentUrl = bootcampHost + "/v3/srp?contentId=x:";
        itemsUrl = bootcampHost + "/v3/items";
        itemsVerticalUrl = bootcampHost + "/v3/items?vertical=";
        itemsBySourceUrl = bootcampHost + "/v3/items?source=";
        batchUrl = bootcampHost + "/v3/batch";
        contentProvidersUrl = bootcampHost + "/v3/contentProviders";
        recentSearchesUrl = bootcampHost + "/v3/recentSearches";
        srpContentIdUrl = bootcampHost + "/v3/srp?contentId=";
        // The URL ends in "?", so callers append their query parameters straight after it.
        categoriesUrl = bootcampHost + "/v3/categories/expanded?";

        appId = context.getString(ResourceIds.StringIds.APP_ID);

        internalItemsUrl = "http://internal-bootcamp.example/v3/items?vertical=";

        // A 5 * 1024 * 1024 = 5,242,880 byte HTTP response cache in the app's cache directory,
        // shared by every request made through this client.
        Cache cache = new Cache(context.getCacheDir(), 5 * 1024 * 1024);

        OkHttpClient.Builder builder = HttpClients.newBuilder();
        builder.addInterceptor(RetryInterceptor.create(context, Telemetry.getInstance(), 0));
        // A read that runs past 30 seconds reaches sendRequest as a SocketTimeoutException, which
        // reports RESPONSE_CODE_TIMEOUT.
        builder.connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
        builder.cache(cache);
        this.client = builder.build();
    }

    /**
     * Adapts a JSONObject listener so it can be passed to sendRequest. The text result is parsed
     * here, and errors and completion pass through unchanged.
     */
    public final ResponseListener<ResultHolder<String>> wrapJsonListener(
            final ResponseListener<JSONObject> listener) {
        return new ResponseListener<ResultHolder<String>>() {
            @Override
            public void onResult(ResultHolder<String> jsonResponse) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonResponse.value);
                    listener.onResult(jsonObject);
                } catch (JSONException e) {
                    if (Log.logLevel <= android.util.Log.ERROR) {
                        Log.errorWithMessageAndThrowable("BootcampApi",
                                "Error decoding JSON response", e);
                    }

                    // readResponseBody still calls onComplete after this, so the listener gets the
                    // decoding error followed by onComplete.
                    listener.onError(ErrorCode.JSON_DECODING_ERROR);
                }
            }

            @Override
            public void onError(ErrorCode error) {
                listener.onError(error);
            }

            @Override
            public void onComplete() {
                listener.onComplete();
            }
        };
    }

    /**
     * Logs a failed request as a tracking event. It uses defaultUrl when the built URL is null or
     * its text is empty.
     */
    private static void reportRequestError(String type, HttpUrl url, String defaultUrl) {
        String urlString = url == null ? null : url.url().toString();
        Map<String, Object> params = new android.support.v4.util.ArrayMap<String, Object>();
        params.put("url", TextUtils.isEmpty(urlString) ? defaultUrl : urlString);
        SnoopyTracker.getInstance().logSimpleEvent(type, false, params, 3);
    }

    /**
     * Make a REST request, retrying once with a new wssid if the server answers 403 with one
     * 
     * @param method request method, GET unless "POST"
     * @param requestUrl request to execute
     * @param cookies cookies to attach to the request
     * @param reqId optional request id
     * @param listener response listener to use for the request
     * @return whether the request succeeded
     */
    public final boolean sendRequest(final String method, final String requestUrl,
            final String cookies, final UUID reqId, final ResponseListener<ResultHolder<String>> listener) {
        // Holds the outcome of the last attempt, and the return value is its negation. A later
        // successful attempt resets it to false.
        boolean failed = false;
        boolean wssidRefreshed = false;
        InputStream inputStream = null;
        Request request = null;

        // The loop makes at most two attempts. A success and every non-retryable outcome set
        // attempts to 2 to leave early. A second attempt runs only after a 403 that yields a new
        // wssid, a timeout, or another IOException.
        int attempts = 0;
        while (attempts < 2) {
            attempts++;

            try {
                URL finalRequestUrl;
                // Attach the request parameters to the request
                Uri.Builder ub = Uri.parse(requestUrl).buildUpon();
                // The query is rebuilt from requestUrl on every attempt, so a retry after a 403
                // picks up the wssid stored by parseWssid. The "wssid" and "appid" checks are
                // plain substring tests on the whole URL text.
                if (!Utils.isNullOrBlankText(this.wssid) && !requestUrl.contains("wssid")) {
                    ub.appendQueryParameter("wssid", this.wssid);
                }
                if (!Utils.isBlank(appId) && !requestUrl.contains("appid")) {
                    ub.appendQueryParameter("appid", appId);
                }

                ub.appendQueryParameter("multipart", Boolean.FALSE.toString());

                // ymreqid is added only when the caller supplies a request id.
                if (reqId != null) {
                    ub.appendQueryParameter("ymreqid", reqId.toString());
                }

                ub.appendQueryParameter("IMAPIN", "1");

                // Inject timezone values
                ub.appendQueryParameter("timezoneoffset",
                        String.valueOf(Calendar.getInstance().getTimeZone().getRawOffset()
                                / (3600 * 1000)));
                // The timezoneoffset added above is the raw offset in whole hours, using integer
                // division, and it ignores daylight saving. For example, -18,000,000 ms gives -5,
                // and +5:30 (19,800,000 ms) gives 5. The zone ID is added here as well.
                ub.appendQueryParameter("timezone", TimeZone.getDefault().getID());

                // A malformed result throws MalformedURLException, which is handled below without
                // a retry.
                finalRequestUrl = new URL(ub.build().toString());

                Request.Builder b = new Request.Builder();
                // OkHttp returns null here for a scheme other than http or https. The
                // IllegalArgumentException thrown in that case is not caught by this method, so it
                // reaches the caller.
                HttpUrl httpUrl = HttpUrl.get(finalRequestUrl);
                if (httpUrl == null) {
                    throw new IllegalArgumentException("unexpected url: " + finalRequestUrl);
                }
                b = b.url(httpUrl);
                b.addHeader("Cookie", cookies);
                // Because Accept-Encoding is set explicitly, OkHttp does not decompress the body
                // itself, which is why the 200 branch wraps the stream in a GZIPInputStream.
                b.addHeader("Accept-Encoding", "gzip");
                b.addHeader("Content-Type", "application/json");

                // All requests are GET unless POST is asked for
                if (method.equalsIgnoreCase("POST")) {
                    // POST is sent with an empty body, and any other method value leaves the
                    // builder's default GET.
                    b.method("POST", RequestBody.create(null, new byte[0], 0, 0));
                }
                request = b.build();
                // Blocks until the response headers arrive, so this method must not run on the
                // main thread.
                Response response = client.newCall(request).execute();

                if (Log.logLevel <= android.util.Log.DEBUG) {
                    Log.debug("BootcampApi", "Bootcamp URL: " + finalRequestUrl.toString());
                }

                int responseCode = response.code();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    inputStream = response.body().byteStream();
                    String acceptedEncodings = response
                            .header("content-encoding");
                    // unzip if gzip enabled
                    if (acceptedEncodings != null && acceptedEncodings.toLowerCase(Locale.US).contains("gzip")) {
                        // The content-encoding header is matched case-insensitively, and it counts
                        // whenever it contains "gzip".
                        inputStream = new GZIPInputStream(inputStream);
                    }

                    // Delivers the whole text through onResult and then onComplete, or through
                    // onError on a read failure.
                    readResponseBody(inputStream, listener);
                    attempts = 2;
                    failed = false;

                } else if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    // a forbidden response may carry a new wssid; retry once with it
                    inputStream = response.body().byteStream();
                    // parseWssid is tried only on the first 403. If it finds a wssid, the loop
                    // runs again with it. If it finds none, it has already reported
                    // RESPONSE_CODE_NO_DATA, so no second error is sent here.
                    if (!wssidRefreshed && parseWssid(inputStream, listener)) {
                        if (Log.logLevel <= android.util.Log.DEBUG) {
                            Log.debug("BootcampApi", "retrying with new wssid");
                        }
                        failed = false;
                        wssidRefreshed = true;
                    } else {
                        if (wssidRefreshed) {
                            // A 403 after a refreshed wssid maps through fromHttpCode to
                            // RESPONSE_CODE_CONNECTION_ERROR.
                            listener.onError(ErrorCode.fromHttpCode(responseCode));
                        }
                        attempts = 2;
                        failed = true;
                    }

                } else {
                    if (Log.logLevel <= android.util.Log.ERROR) {
                        Log.error("BootcampApi", "Bootcamp server response error: "
                                + responseCode);
                    }
                    // For example, 500 gives RESPONSE_CODE_CONNECTION_ERROR and a tracking event,
                    // while 302 gives UNKNOWN_ERROR and no event.
                    final ErrorCode error = ErrorCode.fromHttpCode(responseCode);
                    if (error == ErrorCode.RESPONSE_CODE_CONNECTION_ERROR) {
                        reportRequestError("bootcamp_api_server_connection_error", request.url(),
                                requestUrl);
                    }
                    // The body of an error response is never read, so it is closed here to release
                    // the connection.
                    response.body().close();
                    listener.onError(error);
                    attempts = 2;
                    failed = true;
                }

            } catch (MalformedURLException e) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithThrowable("BootcampApi", e);
                }
                reportRequestError("bootcamp_api_malformed_url_exception",
                        request == null ? null : request.url(), requestUrl);
                listener.onError(ErrorCode.RESPONSE_CODE_CONNECTION_ERROR);
                // A malformed URL ends the loop, since a retry would build the same URL.
                attempts = 2;
                failed = true;

            } catch (SocketTimeoutException e) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithThrowable("BootcampApi", e);
                }
                listener.onError(ErrorCode.RESPONSE_CODE_TIMEOUT);
                // attempts is not forced to 2, so a timeout on the first attempt is followed by
                // one retry, and each failed attempt reports its own error.
                failed = true;

            } catch (IOException e) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithThrowable("BootcampApi", e);
                }
                reportRequestError("bootcamp_api_io_exception", request.url(), requestUrl);
                listener.onError(ErrorCode.RESPONSE_CODE_CONNECTION_ERROR);
                // As with a timeout, the loop may retry. If the retry succeeds, failed is reset
                // and the method returns true.
                failed = true;

            } finally {
                // Closing a GZIPInputStream also closes the response stream it wraps.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        if (Log.logLevel <= android.util.Log.ERROR) {
                            Log.errorWithThrowable("BootcampApi", e);
                        }
                    }
                }
            }
        }
        return !failed;
    }

    /**
     * parsing wssid from uncompressed json
     * @return whether or not wssid has been updated
     */
    private boolean parseWssid(final InputStream body, final ResponseListener<ResultHolder<String>> listener) {
        // A null body returns false without calling the listener.
        if (body != null) {
            final StringBuilder data = new StringBuilder();
            final byte[] buff = new byte[4096];
            int read;

            try {
                // read from network stream
                while ((read = body.read(buff)) > 0) {
                    // Each chunk of up to 4096 bytes is decoded as UTF-8 on its own and appended
                    // to the text read so far.
                    data.append(new String(buff, 0, read, "UTF-8"));
                    // The whole text read so far is parsed again after every chunk. If it is not
                    // yet a complete JSON object, the JSONException path reports
                    // RESPONSE_CODE_NO_DATA and returns false.
                    final JSONObject jsonObject = new JSONObject(data.toString());
                    // isNull is true both when the key is absent and when its value is JSON null,
                    // and in either case reading goes on.
                    if (!jsonObject.isNull("wssid")) {
                        // read the wssid and we are done
                        wssid = jsonObject.getString("wssid");
                        return true;
                    }
                }
                // The stream ended without any parse yielding a wssid.
                listener.onError(ErrorCode.RESPONSE_CODE_NO_DATA);
            } catch (IOException e) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithThrowable("Error in parsing WSSID ", e);
                }
                listener.onError(ErrorCode.RESPONSE_CODE_NO_DATA);
            } catch (JSONException e) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithThrowable("Error in parsing WSSID JSON ", e);
                }
                listener.onError(ErrorCode.RESPONSE_CODE_NO_DATA);
            }
        }
        return false;
    }

    /**
     * Reads the body as UTF-8 text in chunks of up to 4096 characters. It stops at the end of the
     * stream, when the text so far ends with a blank line, or when fewer than four characters have
     * been read.
     */
    private static void readResponseBody(final InputStream body, final ResponseListener<ResultHolder<String>> listener) {
        final StringBuilder data = new StringBuilder();
        final char[] buff = new char[4096];
        int read;
        // A scratch buffer holding the last crlfPair.length (4) characters of the text read so
        // far.
        final char[] maxTermSize = new char[crlfPair.length];

        try {
            // read from network stream until the content ends with a blank line
            final InputStreamReader reader = new InputStreamReader(body, "UTF-8");
            while ((read = reader.read(buff)) > 0) {
                data.append(buff, 0, read);

                // A body shorter than four characters, such as "{}", ends the loop after the first
                // read.
                if (data.length() < maxTermSize.length) {
                    break;
                }
                // copy last 4 chars from content
                data.getChars(data.length() - maxTermSize.length, data.length(),
                        maxTermSize, 0);
                if (Arrays.equals(crlfPair, maxTermSize)) {
                    break;
                }
            }

            // The holder is raw-typed, and value carries the entire decoded text, including any
            // trailing blank line.
            ResultHolder holder = new ResultHolder();
            holder.value = data.toString();
            listener.onResult(holder);
            // onComplete comes after onResult, so listeners can treat it as the end of the data.
            listener.onComplete();

        } catch (IOException e) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithThrowable("BootcampApi", e);
            }

            // A read or decode failure reports ERROR_DECODING_CHUNK, and no onResult or onComplete
            // follows.
            listener.onError(ErrorCode.ERROR_DECODING_CHUNK);
        }
    }

    /**
     * Carries the response text from readResponseBody to the listeners. The private constructor
     * means only BootcampApi creates holders.
     */
    @SuppressWarnings("unused")
    private static final class ResultHolder<T> {

        public T value;

        private ResultHolder() {

        }
    };

    /**
     * Turns a categories response into ContentCategory objects for a CategoriesListener.
     */
    public final class CategoriesCallback implements ResponseListener<JSONObject> {

        private CategoriesListener listener;

        public CategoriesCallback(CategoriesListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResult(JSONObject jsonResponse) {
            List<ContentCategory> categories = new ArrayList<>();
            // When Utils.isEmptyJsonObject reports the response empty, neither onCategories nor
            // onError is called.
            if (!Utils.isEmptyJsonObject(jsonResponse)) {
                try {
                    // A missing or null "categories" key still calls onCategories, with an empty
                    // list.
                    if (!jsonResponse.isNull("categories")) {
                        JSONArray jCategories = jsonResponse.getJSONArray("categories");
                        for (int i = 0; i < jCategories.length(); i++) {
                            // A category that fails to decode throws JSONException, and the
                            // categories already built are dropped in favour of an error.
                            categories.add(ContentCategory.fromJson(jCategories.getJSONObject(i)));
                        }
                    }
                    listener.onCategories(categories);
                } catch (JSONException e) {
                    if (Log.logLevel <= android.util.Log.ERROR) {
                        Log.errorWithMessageAndThrowable("BootcampApi",
                                "Error decoding JSON response", e);
                    }

                    onError(ErrorCode.JSON_DECODING_ERROR);
                }
            }
        }

        @Override
        public void onError(ErrorCode error) {
            listener.onError(error);
        }

        /**
         * Completion is not forwarded because CategoriesListener has no onComplete.
         */
        @Override
        public void onComplete() {

        }

    }

    /**
     * Builds a new ContentBlock from an extend response and remembers the URL that produced it.
     */
    public final class ContentExtendCallback implements ResponseListener<JSONObject> {

        private ContentBlockListener listener;
        private String extendUrl;

        public ContentExtendCallback(ContentBlockListener listener, String extendUrl) {
            this.listener = listener;
            this.extendUrl = extendUrl;
        }

        @Override
        public void onResult(JSONObject jsonResponse) {

            try {
                // ContentBlock.fromJson reads this wrapper, with the response under "content" and
                // the URL under "extendUrl".
                JSONObject contentResponse = new JSONObject();
                contentResponse.put("content", jsonResponse);
                contentResponse.put("extendUrl", this.extendUrl);

                ContentBlock contentBlock = ContentBlock.fromJson(contentResponse);

                // A block that is null or has no items is reported as a decoding error rather than
                // delivered.
                if (contentBlock == null || Utils.isEmptyCollection(contentBlock.content)) {
                    onError(ErrorCode.JSON_DECODING_ERROR);
                    return;
                }
                this.listener.onContentBlock(contentBlock);
            } catch (JSONException e) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithMessageAndThrowable("BootcampApi",
                            "Error decoding JSON response", e);
                }

                onError(ErrorCode.JSON_DECODING_ERROR);
            }

        }

        @Override
        public void onError(ErrorCode error) {
            this.listener.onError(error);
        }

        @Override
        public void onComplete() {
            this.listener.onComplete();
        }

    }

    /**
     * Fills the given ContentBlock page by page from items responses and hands the block to the
     * listener after each page.
     */
    public final class ContentBlockCallback implements ResponseListener<JSONObject> {
        private ContentBlockListener listener;
        private ContentBlock contentBlock;

        public ContentBlockCallback(ContentBlock contentBlock, ContentBlockListener listener) {
            // Both arguments are required at construction time.
            if (contentBlock == null || listener == null) {
                throw new IllegalArgumentException(
                        "Contentblock or ContentBlocksAvailableListener cannot be null");
            }

            this.listener = listener;
            this.contentBlock = contentBlock;
        }

        @Override
        public void onResult(JSONObject jsonResponse) {
            try {
                if (this.contentBlock == null) {
                    int bootcampResponseStatus = jsonResponse.getInt("status");
                    if (bootcampResponseStatus != HttpURLConnection.HTTP_OK) {
                        this.listener.onError(ErrorCode.RESPONSE_CODE_CONNECTION_ERROR);
                        return;
                    }

                    ContentBlock contentBlock = ContentBlock
                            .fromJson(jsonResponse.getJSONObject("response"));
                    this.listener.onContentBlock(contentBlock);
                } else {

                    // Parses one page of items together with its cursor.
                    ContentItemsList ciList = ContentItemsList.fromJson(jsonResponse);

                    // When ciList is null, the block is still delivered, unchanged.
                    if (ciList != null) {
                        // On the first page, the parsed list and its JSON replace the block's
                        // empty content.
                        if (Utils.isEmptyCollection(contentBlock.content)) {
                            contentBlock.content = ciList;
                            contentBlock.json.put("content", jsonResponse);
                        } else {
                            // A later page appends its items and takes its cursor, which points to
                            // the next page.
                            contentBlock.content.addAll(ciList);
                            contentBlock.content.cursor = ciList.cursor;

                            // The block's JSON is kept in step with the objects, so
                            // contentBlock.json also lists every item and the newest cursor.
                            JSONObject jContent = contentBlock.json.getJSONObject("content");
                            jContent.put("cursor", ciList.cursor);

                            JSONArray jItems = jContent.getJSONArray("items");
                            for (ContentItem ci : ciList) {
                                jItems.put(ci.json);
                            }

                        }
                    }
                    // The same block object is delivered after each page, so the listener sees it
                    // grow.
                    this.listener.onContentBlock(contentBlock);
                }
            } catch (JSONException e) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithMessageAndThrowable("BootcampApi",
                            "Error decoding JSON response", e);
                }

                onError(ErrorCode.JSON_DECODING_ERROR);
            }

        }

        @Override
        public void onError(ErrorCode error) {
            this.listener.onError(error);
        }

        @Override
        public void onComplete() {
            this.listener.onComplete();
        }
    }

}
