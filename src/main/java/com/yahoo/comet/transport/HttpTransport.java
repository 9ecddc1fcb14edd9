package com.yahoo.comet.transport;

import android.text.TextUtils;

import com.yahoo.comet.CometLog;
import com.yahoo.comet2.CometException;
import com.yahoo.comet.message.BayeuxMessage;
import com.yahoo.push.net.UrlHolder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;

public class HttpTransport extends Transport {
    /**
     * The logging tag.
     */
    private static final String TAG = "com.yahoo.d.a.a.e.a";

    /**
     * Lazily created holder of the URL the connections are opened to.
     */
    private UrlHolder connectionProvider;

    /**
     * Additional headers for use during the request.
     */
    ConcurrentMap<String, String> headers = new ConcurrentHashMap<String, String>();

    /**
     * Messages waiting (because HTTP client is busy).
     */
    private final List<BayeuxMessage> pendingMessages = Collections
        .synchronizedList(new ArrayList<BayeuxMessage>());

    /**
     * Indicator that a call is currently active. Used to know if a new call
     * can be started when a new message needs to be sent.
     */
    private final AtomicBoolean sendBusy = new AtomicBoolean(false);

    /**
     * Indicate is a connect message is pending.
     */
    private final AtomicBoolean connectBusy = new AtomicBoolean(false);



    /**
     * Constructor.
     */
    public HttpTransport(final String url) {
        super(url);
    }

    /**
     * Creates a thread to send a message.
     */
    @Override
    public final void send(final BayeuxMessage message) {
        String channel = message.getChannel();
        if (!"/meta/connect".equals(channel) && !"/meta/handshake".equals(channel)) {
            throw new AssertionError("Channel should either /meta/handshake or /meta/connect");
        }

        // The message is wrapped in a list so that the send, failure and unlock paths can treat
        // single sends and batches alike. unlock relies on a one-element list to tell a connect
        // apart from everything else.
        final List<BayeuxMessage> messages =
                Collections.synchronizedList(Collections.singletonList(message));
        // If the message is for /meta/connect, we use separate HTTP client
        // for it, so that the connect wouldn't affect/delay messages sent
        // to /meta/subscribe and etc.
        if ("/meta/connect".equals(channel)) {
            // We would only want to send one connect message at a time.
            if (connectBusy.compareAndSet(false, true)) {
                CometLog
                    .logVerbose(TAG, "Sending connect message asynchronously ...");
                new SendThread(messages).start();
            } else {
                CometLog.logDebug(TAG, "There is already one connecting message ongoing");
            }
        } else {
            // Handshakes share the sendBusy flag with batches. If a batch is in flight, the
            // handshake fails at once instead of being queued.
            if (sendBusy.compareAndSet(false, true)) {
                CometLog.logVerbose(TAG, "Sending handshake message asynchronously ...");
                new SendThread(messages).start();
            } else {
                CometException exception = new CometException("http client busy");
                // The failure is delivered without unlock, because this call never acquired
                // sendBusy and the flag belongs to the request that is already in flight.
                deliverFailure(exception, messages);
                CometLog.logDebug(TAG, "c2s HTTP client is busy");
            }
        }
    }

    /**
     * Adds the messages to the pending messages queue and flushes the
     * queue if the HTTP client is free.
     */
    @Override
    public final void sendBatch(final List<BayeuxMessage> messages) {
        for (int i = 0; i < messages.size(); i++) {
            String channel = messages.get(i).getChannel();
            if ("/meta/connect".equals(channel) || "/meta/handshake".equals(channel)) {
                throw new AssertionError(
                    "Channel should not be neither/meta/handshake nor /meta/connect");
            }
        }
        CometLog.logVerbose(
            TAG,
            "Add batch of messages to mC2SBatchMessagesToSend, "
            + "waiting for sending ...");
        // The lock makes addAll atomic with respect to the copy-and-clear in flushPending, so no
        // message is lost or sent twice.
        synchronized (pendingMessages) {
            pendingMessages.addAll(messages);
        }
        // If a request is already running, the messages stay queued. They are flushed when that
        // request finishes and unlock calls flushPending.
        flushPending();
    }

    /**
     * Flush (send) all pending messages.
     *
     * It checks first, if there is ongoing call. If there is not,
     * starts a thread sending the HTTP request.
     */
    private void flushPending() {
        // Only the caller that flips sendBusy from false to true may drain the queue, so at most
        // one batch request runs at a time.
        if (sendBusy.compareAndSet(false, true)) {
            List<BayeuxMessage> messages = pendingMessages;
            // The flag is already held here, so it must be cleared before returning. Otherwise the
            // empty case would block every later flush.
            if (messages.isEmpty()) {
                // The method flushPending can be called multiple times in series,
                // so if nothing queued clear the flag and leave the method.
                sendBusy.set(false);
                return;
            }
            synchronized (pendingMessages) {
                // The pending list is copied so that SendThread gets a private snapshot, while new
                // messages can keep arriving in the shared list.
                messages = new ArrayList<BayeuxMessage>(pendingMessages);
                pendingMessages.clear();
            }

            new SendThread(messages).start();
            CometLog.logVerbose(
                TAG, "flush message mC2SBatchMessagesToSend ...");
        } else {
            CometLog.logDebug(TAG, "c2s HTTP client is busy");
        }
    }

    /**
     * Returns InputStream that is a GZIPInputStream if the content of the
     * connection's InputStream is gzip-compressed, or that is a BufferedInputStream
     * otherwise.
     *
     * @param con the HttpURLConnection that we will read from
     * @param is the InputStream of the above connection
     * @return the InputStream to use for reading from the connection
     * @throws IOException if a GZIPInputStream could not be created.
     */
    private static InputStream openResponseStream(HttpURLConnection con, InputStream is)
        throws IOException {
        // Only the exact value "gzip" is decompressed. Any other encoding, or no header at all, is
        // read as plain bytes.
        String encoding = con.getHeaderField("Content-Encoding");

        if (encoding != null && encoding.equals("gzip")) {
            return new GZIPInputStream(is);
        } else {
            return new BufferedInputStream(is);
        }
    }

    /**
     * Unlocks (release) the client that should be used for the given batch of
     * messages. This method is called whenever a response is delivered to a
     * transport listener.
     *
     * @param messages The batch of messages that was processed
     */
    private void unlock(List<BayeuxMessage> messages) {
        // A single-element list on /meta/connect releases the connect flag. Every other list,
        // including a one-message handshake or batch, releases sendBusy and triggers the next
        // flush.
        if (messages.size() > 1 ? false : "/meta/connect".equals(messages.get(0)
            .getChannel())) {
            CometLog.logVerbose(TAG, "unlock s2c client");
            connectBusy.set(false);
        } else {
            sendBusy.set(false);
            CometLog.logVerbose(TAG, "unlock c2s client");
            // Flushing here drains messages that were queued while the previous request was busy.
            flushPending();
        }
    }

    /**
     * Extracts the body from a input stream.
     */
    private static String readBody(final InputStream is) {
        String body = "";
        byte[] buffer = new byte[1024];
        try {
            while (true) {
                int n = is.read(buffer);

                if (n == -1) {
                    break;
                }

                // Each chunk is decoded separately with the platform charset. A multi-byte
                // character split across two 1024-byte reads can therefore be garbled.
                body += new String(buffer, 0, n);
            }

            CometLog.logDebug(TAG, "Response body: ");
            CometLog.logDebug(TAG, body);

            is.close();
        } catch (IOException ex) {
            CometLog.logError(
                TAG, "Error happened reading response: " + ex.getMessage());
        }

        return body;
    }

    /**
     * Processes the HTTP response.
     */
    private void handleResponse(String responseBody, final List<BayeuxMessage> messages) {
        // The client is unlocked before parsing, so queued messages can be sent while listeners
        // process this reply.
        unlock(messages);

        List<BayeuxMessage> bayeuxMessages = new ArrayList<BayeuxMessage>();
        try {
            // The reply must be a JSON array of message objects. Anything else ends up as a
            // failure for the sent messages.
            JSONArray json = new JSONArray(responseBody.trim());
            for (int j = 0; j < json.length(); j++) {
                BayeuxMessage reply = new BayeuxMessage(json.getJSONObject(j));
                bayeuxMessages.add(reply);
            }
            deliverMessages(bayeuxMessages);
        } catch (JSONException ex) {
            CometLog.logError(
                TAG, "JSON parse error: " + ex.getMessage()
                     + " response: " + responseBody);
            deliverFailure(new CometException("JSON parse error:"
                        + responseBody, ex), messages);
        }
    }

    /**
     * Notifies listeners of a delivery failure.
     */
    private void sendFailure(
        CometException exception, List<BayeuxMessage> messages) {
        // Unlocking first keeps the transport usable even if a listener throws from onFailure.
        unlock(messages);
        deliverFailure(exception, messages);
    }

    /**
     * SendThread is used for posting message to servers in a separate
     * thread.
     */
    private final class SendThread extends Thread {
        /**
         * Messages posted by this thread.
         */
        private final List<BayeuxMessage> messages;

        /**
         * Constructs a send message thread.
         *
         * @param messages the messages to post
         */
        SendThread(final List<BayeuxMessage> messages) {
            this.messages = messages;
        }

        /**
         * Executes the HTTP request.
         */
        public final void run() {
            HttpURLConnection connection = null;
            try {
                // This is double-checked lazy creation. The inner check under the instance lock
                // stops two threads from creating separate holders.
                if (connectionProvider == null) {
                    synchronized (HttpTransport.this) {
                        if (connectionProvider == null) {
                            connectionProvider = new UrlHolder(url);
                        }
                    }
                }
                connection = (HttpURLConnection) connectionProvider.url.openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept-Encoding", "gzip");
                // headers is read once per request. BayeuxClient replaces the whole map rather
                // than mutating it, so each request sees one consistent set.
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }

                // 5min timeout
                connection.setConnectTimeout(300000);
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < messages.size(); i++) {
                    jsonArray.put(messages.get(i).json);
                }
                String postBody = jsonArray.toString();

                if (TextUtils.isEmpty(postBody)) {
                    CometException ex = new CometException("Failed to generate post body");
                    sendFailure(ex, messages);
                    return;
                }

                Map<String, List<String>> requestProps = connection.getRequestProperties();
                CometLog.logDebug(TAG, "Request URL: " + url);
                CometLog.logDebug(TAG, "Request headers:");
                // The Authorization and cookie values are masked so credentials never reach the
                // log.
                for (Map.Entry<String, List<String>> entry : requestProps.entrySet()) {
                    // credentials are not written to the log
                    if ("Authorization".equalsIgnoreCase(entry.getKey())
                            || "cookie".equalsIgnoreCase(entry.getKey())) {
                        CometLog.logDebug(TAG, entry.getKey() + ": [hidden]");
                    } else {
                        CometLog.logDebug(TAG, entry.getKey() + ": " + entry.getValue());
                    }
                }
                CometLog.logDebug(TAG, "Request body: ");
                CometLog.logDebug(TAG, postBody);
                OutputStream os = new BufferedOutputStream(connection.getOutputStream());
                os.write(postBody.getBytes());
                os.flush();
                os.close();
                // getResponseCode blocks until the server answers. It may throw IOException, which
                // is reported as an HTTP connection error.
                int responseCode = connection.getResponseCode();
                if (responseCode == 200) { // HttpStatus.SC_OK
                    InputStream is = connection.getInputStream();
                    is = openResponseStream(connection, is);
                    String responseBody = readBody(is);
                    if (!TextUtils.isEmpty(responseBody)) {
                        handleResponse(responseBody, messages);
                    } else {
                        CometException ex = new CometException("Empty response");
                        sendFailure(ex, messages);
                    }
                } else {
                    CometLog.logError(TAG, "HTTP status: " + responseCode);
                    // getErrorStream can return null if there is no error body. In that case the
                    // error body is left empty.
                    InputStream is = connection.getErrorStream();
                    String errorBody = "";
                    if (is != null) {
                        is = openResponseStream(connection, is);
                        errorBody = readBody(is);
                    }
                    CometException ex;
                    if (!TextUtils.isEmpty(errorBody)) {
                        ex = new CometException("HTTP not 200 OK: " + errorBody);
                    } else {
                        ex = new CometException("HTTP not 200 OK");
                    }
                    sendFailure(ex, messages);
                }
            } catch (MalformedURLException ex) {
                CometLog.logError(TAG, "Malformed URL: " + url);
                CometException cex = new CometException("Malformed URL: " + url, ex);
                sendFailure(cex, messages);
            } catch (SocketTimeoutException ex) {
                CometLog.logError(TAG, "HTTP timeout: " + ex.getMessage());
                CometException cex = new CometException("HTTP timeout", ex);
                sendFailure(cex, messages);
            } catch (IOException ex) {
                CometLog.logError(TAG, "HTTP error: " + ex.getMessage());
                CometException cex = new CometException("HTTP connection error", ex);
                sendFailure(cex, messages);
            } finally {
                // The connection is disconnected on every path, including early returns and
                // exceptions.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
