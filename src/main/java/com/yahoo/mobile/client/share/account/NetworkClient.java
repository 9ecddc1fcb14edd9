package com.yahoo.mobile.client.share.account;

import android.content.Context;

import com.valvatec.events.PrivacyEvents;
import com.valvatec.events.model.PrivacyEventBuilder;
import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.controller.TrustedUrlChecker;
import com.yahoo.mobile.client.share.account.c.a.ResponseException;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Simple HTTP client that uses OkHttp.
 *
 */
public final class NetworkClient {

    /**
     * OkHttp client to use for HTTP requests
     */
    private OkHttpClient httpClient;
    /**
     * The constructor turns null strings into empty ones, so these fields are never null.
     */
    Context appContext;
    String authUrl;
    String apiKey;
    String sessionId;
    String userAgent;

    NetworkClient(Context context,
                  OkHttpClient httpClient,
                  String authUrl,
                  String apiKey,
                  String sessionId,
                  String userAgent) {

        // The application context is held instead of the given context, so a client kept for a
        // long time does not keep an Activity alive.
        this.appContext = context.getApplicationContext();
        this.httpClient = httpClient;
        this.authUrl = authUrl != null ? authUrl : "";
        this.apiKey = apiKey != null ? apiKey : "";
        this.sessionId = sessionId != null ? sessionId : "";
        this.userAgent = userAgent != null ? userAgent : "";
    }

    /**
     * Fetches the URL and returns the result as a String.
     *
     * @param url     Url to fetch text from
     * @param headers Http headers for the request
     * @return The HTTP response as a String
     * @throws ResponseException Thrown if the response failed or if there was an error when reading the response
     */
    public String fetchText(String url, Map<String, String> headers) throws ResponseException {

        // Untrusted URLs are rejected before any request is made. The failure is reported as 2400
        // with no error type.
        if (!TrustedUrlChecker.isTrustedHttpsUrl(url)) {
            reportError(url, 2400, 0, null);
            throw new ResponseException(2400, "Input url is invalid.", null);
        }

        Headers.Builder requestHeaders = new Headers.Builder();
        // Headers.Builder.add appends rather than replacing, but a Map has one value per key, so
        // each name is sent once.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestHeaders.add(entry.getKey(), entry.getValue());
        }

        Request request = new Request.Builder()
                .url(url)
                .headers(requestHeaders.build())
                .build();

        try {
            Response response = execute(request);
            if (!response.isSuccessful()) {
                throw new ResponseException(response.code(), null, readBody(response));
            }

            // readBody always closes the body, and its read failures are reported here too.
            return readBody(response);
        } catch (ResponseException exception) {
            reportError(url, exception.responseCode, exception.errorType, exception.getMessage());
            throw exception;
        }
    }

    /**
     * A missing body gives "". The body is closed even when reading fails, and a read failure
     * becomes 2200.
     */
    public static String readBody(Response response) throws ResponseException {
        String body = "";
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            try {
                body = responseBody.string();
            } catch (IOException e) {
                throw new ResponseException(2200, null, 0);
            } finally {
                responseBody.close();
            }
        }
        return body;
    }

    /**
     * Executes an HTTP request, throwing an exception in case of any errors.
     *
     * @param request The request to execute
     * @return The HTTP response
     * @throws ResponseException Thrown if there is no connection, the call fails or the status code is an error other than 400 or 503
     */
    public Response execute(Request request) throws ResponseException {

        // With no connection the request is never sent. Airplane mode is reported as 2301 with
        // type 4, otherwise 2300 with type 3. Either way the caller gets 500, which SignOutHandler
        // shows as "check connection".
        if (!AccountUtils.isNetworkAvailable(appContext)) {
            int errorCode;
            String errorMessage;
            int errorType;
            if (AccountUtils.isAirplaneModeOn(appContext)) {
                errorCode = 2301;
                errorMessage = appContext.getString(R.string.account_login_airplane_mode);
                errorType = 4;
            } else {
                errorCode = 2300;
                errorMessage = appContext.getString(R.string.account_no_internet_connection);
                errorType = 3;
            }

            reportError(request.url().toString(), errorCode, errorType, null);
            throw new ResponseException(500, errorMessage, errorType);
        }

        Response response = null;

        try {
            final Call call = httpClient.newCall(request);
            response = call.execute();
        } catch (SSLHandshakeException handshakeException) {
            reportError(request.url().toString(), 2308, 0, handshakeException.getMessage());
            throw new ResponseException(2308, null, 0);
        } catch (SSLPeerUnverifiedException unverifiedException) {
            reportError(request.url().toString(), 2306, 0, unverifiedException.getMessage());
            throw new ResponseException(2306, null, 0);
        } catch (SocketTimeoutException timeoutException) {
            reportError(request.url().toString(), 2302, 2, timeoutException.getMessage());
            throw new ResponseException(500, appContext.getString(R.string.account_network_timeout), 2);
        } catch (SocketException socketException) {
            reportError(request.url().toString(), 2302, 2, socketException.getMessage());
            throw new ResponseException(500, appContext.getString(R.string.account_network_timeout), 2);
        } catch (IOException exception) {
            reportError(request.url().toString(), 2200, 0, exception.getMessage());
            throw new ResponseException(2200, null, 0);
        }

        // 400 and 503 are reported but the response is returned to the caller, which must check
        // the code itself. 403 and 428 throw with the response body attached, so callers such as
        // SignOutHandler can parse the server's error. Every other failure code becomes 2200.
        if (!response.isSuccessful()) {
            // Handle some common error scenarios.
            switch (response.code()) {
                case 408:
                    // fall through
                case 504:
                    reportError(request.url().toString(), response.code(), 2, null);
                    throw new ResponseException(response.code(), appContext.getString(R.string.account_network_timeout), 2);
                case 400:
                    // fall through
                case 503:
                    reportError(request.url().toString(), response.code(), 0, null);
                    break;
                case 401:
                    reportError(request.url().toString(), response.code(), 7, null);
                    throw new ResponseException(response.code(), "Unauthorized request error", 7);
                case 403:
                    // fall through
                case 428:
                    reportError(request.url().toString(), response.code(), 0, null);
                    throw new ResponseException(response.code(), null, readBody(response));
                default:
                    reportError(request.url().toString(), 2200, 0, null);
                    throw new ResponseException(2200, null, 0);
            }
        }

        return response;
    }

    /**
     * Posts a JSON request to the given URL.
     *
     * @param url         The URL to post to
     * @param headersMap  Http headers for the request
     * @param requestBody The body to send with the request
     * @return The body of the response
     * @throws ResponseException Thrown if the response failed or if there was an error when reading the response
     */
    public String postJson(String url, Map<String, String> headersMap, String requestBody) throws ResponseException {

        if (!TrustedUrlChecker.isTrustedHttpsUrl(url)) {
            reportError(url, 2400, 0, null);
            throw new ResponseException(2400, "Input url is invalid.", null);
        }

        Headers.Builder requestHeaders = new Headers.Builder();
        for (Map.Entry<String, String> entry : headersMap.entrySet()) {
            requestHeaders.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder()
                .url(url)
                .headers(requestHeaders.build())
                .method("POST", RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestBody))
                .build();

        Response response = execute(request);
        if (!response.isSuccessful()) {
            throw new ResponseException(response.code(), null, readBody(response));
        }

        // Check that the Content-Type header is application/json;
        String contentType = response.header("Content-Type");
        // A blank or missing Content-Type is accepted. A non-blank one must start with
        // application/json, so "application/json; charset=utf-8" passes and "text/html" fails. The
        // response body is not closed on this path.
        if (!Utils.isNullOrBlankText(contentType) && contentType.toLowerCase().indexOf("application/json") != 0) {
            // Throw an exception here as this is unexpected behavior
            reportError(url, 2200, 0, null);
            throw new ResponseException(2200, null, 0);
        }

        try {
            return readBody(response);
        } catch (ResponseException exception) {
            reportError(url, exception.responseCode, exception.errorType, exception.getMessage());
            throw exception;
        }
    }

    /**
     * Logs one privacy event per network error. asdk_error_message is added only when the message
     * is not blank.
     */
    void reportError(String url, int errorCode, int errorType, String message) {

        final Map<String, String> params = new HashMap<>(5);
        params.put("asdk_name", appContext.getString(R.string.ACCOUNT_SDK_NAME) + "2");
        params.put("asdk_ver", "12.0.1");
        params.put("asdk_url", url);
        params.put("asdk_error_code", Integer.toString(errorCode));
        params.put("asdk_error_type", Integer.toString(errorType));
        if (!Utils.isNullOrBlankText(message)) {
            params.put("asdk_error_message", message);
        }

        PrivacyEvents.logEventForSpace(
                "asdk_network_api_error",
                1L,
                PrivacyEventBuilder.create().setParams(params));
    }
}
