/*
 * Fetches a configuration string over HTTP on a background thread and hands it back on the
 * caller's Handler. GetConfigThread copies its URL, Authorization value and timeouts out of a
 * PushConfig at construction. Its run() performs a blocking GET and, on a 200 response, reads the
 * body and decodes it as UTF-8 through parseConfig. Whatever the outcome, run() ends by posting
 * one Runnable to the Handler. That Runnable passes the string, or null on any failure, to the
 * ConfigCallback and then broadcasts it with the package name under a permission.
 */
package com.yahoo.platform.mobile.push.session2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.yahoo.platform.mobile.push.Logger;
import com.yahoo.platform.mobile.push.PushConfig;
import com.yahoo.platform.mobile.push.socket.HttpClientFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

public final class ConfigHandler {

    public Context context;
    public Handler handler;
    public final String tag;
    
    /**
     * The context must be non-null, since the log tag is built from its package name during
     * construction.
     */
    public ConfigHandler(Context context, Handler handler) {
        super();
        this.context = context;
        this.handler = handler;
        this.tag = "ConfigHandler@" + this.context.getPackageName();
    }
    
    public interface ConfigCallback {
	    
        /**
		 * Receives the configuration fetched from the config server.
		 * 
		 * @param config server configuration; if nothing is received from the server,
		 *               this value is null
		 */
        boolean onConfigReceived(String config);
    }
    
    /**
     * Get configuration thread. Used to access internet blocking calls only.
     * 
     */
    public final static class GetConfigThread extends Thread {

        // thread variables
        private final String tag;
        private final Context context;
        private final String authorization;
        private final String url;
        private final int connectTimeout;
        private final int socketTimeout;
        private final Handler handler;
        private final ConfigCallback listener;

        /**
         * Every setting is copied out of config here, so reassigning that PushConfig's fields
         * later does not change a thread already built; context must be non-null for the tag.
         */
        public GetConfigThread(Context context, Handler handler, ConfigCallback listener, PushConfig config) {
            this.listener = listener;
            this.context = context;
            this.handler = handler;
            this.connectTimeout = config.httpConTimeout;
            this.socketTimeout = config.httpSoTimeout;
            this.authorization = config.label;
            this.url = config.cfgServer;
            this.tag = "ConfigHandler@" + this.context.getPackageName();
        }

        /**
         * Get configure.
         * @return null if failed.
         */
        private String parseConfig(byte[] retbuf) {
            // Returns null only when UTF-8 decoding is unsupported; an empty buffer yields an
            // empty string rather than null.
            String ret = null;
            try {
                ret = new String(retbuf, "UTF-8");
                if (Logger.level <= Log.DEBUG) {
                    Logger.logDebug(tag, "json configure : " + ret);
                }
            } catch (UnsupportedEncodingException e) {
                if (Logger.level <= Log.ERROR) {
                    Logger.logError(tag, "parseConfig() : exception - " + e);
                }
            }
            return ret;
        }

        @Override
        public final void run() {
            // The PushConfig label is sent unchanged as the Authorization header value.
            HttpGet httpGet = new HttpGet(this.url);
            httpGet.setHeader("Content-Type", "application/json");
            httpGet.setHeader("Authorization", this.authorization);
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug(tag, "GetConfigThread.run() : set Authorization");
            }
            HttpResponse response = null;
            InputStream inStream = null;
            // statusCode stays -1 if execute throws, and callbackData stays null on every failure
            // path; both are read in the finally block.
            int statusCode = -1;
            String callbackData = null;
            try {
                HttpClient client = HttpClientFactory.createHttpClient(this.url);
                HttpParams params = client.getParams();
                params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, connectTimeout);
                params.setParameter(CoreConnectionPNames.SO_TIMEOUT, socketTimeout);

                response = client.execute(httpGet);
                statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    inStream = response.getEntity().getContent();
                    // Content length is cast to int; an unknown length (-1) reads until end of
                    // stream, and zero skips the read loop.
                    int len = (int) response.getEntity().getContentLength();
                    if (Logger.level <= Log.DEBUG) {
                        Logger.logDebug(tag, "GetConfigThread.run() - length = " + len);
                    }
                    ByteArrayOutputStream retbuf = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];

                    int br = 0; // bytes read
                    int tbr = 0; // total bytes read

                    // Each read is capped so it never passes the declared length: with len 10000
                    // the reads ask for 4096, 4096, then 1808 bytes. With len -1 every read asks
                    // for a full chunk until read returns -1.
                    for (br = 0, tbr = 0; len < 0 || tbr < len;) {
                        br = inStream.read(chunk, 0, len < 0 ? chunk.length : Math.min(chunk.length, len - tbr));
                        if (br <= 0) { // EOF or read error
                            break;
                        }
                        retbuf.write(chunk, 0, br);
                        tbr += br;
                    }
                    // A body that ends before len bytes gives no config. An unknown length accepts
                    // whatever was read, so an empty unknown-length body becomes an empty string.
                    if (len < 0 || tbr == len) {
                        callbackData = parseConfig(retbuf.toByteArray());
                    } else {
                        if (Logger.level <= Log.ERROR) {
                            Logger.logError(tag, "GetConfigThread.run() - read failed!");
                        }
                    }
                } else {
                    if (Logger.level <= Log.ERROR) {
                        Logger.logError(tag, "http error response : " + response.getStatusLine().getStatusCode());
                    }
                    // Non-200 statuses are turned into an exception so they share the catch path,
                    // leaving callbackData null.
                    throw new IOException();
                }
            } catch (Exception e) {
                if (Logger.level <= Log.ERROR) {
                    Logger.logError(tag, "GetConfigThread.run() -  e : " + e);
                }
            } finally {
                if (Logger.level <= Log.INFO) {
                    Logger.logInfo(tag, "GetConfigThread.run() - finally statusCode:" + statusCode);
                }
                final String result = callbackData;
                // Posting from finally means the callback and broadcast run on the Handler's
                // thread once per run, whether the fetch succeeded or not. A null listener skips
                // only the callback; the broadcast is still sent.
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (listener != null) {
                            listener.onConfigReceived(result);
                        }

                        Intent intent = new Intent("com.yahoo.snp.android.GET_CONFIG_RESULT");
                        intent.putExtra("appID", context.getPackageName());
                        intent.putExtra("configure", result);
                        // Only receivers holding the named permission get the result; the
                        // configure extra is null when the fetch failed.
                        context.sendBroadcast(intent, "com.yahoo.snp.android.permission.ACCESS_PUSHAGENT");
                    }
                });
                // The stream is closed after the post is queued, which is safe because the posted
                // Runnable uses only the already-built string.
                if (inStream != null) {
                    try {
                    	inStream.close();
                	} catch (IOException e) {
                		if (Logger.level <= Log.ERROR) {
                			Logger.logError(tag, "GetConfigThread.run() - close input stream exception : " + e);
                    	}
                	}
                }
            }
        }
    }
}
