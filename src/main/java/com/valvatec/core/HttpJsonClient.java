/*
 * Sends JSON POST requests over HTTPS, parses the JSON reply, and reports every outcome to
 * telemetry. The static postJson goes through a lazily created shared instance to doPost. doPost
 * opens the connection, sets the headers with a forced JSON content type, writes the body, then
 * branches on the response code. A 200 reply is read, parsed and returned; any other code reads
 * the error stream and throws a NetworkException that carries the code and body. The finally block
 * always disconnects the connection.
 */
package com.valvatec.core;

import static com.valvatec.core.PrivacyTelemetry.NETWORK_FAILURE;
import static com.valvatec.core.PrivacyTelemetry.NETWORK_SUCCESS;
import static com.valvatec.core.PrivacyTelemetry.newEvent;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Http Client for POST requests
 */
final class HttpJsonClient {

    static HttpJsonClient instance;

    /**
     * Synchronized so that concurrent first calls create only one instance. The instance holds no
     * fields of its own.
     */
    private synchronized static HttpJsonClient getInstance() {
        if (instance == null) {
            instance = new HttpJsonClient();
        }
        return instance;
    }

    static JSONObject postJson(final String url, final Map<String, String> headers, final JSONObject postBody)
            throws NetworkException, IOException, JSONException {
        return getInstance().doPost(url, headers, postBody);
    }

    /**
     * Does a POST request to the url with the given headers. Request body is omitted if postBody is null.
     */
    private JSONObject doPost(final String url, final Map<String, String> headers, final JSONObject postBody) throws NetworkException, IOException, JSONException {
        final long timeStart = System.currentTimeMillis();
        HttpsURLConnection connection = null;
        BufferedWriter writer = null;
        String errorInfo;
        try {
            final URL givenUrl = new URL(url);
            // The cast requires an https URL. An http URL returns a plain connection and fails
            // here with a ClassCastException.
            connection = (HttpsURLConnection) givenUrl.openConnection();
            connection.setDoOutput(true);
            // 0 selects the default chunk length, so the body is streamed without a known
            // Content-Length.
            connection.setChunkedStreamingMode(0);
            connection.setRequestMethod("POST");
            final Map<String, String> headerFields;
            if (headers == null) {
                headerFields = Collections.singletonMap("Content-Type", "application/json");
            } else {
                // The caller's headers are copied, so the caller's map is not changed.
                // Content-Type is put last and replaces any value the caller gave.
                final Map<String, String> customHeaders = new HashMap<>();
                customHeaders.putAll(headers);
                customHeaders.put("Content-Type", "application/json");
                headerFields = Collections.unmodifiableMap(customHeaders);
            }
            for (Map.Entry<String, String> header : headerFields.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream()));
            // With a null body the output stream is still opened, so the request is sent with an
            // empty body.
            if (postBody != null) {
                writer.write(postBody.toString());
            }
            // Closed (not just flushed) before the response is read: the JVM's connection refuses
            // a flush of its finished request stream, which a close after the response would do.
            writer.close();
            // Only an exact 200 counts as success. Codes such as 201 or 204 take the error path
            // and throw.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                final InputStream errorStream = connection.getErrorStream();
                // A missing error stream is reported as an empty message.
                errorInfo = errorStream == null ? "" : readStream(errorStream);
                newEvent()
                        .withUri(url)
                        .withDuration(System.currentTimeMillis() - timeStart)
                        .withResponseCode(connection.getResponseCode())
                        .withResponse(errorInfo)
                        .sendFailure(NETWORK_FAILURE);
                throw NetworkException.fromResponse(errorInfo, connection.getResponseCode());
            } else {
                errorInfo = readStream(connection.getInputStream());
                // An empty body or one that is not a JSON object throws JSONException here, after
                // the stream is read but before any event is sent.
                final JSONObject result = new JSONObject(errorInfo);
                newEvent()
                        .withUri(url)
                        .withDuration(System.currentTimeMillis() - timeStart)
                        .withResponseCode(connection.getResponseCode())
                        .withResponse(errorInfo)
                        .sendFailure(NETWORK_SUCCESS);
                return result;
            }
        } finally {
            // The writer may already be closed above, and closing a BufferedWriter again has no
            // effect. This close matters when an exception skipped the earlier one.
            if (writer != null) {
                writer.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readStream(final InputStream inStream) throws IOException {
        final StringBuilder str = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inStream));
            String line;
            // readLine drops line breaks, so "a\nb" comes back as "ab". Bytes are decoded with the
            // platform's default charset.
            while ((line = reader.readLine()) != null) {
                str.append(line);
            }
            return str.toString();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    static final class NetworkException extends Exception {
        private NetworkException(final String info) {
            super(info);
            // Every construction also writes the message to the error log under the tag "Network".
            Log.e("Network", info);
        }

        static NetworkException fromResponse(final String info, final int errorCode) {
            // Example: code 500 and body "busy" give "Network error, code: 500, message:busy".
            // Locale.US keeps the digits in ASCII.
            return new NetworkException(String.format(Locale.US, "Network error, code: %d, message:%s", errorCode, info));
        }
    }
}
