/*
 * Uploads one stored telemetry file as an HTTPS POST and reports the outcome to the owning
 * Uploader's listeners. run asks the sampling provider to load the file as JSON, and the callback
 * submits the network work onto the sender's executor, so building the request, the POST and the
 * listener notification all happen there. The request reads the URL, user agent and cookie map
 * that the Uploader holds, and yqlUrl is null until Uploader.refresh has run. The task also writes
 * Uploader state: it bumps uploadCount and sets fastRetry from the outcome, which decides how soon
 * the Uploader schedules the next task.
 */
package com.yahoo.telemetry.delivery;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URL;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import com.yahoo.analytics.util.DataCallbacks;
import com.yahoo.analytics.util.Listeners;
import com.yahoo.analytics.util.UploadResult;
import com.yahoo.analytics.util.Utils;
import com.yahoo.cookie.CookieProviderFactory;

final class UploadTask implements Runnable {
    final String fileName;
    /**
     * sender runs the network work and is the source passed to listeners, while uploader supplies
     * configuration, cookies and listeners; Uploader.onNotification passes the same instance for
     * both.
     */
    final Uploader sender;
    /**
     * Retry count from the mission; zero marks a first attempt, and then no try parameter is added
     * to the URL.
     */
    final int    retryCount;
    final Uploader uploader;

    UploadTask(Uploader uploader, String fileName, Uploader sender, int retry) {
        this.uploader = uploader;
        this.fileName = fileName;
        this.sender = sender;
        this.retryCount = retry;
    }

    @Override
    public final void run() {
        uploader.samplingProvider.loadFile(fileName, new DataCallbacks.JsonCallback() {
            @Override
            public final void onResult(final JSONObject json) {
                sender.submit(new Runnable() {
                    @Override
                    public final void run() {
                        StringBuilder responseBuilder;
                        Scanner scanner = null;
                        OutputStream out = null;
                        BufferedWriter bufferWriter = null;
                        String response = "";
                        // The loader hands back null for a file it could not read, so listeners
                        // get response code -1 with a corruption message and no request is made.
                        if (json == null) {
                            Logger.debug("Uploader", "File is corrupted");
                            UploadResult res = new UploadResult(fileName, -1, "File has been corrupted");
                            for (Listeners.UploadListener l : uploader.listeners) {
                                l.onNotification(sender, res);
                            }
                            return;
                        }
                        // optString yields an empty string when a key is absent, so a missing body
                        // is posted as an empty body and a missing _di just leaves out the X-YDI
                        // header.
                        String body = json.optString("body");
                        Logger.debug("Uploader", "Post body is " + body);
                        int responseCode = 0;

                        String ydi = json.optString("_di");

                        // Every stored cookie is added to the session store with no URI, and the
                        // whole store is later turned into one Cookie header; the names Y and T
                        // are matched ignoring case.
                        CookieStore cookieStore = uploader.session.getStateSnapshot().cookieStore;
                        boolean y = false;
                        boolean t = false;
                        for (String name : uploader.cookies.keySet()) {
                            HttpCookie cookie = new HttpCookie(name, uploader.cookies.get(name));
                            cookieStore.add(null, cookie);
                            if (name.equalsIgnoreCase("Y")) {
                                y = true;
                            }

                            if (name.equalsIgnoreCase("T")) {
                                t = true;
                            }
                        }

                        // X-YT tells which of the Y and T cookies are present
                        String xyt = "0";
                        // For example, cookies {y, B} give 1, {T} gives 2, {Y, T} give 3, and no Y
                        // or T leaves 0.
                        if (y && !t) {
                            xyt = "1";
                        } else if (!y && t) {
                            xyt = "2";
                        } else if (y && t) {
                            xyt = "3";
                        }

                        String cookieHeader = CookieProviderFactory.toCookieString(cookieStore);

                        HttpsURLConnection conn = null;
                        try {
                            StringBuilder sb = new StringBuilder();
                            // For example, the fourth upload on its second retry gets yqlUrl plus
                            // &up=4&try=2. The counter rises before the connection opens, so
                            // failed attempts use up numbers too.
                            sb.append(uploader.yqlUrl);
                            sb.append("&up=");
                            sb.append(uploader.uploadCount);
                            uploader.uploadCount++;
                            if (retryCount != 0) {
                                sb.append("&try=");
                                sb.append(retryCount);
                            }
                            URL endpoint = new URL(sb.toString());
                            Logger.debug("Uploader", "Endpoint URL is " + sb.toString());
                            conn = (HttpsURLConnection)endpoint.openConnection();
                            conn.setDoInput(true);
                            conn.setDoOutput(true);
                            conn.setReadTimeout(10000);
                            conn.setRequestMethod("POST");
                            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                            conn.setRequestProperty("User-Agent", uploader.userAgent);
                            conn.setRequestProperty("X-GUC", "1");
                            if (!Utils.isEmpty(ydi)) {
                                conn.setRequestProperty("X-YDI", ydi);
                                Logger.debug("Uploader", "X_YDI is set to " + ydi);
                            }
                            if (!Utils.isEmpty(cookieHeader)) {
                                conn.setRequestProperty("Cookie", cookieHeader);
                                Logger.debug("Uploader", "Cookie header is set");
                            }
                            conn.setRequestProperty("X-YT", xyt);

                            // The body must be written and flushed before getResponseCode, because
                            // that call sends the request and waits for the status.
                            out = conn.getOutputStream();
                            bufferWriter = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
                            bufferWriter.write(body);
                            bufferWriter.flush();

                            responseBuilder = new StringBuilder();
                            responseCode = conn.getResponseCode();
                            // Only status 200 counts as success and turns fastRetry on; any other
                            // status reads the error stream instead, and that text still reaches
                            // listeners with the code.
                            if (responseCode == 200) {
                                scanner = new Scanner(conn.getInputStream());
                                uploader.fastRetry = true;
                            } else {
                                scanner = new Scanner(conn.getErrorStream());
                                uploader.fastRetry = false;
                            }
                            // Lines are joined with no separator, so a multi-line response becomes
                            // one string.
                            while (scanner.hasNextLine()) {
                                responseBuilder.append(scanner.nextLine());
                            }
                            response = responseBuilder.toString();
                        } catch (Exception e) {
                            uploader.fastRetry = false;
                            Logger.error("Uploader", "Error happened when uploading to YQL" + e.toString());
                        } finally {
                            // Each close has its own try so that a failing close cannot skip the
                            // disconnect or the scanner close that follow.
                            try {
                                if (bufferWriter != null) {
                                    bufferWriter.close();
                                }
                            } catch (Exception ig) {
                            }
                            try {
                                if (out != null) {
                                    out.close();
                                }
                            } catch (Exception ig) {
                            }
                            if (conn != null) {
                                conn.disconnect();
                            }
                            if (scanner != null) {
                                scanner.close();
                            }
                        }
                        Logger.debug("Upload done", response);
                        // Listeners hear about success and failure alike; code 0 marks a request
                        // that never got a status.
                        UploadResult res = new UploadResult(fileName, responseCode, response);
                        for (Listeners.UploadListener l : uploader.listeners) {
                            l.onNotification(sender, res);
                        }
                    }
                });
            }
        });
    }
}
