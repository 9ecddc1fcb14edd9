/*
 * Fetches app tokens over HTTP and reports each result as an intent. A TokenRequestThread builds a
 * protobuf RegAppTokenReq from deviceId and the request and POSTs it to serverUrl with the
 * configured timeouts. It reads the body either to a known length or to the end of the stream and
 * parses a RegAppTokenRsp. In its finally block it posts reportAppToken to the Handler with the
 * parsed response, or null. reportAppToken offers the intent to the request's listener and
 * broadcasts it to the app's package if the listener does not take it. start sets requestSender
 * and listener before use.
 */
package com.yahoo.platform.mobile.push.session2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.yahoo.platform.mobile.push.AppTokenQueue;
import com.yahoo.platform.mobile.push.AppTokenRequest;
import com.yahoo.platform.mobile.push.Logger;
import com.yahoo.platform.mobile.push.pdu.RegAppTokenReq;
import com.yahoo.platform.mobile.push.pdu.RegAppTokenRsp;
import com.yahoo.platform.mobile.push.pdu.WireHolder;
import com.yahoo.platform.mobile.push.socket.HttpClientFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;

public final class SubscribeHandler
{
    public static interface IntentHandler
    {
        public boolean handle(Intent intent);
    }

    /**
     * Forwards to the listener set by start; with no listener it drops the head of the queue and
     * returns false.
     */
    public final class DefaultIntentHandler implements IntentHandler
    {
        private DefaultIntentHandler()
        {
        }

        @Override
        public final boolean handle(Intent intent)
        {
            if (listener != null)
            {
                return listener.handle(intent);
            }
            else
            {
                dequeue();

                // Returning false makes reportAppToken fall back to its package broadcast.
                return false;
            }
        }
    }

    /**
     * Runs one token request off the caller's thread and hands the result back through the
     * Handler.
     */
    public final class TokenRequestThread extends Thread
    {
        private AppTokenRequest request;

        public TokenRequestThread(AppTokenRequest reqArgument) {
            request = reqArgument;
        }

        @Override
        public final void run()
        {
            InputStream stream = null;
            int status = -1;
            RegAppTokenRsp resp = null;

            // serverUrl, deviceId and the two timeouts are read from the outer handler when the
            // thread runs, so they must be set by then.
            String subIntentURI = serverUrl;

            HttpPost post = new HttpPost(subIntentURI);
            post.setHeader("Content-Type", "application/x-protobuf");

            try
            {
                RegAppTokenReq appTokenReq = createGetAppTokenReq(deviceId, request.appId, request.expire);        
                int length = appTokenReq.getSerializedSize();
                byte[] data = new byte[length];
                byte[] protoData = appTokenReq.toByteArray();
                System.arraycopy(protoData, 0, data, 0, length);
                ByteArrayEntity bin = new ByteArrayEntity(data);
                post.setEntity(bin);

                HttpClient httpClient = HttpClientFactory.createHttpClient(serverUrl);
                // The values go in as boxed Integers under the Apache HttpClient parameter names
                // for connect and read timeouts.
                httpClient.getParams().setParameter("http.connection.timeout", connectTimeout);
                httpClient.getParams().setParameter("http.socket.timeout", socketTimeout);
                HttpResponse response = httpClient.execute(post);
                status = response.getStatusLine().getStatusCode();

                if(status == 200)
                {
                    stream = response.getEntity().getContent();
                    // getContentLength returns -1 when unknown, such as a chunked response; the
                    // body is then read to the end of the stream. The (int) cast also truncates
                    // lengths above 2 GB. An empty body is logged as a read failure and leaves
                    // resp null.
                    int contentLength = (int) response.getEntity().getContentLength();

                    if (Logger.level <= Log.INFO)
                    {
                        Logger.logInfo(tag, "mRunGetAppToken() - length = " + contentLength);
                    }

                    byte[] whole = null;
                    if (contentLength < 0)
                    {
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        byte[] chunk = new byte[4096];
                        // Reads stop when read returns 0 or -1, so the buffer holds everything
                        // received up to then.
                        for (int count; (count = stream.read(chunk)) > 0; )
                        {
                            body.write(chunk, 0, count);
                        }
                        whole = body.toByteArray();
                    }

                    // whole is only non-null on the unknown-length path, so a known length falls
                    // through to the exact-size read below.
                    if (whole != null && whole.length > 0)
                    {
                        resp = WireHolder.getWire().parseFrom(whole, RegAppTokenRsp.class);
                    }
                    else if (contentLength > 0)
                    {
                        byte[] buffer = new byte[contentLength];
                        int l = 0;
                        // Fills the buffer in as many reads as needed. With contentLength 100,
                        // reads of 60 and then 40 give l = 100 and the body is parsed. A stream
                        // that ends after 60 leaves l = 60, which is logged and leaves resp null.
                        do
                        {
                            int count = stream.read(buffer, l, contentLength - l);
                            if (count <= 0)
                            {
                                break;
                            }
                            else
                            {
                                l += count;
                            }
                        }
                        while (true);

                        if (l == contentLength)
                        {
                            resp = WireHolder.getWire().parseFrom(buffer, RegAppTokenRsp.class);
                        }
                        else if (Logger.level <= Log.ERROR)
                        {
                            Logger.logError(tag, "mRunnGetAppToken() - read failed!");
                        }
                    }
                    else if (Logger.level <= Log.ERROR)
                    {
                        Logger.logError(tag, "mRunnGetAppToken() - read failed!");
                    }
                }
                else
                {
                    if (Logger.level <= Log.ERROR)
                    {
                        Logger.logError(tag, "http response != 200");
                    }
                    // Throwing here sends a non-200 status through the catch below, so it is
                    // logged and resp stays null.
                    throw new IOException();
                }
            }
            catch (Exception e)
            {
                if (Logger.level <= Log.ERROR)
                {
                    Logger.logError(tag, "mRunnGetAppToken() - e " + e.getMessage());
                }
            }
            finally
            {
                if (Logger.level <= Log.INFO)
                {
                    Logger.logInfo(tag, "mRunGetAppTOken() - finally statusCode:" + status);
                }

                // always report back; the response is null on any failure
                final RegAppTokenRsp rsp = resp;
                // Runs in finally, so every request gets a reportAppToken call on the Handler's
                // thread, even after an exception.
                handler.post(
                    new Runnable()
                    {
                        // The response is copied into a final field because the anonymous Runnable
                        // can only capture final values.
                        final RegAppTokenRsp result = rsp;

                        @Override
                        public void run()
                        {
                            reportAppToken(result, request);
                        }
                    });

                // close the response stream
                if (stream != null)
                {
                    try
                    {
                        stream.close();
                    }
                    catch (IOException e1)
                    {
                        if (Logger.level <= Log.ERROR)
                        {
                            Logger.logError(tag, "mRunGetAppTOken() - close input stream exception : " + e1);
                        }
                    }
                }
            }
        }
    }

    public final String tag;
    /**
     * Queue of outstanding requests; dequeue removes from its head.
     */
    public List<AppTokenRequest> pendingRequests;
    public Context context;
    public AppTokenQueue requestSender;
    public String serverUrl;
    Handler handler;
    public AppTokenRequest currentRequest;
    public int connectTimeout;
    public int socketTimeout;
    public String deviceId;
    public IntentHandler listener;
    /**
     * Created fresh by each start call.
     */
    public DefaultIntentHandler defaultHandler;
    

    public SubscribeHandler(Context ctx, Handler h)
    {
        pendingRequests = new ArrayList<AppTokenRequest>();

        context = ctx;
        handler = h;

        tag = "SubscribeHandler@" + context.getPackageName();
    }

    public final void start(AppTokenQueue replier, IntentHandler handler)
    {
        requestSender = replier;

        // start empties the pending list each time it is called.
        pendingRequests.clear();
        listener = handler;
        defaultHandler = new DefaultIntentHandler();
    }

    private RegAppTokenReq createGetAppTokenReq(String deviceId, String appId, long expire)
    {
        if (Logger.level <= Log.INFO)
        {
            Logger.logInfo(tag, "createGetAppTokenReq() - entry");
        }

        RegAppTokenReq request = (new RegAppTokenReq.Builder())
                               .appID(appId)
                               .deviceID(deviceId)
                               .expire((int)expire)
                               .version(26)
                               .build();

        return request;
    }

    public final void reportAppToken(RegAppTokenRsp rsp, AppTokenRequest appRequest)
    {
        Intent intent = new Intent("com.yahoo.snp.android.GET_APP_TOKEN_RSP");
        intent.addCategory("com.yahoo.snp.android.SUBSCRIBE_SERVICE");
        int retCode = RegAppTokenRsp.DEFAULT_RETCODE;
        String appToken = "";

        if(rsp != null)
        {
            // A missing retCode falls back to DEFAULT_RETCODE; only 200 maps to result 0, any
            // other code to -1.
            retCode = rsp.retCode != null ? rsp.retCode : RegAppTokenRsp.DEFAULT_RETCODE;
            appToken = rsp.appToken != null ? rsp.appToken : "";
            String errMsg = rsp.errMsg != null ? rsp.errMsg : "";
            intent.putExtra("result", retCode != 200 ? -1 : 0);
            intent.putExtra("errMsg", errMsg);
            intent.putExtra("appToken", appToken);
        }
        else
        {
            intent.putExtra("result", -1);
            intent.putExtra("errMsg", "internal error");
            intent.putExtra("appToken", "");
        }

        intent.putExtra("appID", appRequest.appId);
        intent.putExtra("reqID", appRequest.reqId);
        intent.putExtra("expire", appRequest.expire);
        intent.putExtra("tryCount", appRequest.tryCount);

        // A listener returning true suppresses the broadcast; with no listener the intent is
        // always broadcast.
        boolean ifDeal = appRequest.listener != null && appRequest.listener.handle(intent);

        if(Logger.level <= Log.INFO)
            Logger.logDebug(tag, "reportAppToken() -ifDeal:" + ifDeal + " appID:" + appRequest.appId + " reqID:" + appRequest.reqId);

        if(!ifDeal)
        {
            // The broadcast is limited to the package named by the app ID and to receivers holding
            // the push-agent permission.
            intent.setPackage(appRequest.appId);
            context.sendBroadcast(intent, "com.yahoo.snp.android.permission.ACCESS_PUSHAGENT");
        }

        if (Logger.level <= Log.INFO)
        {
            // The token is only logged when a response exists; otherwise a placeholder appears.
            Logger.logInfo(tag, "reportAppToken() - token : " + (rsp != null ? appToken : "$$") + 
                           ", ret : " + (rsp != null ? retCode : "rsp==null") + ", action : " + intent.getAction());
        }
    }

    public final void dequeue()
    {
        // On an empty list nothing is removed from either the list or requestSender.
        if (!pendingRequests.isEmpty())
        {
            // Drops the list's first entry, while requestSender is told to remove currentRequest.
            pendingRequests.remove(0);
            requestSender.removeAppTokenReq(currentRequest);
        }
    }
}
